/*
 * Opens the media picker with default parameters through the given launcher whenever the attached
 * view is clicked.
 */
package com.taltano.logo.moban.activity

import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.doris.media.picker.model.MediaPickerParameter

internal class PickerClickListener(private val launcher: ActivityResultLauncher<MediaPickerParameter>) : View.OnClickListener {
    override fun onClick(v: View) {
        launcher.launch(MediaPickerParameter())
    }


}
