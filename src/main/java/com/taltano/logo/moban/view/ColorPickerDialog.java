/*
 * Builds its layout in code: a 120-pixel preview strip above three 0–255 bars seeded from the
 * colour resource given to setColor. Any bar change rebuilds the colour from all three bars and
 * repaints the preview, and OK passes that colour to the listener. setColor and setOnColorListener
 * must run before the dialog is created, since onCreateDialog and the OK button read both.
 */
package com.taltano.logo.moban.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

/**
 * Picks a colour with red, green and blue bars over a preview; OK hands it to the listener.
 */
public class ColorPickerDialog extends DialogFragment {

    public interface OnColorListener {
        void onEnsure(int color);
    }

    private int colorRes;
    private OnColorListener listener;
    /**
     * Filled in onCreateDialog in red, green, blue order; color() reads them, so it works only
     * after that.
     */
    private final SeekBar[] bars = new SeekBar[3];

    /** The starting colour, as a colour resource id. */
    public ColorPickerDialog setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public ColorPickerDialog setOnColorListener(OnColorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Example: bars at 255, 0, 0 give Color.RED; alpha is always full.
     */
    private int color() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int start = ContextCompat.getColor(requireContext(), colorRes);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(requireContext());
        preview.setBackgroundColor(start);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        int[] channels = {Color.red(start), Color.green(start), Color.blue(start)};
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(requireContext());
            bars[i].setMax(255);
            // Set before the listener is attached, so seeding fires no callback; the preview
            // already holds the start colour.
            bars[i].setProgress(channels[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    preview.setBackgroundColor(color());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bars[i]);
        }
        // Cancel passes no listener and only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton("确定", (dialog, which) -> listener.onEnsure(color()))
                .setNegativeButton("取消", null)
                .create();
    }
}
