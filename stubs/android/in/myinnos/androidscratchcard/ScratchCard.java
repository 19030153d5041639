// Stand-in for the AndroidScratchCard widget of in.myinnos (not served by any registry): a cover
// the user scratches off with a finger, reporting the share uncovered so far.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grey cover bitmap, made the first time the view gets a size, is drawn in the view; each finger
 * move erases the whole path since the last touch-down from it, using a CLEAR paint 30 dp wide.
 * The share reported to the listener is counted from a 20 x 20 grid instead of from pixels: a cell
 * counts once its centre lies within half a stroke width of a point sampled along a move, so the
 * share runs from 0 to 1.
 */
public class ScratchCard extends View {

    private static final int GRID = 20;

    private Bitmap cover;
    private Canvas coverCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final boolean[][] cleared = new boolean[GRID][GRID];
    private int clearedCount;
    private float lastX, lastY;
    private OnScratchListener onScratchListener;

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(strokeWidth());
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        this.onScratchListener = onScratchListener;
    }

    private float strokeWidth() {
        return 30 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && cover == null) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(Color.rgb(176, 176, 176));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden card cannot be scratched, even by the rest of a gesture begun on it.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                clearAround(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                if (coverCanvas != null) {
                    coverCanvas.drawPath(path, erasePaint);
                }
                clearAlong(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                invalidate();
                if (onScratchListener != null) {
                    onScratchListener.onScratch(this, (float) clearedCount / (GRID * GRID));
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Marks the cells of a GRID x GRID split of the card that the stroke from (x0, y0) to (x1, y1)
     * passes over; their share is the uncovered share.
     */
    private void clearAlong(float x0, float y0, float x1, float y1) {
        float step = strokeWidth() / 4;
        float length = (float) Math.hypot(x1 - x0, y1 - y0);
        int steps = Math.max(1, (int) (length / step));
        for (int i = 0; i <= steps; i++) {
            clearAround(x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
    }

    private void clearAround(float x, float y) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float radius = strokeWidth() / 2;
        float cellW = (float) getWidth() / GRID;
        float cellH = (float) getHeight() / GRID;
        for (int col = 0; col < GRID; col++) {
            for (int row = 0; row < GRID; row++) {
                float cx = (col + 0.5f) * cellW;
                float cy = (row + 0.5f) * cellH;
                if (!cleared[col][row] && Math.hypot(cx - x, cy - y) <= radius) {
                    cleared[col][row] = true;
                    clearedCount++;
                }
            }
        }
    }
}
