/*
 * Stand-in for the image cropper's CropImageView, which no registry serves: an ImageView that keeps
 * its bitmap and a crop rectangle that the user drags over the image (the whole image until then; a
 * new bitmap resets it), and cuts that rectangle out of the bitmap.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint paint = new Paint();
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private float startX, startY;
    private boolean fixedAspectRatio;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        crop.set(0, 0, bm.getWidth(), bm.getHeight());
    }

    /** With a fixed aspect ratio the dragged rectangle is kept square. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** The drag from where the finger went down to where it is now, in bitmap pixels. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        toBitmap.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = point[0];
            startY = point[1];
            return true;
        }
        float width = point[0] - startX, height = point[1] - startY;
        if (fixedAspectRatio) {
            float side = Math.min(Math.abs(width), Math.abs(height));
            width = Math.signum(width) * side;
            height = Math.signum(height) * side;
        }
        RectF dragged = new RectF(startX, startY, startX + width, startY + height);
        dragged.sort();
        if (dragged.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                && dragged.width() >= 1 && dragged.height() >= 1) {
            crop.set(dragged);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF shown = new RectF(crop);
        getImageMatrix().mapRect(shown);
        canvas.drawRect(shown, paint);
    }

    public Bitmap getCroppedImage() {
        Rect rect = new Rect();
        crop.round(rect);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}
