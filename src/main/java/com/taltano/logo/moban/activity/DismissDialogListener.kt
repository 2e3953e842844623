/*
 * Provides one shared dialog action listener that only dismisses the dialog it belongs to, so
 * cancel-style buttons can reuse a single instance.
 */
package com.taltano.logo.moban.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * Dialog action that just closes the dialog.
 */
internal class DismissDialogListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissDialogListener()
    }
}
