package in.call.hold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The splash's row of dots. One dot is lit and moves on to the next every STEP_DELAY ms while
 * the view is attached to a window.
 */
public class Prog_ress_Bar extends View {

    private static final int STEP_DELAY = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotsCount;
    private int litDot;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (dotsCount > 0) {
                litDot = (litDot + 1) % dotsCount;
            }
            invalidate();
            postDelayed(this, STEP_DELAY);
        }
    };

    public Prog_ress_Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotsCount(int count) {
        dotsCount = count;
        litDot = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(step, STEP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotsCount == 0) {
            return;
        }
        // Each dot sits in the middle of an equal share of the width.
        float cell = getWidth() / (float) dotsCount;
        float radius = Math.min(cell, getHeight()) / 3f;
        for (int i = 0; i < dotsCount; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == litDot ? R.color.colorAccent : R.color.white));
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
