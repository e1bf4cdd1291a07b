/*
 * Provides a press-and-drag unlock control. A press inside the lock container shows a hint, and
 * dragging past a small threshold grows a white outline circle around the container by the drag
 * distance. Releasing far enough reports an unlock. onTouchEvent moves between an idle and a
 * dragging state, keeping the press point, drag distance and state in fields that onDraw reads to
 * size the circle. The inflated ripple child is started when this view is attached and stopped
 * when it is detached.
 */
package com.dorrotro.wall.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppUtils;

public class TouchToUnLockView extends FrameLayout {

    /**
     * onCancel also arrives for a release that never became a drag, including one whose press
     * began outside the container and so never produced onTouchStart.
     */
    public interface OnTouchToUnlockListener {
        /**
         * 用户触摸开始
         */
        void onTouchStart();

        /**
         * 用户拖动解锁的过程
         *
         * @param percent 滑动距离的比例，0 - 1
         */
        void onProgress(float percent);

        /**
         * 触发解锁动作
         */
        void onUnlock();

        /**
         * 解锁取消
         */
        void onCancel();
    }


    private static final int STATE_IDLE = 0;

    private static final int STATE_DRAGING = 1;

    private TextView tipsText;

    private View lockContainer;

    private RippleBackground rippleBackground;

    private OnTouchToUnlockListener listener;

    private float touchDownX, touchDownY;

    /**
     * Set once the slop is passed, so later moves skip the press-location check.
     */
    private boolean isDragging;

    private int state = STATE_IDLE;

    /**
     * Fixed pixel movement along either axis, not the platform's scaled slop, needed before a
     * press counts as a drag.
     */
    private int touchSlop = 10;

    private Paint paint = new Paint();

    /**
     * Circle radius at rest, 22 dp plus one pixel; the drag distance is added to it.
     */
    private int baseRadius = 0;

    private int dragDistance = 0;

    /**
     * Drag length that maps to progress 1, two thirds of the screen width; on a 1080 px wide
     * screen this is 720 px.
     */
    private float unlockDistance = 0;

    public TouchToUnLockView(Context context) {
        super(context);
        init();
    }

    public TouchToUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchToUnLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Straight-line distance truncated to int: from (0,0), the point (3,4) gives 5 and the point
     * (1,1) gives 1.
     */
    private int distance(float x1, float y1, float x2, float y2) {
        float ds = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        return (int) Math.sqrt(ds);
    }

    private void init() {
        // A FrameLayout skips onDraw by default; clearing this flag lets the circle be drawn.
        this.setWillNotDraw(false);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.touch_to_unlock_view, this);
        lockContainer = root.findViewById(R.id.fram_UnLockContainer);
        unlockDistance = AppUtils.getScreenWidth(getContext()) * 2.0f / 3.0f;
        rippleBackground = root.findViewById(R.id.rb_LockRipple);
        tipsText = root.findViewById(R.id.txtv_UnlockTips);

        baseRadius = AppUtils.dp2px(getContext(), 22) + 1;

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rippleBackground.startRippleAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        rippleBackground.stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Checks the point against the container's bounds in this view's coordinates, edges included;
     * getX and getY include any translation.
     */
    private boolean isInsideContainer(float x, float y) {
        return x >= lockContainer.getX()
                && x <= lockContainer.getX() + lockContainer.getWidth()
                && y >= lockContainer.getY()
                && y <= lockContainer.getY() + lockContainer.getHeight();
    }


    private int getCircleRadius() {
        return baseRadius + dragDistance;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getCircleRadius();
        // Drawn in this view's own onDraw, so the circle lies beneath the child views.
        canvas.drawCircle(
                lockContainer.getX() + lockContainer.getWidth() / 2,
                lockContainer.getY() + lockContainer.getHeight() / 2,
                radius, paint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        // Masking strips the pointer-index bits from the action code before matching.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                isDragging = false;
                touchDownX = x;
                touchDownY = y;
                state = STATE_IDLE;
                // Only a press inside the container is consumed here; any other press is passed on
                // to the superclass.
                if (isInsideContainer(x, y)) {
                    if (listener != null) {
                        listener.onTouchStart();
                    }
                    tipsText.setVisibility(VISIBLE);
                    tipsText.setText(R.string.slide_up_to_unlock);
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // Until a drag is recognised, moves from a press that began outside the container
                // are passed on unchanged.
                if (!isDragging) {
                    if (!isInsideContainer(touchDownX, touchDownY)) {
                        return super.onTouchEvent(event);
                    }
                }

                int dx = (int) (x - touchDownX);
                int dy = (int) (y - touchDownY);
                // Either axis exceeding 10 px starts the drag, for example dx 11 with dy 0.
                boolean isRecognitionDragging = Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;

                if (state == STATE_IDLE) {
                    if (isRecognitionDragging) {
                        state = STATE_DRAGING;
                        isDragging = true;
                    }
                }

                if (state == STATE_DRAGING) {
                    dragDistance = distance(touchDownX, touchDownY, x, y);
                    invalidate();
                    if (listener != null) {
                        // Progress is drag distance over unlockDistance, capped at 1: 360 px of
                        // 720 gives 0.5, and 900 px gives 1.
                        listener.onProgress(dragDistance / unlockDistance > 1 ? 1 : dragDistance / unlockDistance);
                    }

                    // With unlockDistance at 720 px, the hint switches beyond 480 px, the same
                    // threshold the release check uses.
                    if (dragDistance > unlockDistance * 2 / 3.0f) {
                        tipsText.setText(R.string.release_to_unlock);
                    } else {
                        tipsText.setText(R.string.slide_up_to_unlock);
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                tipsText.setVisibility(GONE);
                if (state == STATE_DRAGING) {
                    if (listener != null) {
                        // Only a release unlocks; a cancelled gesture is cancelled.
                        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && dragDistance > unlockDistance * 2 / 3.0f) {
                            listener.onUnlock();
                        } else {
                            listener.onCancel();
                        }
                    }
                    // Resetting dragDistance shrinks the circle back to baseRadius on the next
                    // draw.
                    state = STATE_IDLE;
                    touchDownX = 0;
                    touchDownY = 0;
                    dragDistance = 0;
                    invalidate();
                    return true;
                } else if (state == STATE_IDLE) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return true;
                }
                break;

        }
        return super.onTouchEvent(event);
    }


    public void setOnTouchToUnlockListener(OnTouchToUnlockListener listener) {
        this.listener = listener;
    }

}
