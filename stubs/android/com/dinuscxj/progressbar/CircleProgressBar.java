// Stand-in for com.dinuscxj.progressbar.CircleProgressBar (not served here): draws its progress
// (0 to 100) as a ring of line ticks, the done ones shaded from the start to the end colour and
// the rest in the background colour.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int lineCount = 45;
    private float lineWidth;
    private float progressStrokeWidth;
    private int progressBackgroundColor = Color.LTGRAY;
    private int progressStartColor = Color.DKGRAY;
    private int progressEndColor = Color.DKGRAY;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 4 * density;
        progressStrokeWidth = density;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** The number of ticks around the ring. */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    /** The length of a tick, in pixels. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** The thickness of a tick, in pixels. */
    public void setProgressStrokeWidth(float progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        progressStartColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        progressEndColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float outer = Math.min(centerX, centerY) - progressStrokeWidth;
        float inner = outer - lineWidth;
        int doneLines = progress * lineCount / 100;
        paint.setStrokeWidth(progressStrokeWidth);
        for (int i = 0; i < lineCount; i++) {
            // Ticks go clockwise from the top.
            double angle = 2 * Math.PI * i / lineCount - Math.PI / 2;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            if (i < doneLines) {
                paint.setColor(ColorUtils.blendARGB(progressStartColor, progressEndColor, (float) i / lineCount));
            } else {
                paint.setColor(progressBackgroundColor);
            }
            canvas.drawLine(centerX + inner * cos, centerY + inner * sin,
                    centerX + outer * cos, centerY + outer * sin, paint);
        }
    }
}
