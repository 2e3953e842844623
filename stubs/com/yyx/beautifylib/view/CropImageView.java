package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Stand-in for the beautify library's crop view (not served): shows a bitmap and, with crop on,
 * frames the largest centred part of the mode's ratio, which getCroppedBitmap() returns.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int width;
        final int height;

        CropMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.RATIO_1_1;
    private boolean cropEnabled;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.BLUE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** The frame in the bitmap's pixels. */
    private Rect frame() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = w, ch = h;
        if ((long) w * cropMode.height > (long) h * cropMode.width) {
            cw = h * cropMode.width / cropMode.height;
        } else {
            ch = w * cropMode.height / cropMode.width;
        }
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    public Bitmap getCroppedBitmap() {
        Rect r = frame();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropEnabled && bitmap != null) {
            RectF r = new RectF(frame());
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(r, framePaint);
        }
    }
}
