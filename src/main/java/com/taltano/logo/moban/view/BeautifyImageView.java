/*
 * Stacks a full-size CropImageView as child 0 and each added sticker as a further child centred on
 * top, so newer stickers draw over older ones. A touch listener shifts a sticker's translation by
 * the finger's raw movement until stickerLocked(true) stops all dragging. Cropping goes through
 * the inner view, and save renders the frame with every child into a PNG.
 */
package com.taltano.logo.moban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yyx.beautifylib.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The logo canvas: the image, with image and text stickers on top that a finger drags.
 */
public class BeautifyImageView extends FrameLayout {

    private final CropImageView imageView;
    private boolean locked;
    /**
     * Last raw touch point, shared by all stickers. Every event updates it, so DOWN sets the start
     * and each MOVE adds only the change since the previous event.
     */
    private float lastX, lastY;

    public BeautifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new CropImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void addSticker(int res) {
        ImageView sticker = new ImageView(getContext());
        sticker.setImageResource(res);
        addStickerView(sticker);
    }

    public void addTextSticker(String text, int color) {
        TextView sticker = new TextView(getContext());
        sticker.setText(text);
        sticker.setTextColor(color);
        sticker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addStickerView(sticker);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addStickerView(View sticker) {
        sticker.setOnTouchListener((v, event) -> {
            // Returning false while locked leaves the touch unconsumed.
            if (locked) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Example: DOWN at raw x 10 then MOVE to 50 adds 40 to translationX.
                v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        });
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void stickerLocked(boolean locked) {
        this.locked = locked;
    }

    public void isCrop(boolean crop) {
        imageView.setCropEnabled(crop);
    }

    /** The canvas has no paint mode; the editor only ever turns it off. */
    public void isPaint(boolean paint) {
    }

    public void setCropMode(CropImageView.CropMode mode) {
        imageView.setCropMode(mode);
    }

    public void crop() {
        // The cropped bitmap replaces the image, so a second crop works on the already cropped
        // result.
        imageView.setImageBitmap(imageView.getCroppedBitmap());
    }

    /**
     * Writes the whole canvas as a PNG under the public Pictures folder and returns its path.
     */
    public String save() {
        // Needs a laid-out view: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp makes each save a new file.
        File file = new File(dir, "logo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Write failures surface as an unchecked exception rather than as a return value.
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }
}
