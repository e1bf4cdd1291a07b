// Stand-in for the FabButton view of the mbanje.kurt fabbutton library (not served by any
// registry): a round image button of the preview screen that can show a download progress ring
// around its icon.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * After showProgress(true), draws a white ring arc 3 dp wide, starting at the top and running
 * clockwise at 3.6 degrees per percent, so progress 25 sweeps 90 degrees; values are clamped to 0
 * to 100.
 */
public class FabButton extends AppCompatImageButton {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private boolean progressShown;
    private float progress;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
    }

    /** Shows or hides the progress ring. */
    public void showProgress(boolean show) {
        progressShown = show;
        invalidate();
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressShown) {
            float inset = ringPaint.getStrokeWidth() / 2;
            ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(ringBounds, -90f, 360f * progress / 100f, false, ringPaint);
        }
    }
}
