// Stand-in for the SpinningWheel widget of com.adefruandta (not served by any registry): a wheel
// of labelled segments that turns for a while and reports the segment stopped at the pointer.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SpinningWheelView extends View {

    private static final int[] SEGMENT_COLORS = {Color.rgb(255, 143, 0), Color.rgb(255, 202, 40)};

    private String[] items = new String[0];
    private float wheelTextSize = 14;
    /** Clockwise turn of the wheel in degrees; the pointer is at the top. */
    private float angle;
    private boolean rotating;
    private OnRotationListener<String> onRotationListener;
    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    public SpinningWheelView(Context context) {
        this(context, null);
    }

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(int arrayRes) {
        items = getResources().getStringArray(arrayRes);
        invalidate();
    }

    public void setWheelTextSize(float textSize) {
        wheelTextSize = textSize;
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> onRotationListener) {
        this.onRotationListener = onRotationListener;
    }

    /**
     * Turns the wheel every interval for duration ms, by maxAngle degrees a tick at first, slowing
     * to a stop; a random share of that speed makes each spin land elsewhere. A call made while the
     * wheel turns is ignored.
     */
    public void rotate(final float maxAngle, final long duration, long interval) {
        if (rotating || items.length == 0) {
            return;
        }
        rotating = true;
        final float speed = maxAngle * (0.5f + random.nextFloat() / 2);
        if (onRotationListener != null) {
            onRotationListener.onRotation();
        }
        new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                angle = (angle + speed * millisUntilFinished / duration) % 360;
                invalidate();
            }

            @Override
            public void onFinish() {
                rotating = false;
                invalidate();
                if (onRotationListener != null) {
                    onRotationListener.onStopRotation(items[segmentAtPointer()]);
                }
            }
        }.start();
    }

    /**
     * Segment i starts at angle + i * sweep, clockwise from the top, so the pointer lies in the
     * segment that the wheel's turn has brought back over it.
     */
    private int segmentAtPointer() {
        float sweep = 360f / items.length;
        float atPointer = ((360 - angle) % 360 + 360) % 360;
        return Math.min(items.length - 1, (int) (atPointer / sweep));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.length;
        textPaint.setTextSize(Math.min(wheelTextSize, radius / 5));
        for (int i = 0; i < items.length; i++) {
            float start = angle + i * sweep - 90;
            segmentPaint.setColor(SEGMENT_COLORS[i % SEGMENT_COLORS.length]);
            canvas.drawArc(oval, start, sweep, true, segmentPaint);
            double middle = Math.toRadians(start + sweep / 2);
            float tx = cx + (float) (Math.cos(middle) * radius * 0.7);
            float ty = cy + (float) (Math.sin(middle) * radius * 0.7);
            canvas.drawText(items[i], tx, ty, textPaint);
        }
    }
}
