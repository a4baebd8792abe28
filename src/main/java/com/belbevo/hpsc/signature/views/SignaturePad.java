/*
 * Collects touch strokes into a single Path and paints it with a black, anti-aliased stroke. Each
 * touch-down starts a new sub-path where the finger lands; moves and the lift extend it with
 * straight segments, and every handled event triggers a redraw. clear empties the path.
 * getSignatureBitmap renders the whole view into a new bitmap of its current size, so the view
 * must already be laid out; a zero width or height makes createBitmap throw. The listener, when
 * set, hears the start and end of each stroke and every clear.
 */
package com.belbevo.hpsc.signature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to sign on: it keeps the strokes drawn on it as one path, clears them, and gives them back
 * as a bitmap (transparent where nothing is drawn). Its listener hears when a stroke starts, when
 * one is finished and when the pad is cleared.
 */
public class SignaturePad extends View {
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener listener;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The width is 3 dp in pixels: on a screen of density 2.0 the stroke is 6 px wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartSigning();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                if (listener != null) listener.onSigned();
                break;
            default:
                return false;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the view receive the stroke's MOVE and UP
        // events. Other actions, such as CANCEL, return false and leave the path unchanged.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void clear() {
        path.reset();
        invalidate();
        if (listener != null) listener.onClear();
    }

    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
