/*
 * Draws a set of rings that grow and fade in a staggered loop, centered behind this layout's other
 * children. The attribute-reading constructors load the styled values, build one shared Paint and
 * one set of layout params, then add rippleCount child views, each driven by three repeating
 * animators gathered into a single AnimatorSet. startRippleAnimation and stopRippleAnimation only
 * show or hide the rings and start or end that set. They therefore need an attribute constructor
 * to have run outside edit mode, since only then are the paint, params and set created.
 */
package com.dorrotro.wall.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.acg.master.wallpapers.R;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {

    private int rippleColor;
    private float strokeWidth;
    private float radius;
    private int duration;
    private int rippleCount;
    /**
     * Start offset between consecutive rings, derived as duration divided by rippleCount.
     */
    private int delayInterval;
    private float maxScale;
    /**
     * A value of 0 selects filled discs; any other value selects outlined rings.
     */
    private int rippleStyle;

    private Paint paint;
    private RelativeLayout.LayoutParams layoutParams;
    private AnimatorSet animatorSet;

    private ArrayList<RippleCircleView> ripples = new ArrayList<RippleCircleView>();
    private ArrayList<Animator> animators;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor preview all setup is skipped, leaving paint, params, animators and
        // rings unset.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dorrotro.R.styleable.RippleBackground);
        rippleColor =
                typedArray.getColor(com.dorrotro.R.styleable.RippleBackground_rb_color, getResources().getColor(
                        R.color.white));
        strokeWidth = typedArray.getDimension(com.dorrotro.R.styleable.RippleBackground_rb_strokeWidth,
                getResources().getDimension(R.dimen.rippleStrokeWidth));
        radius = typedArray.getDimension(com.dorrotro.R.styleable.RippleBackground_rb_radius,
                getResources().getDimension(R.dimen.rippleRadius));
        duration = typedArray.getInt(com.dorrotro.R.styleable.RippleBackground_rb_duration, 3000);
        rippleCount = typedArray.getInt(com.dorrotro.R.styleable.RippleBackground_rb_rippleAmount, 6);
        maxScale = typedArray.getFloat(com.dorrotro.R.styleable.RippleBackground_rb_scale, 6.0f);
        rippleStyle = typedArray.getInt(com.dorrotro.R.styleable.RippleBackground_rb_type, 0);
        typedArray.recycle();

        // Integer division: with the defaults of 3000 ms and 6 rings, each ring starts 500 ms
        // after the previous one, spreading the rings evenly over one cycle. rippleCount must be
        // positive, because zero makes this division throw.
        delayInterval = duration / rippleCount;

        paint = new Paint();
        paint.setAntiAlias(true);
        if (rippleStyle == 0) {
            // Filled discs have no stroke, so zeroing it bases both the child size and the drawn
            // radius on radius alone.
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(rippleColor);

        // Each ring view is sized to its outer edge: radius 20 px with stroke 4 px gives a 48 px
        // square, centered in this layout, so scaling grows it around that center.
        layoutParams =
                new LayoutParams((int) (2 * (radius + strokeWidth)),
                        (int) (2 * (radius + strokeWidth)));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<Animator>();

        // All rings share the same params, paint and duration; only the start delay i *
        // delayInterval differs, so with the defaults ring 2 waits 1000 ms.
        for (int i = 0; i < rippleCount; i++) {
            RippleCircleView rippleView = new RippleCircleView(getContext());
            addView(rippleView, layoutParams);
            ripples.add(rippleView);
            final ObjectAnimator scaleXAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, maxScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * delayInterval);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, maxScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * delayInterval);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            // Alpha rises from 0.1 to full, then drops to 0.4 and back to 0.1, so each ring fades
            // as it nears its largest size.
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 0.1f, 1.0f, 0.4f, 0.1f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delayInterval);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }
        // Start delays apply only to the first cycle, and every animator then restarts on its own;
        // the stagger holds because all share one duration.
        animatorSet.playTogether(animators);
    }

    /** Shows the rings and starts their animations. */
    public void startRippleAnimation() {
        for (RippleCircleView rippleView : ripples) {
            rippleView.setVisibility(VISIBLE);
        }
        animatorSet.start();
    }

    /** Ends the animations and hides the rings. */
    public void stopRippleAnimation() {
        animatorSet.end();
        for (RippleCircleView rippleView : ripples) {
            rippleView.setVisibility(INVISIBLE);
        }
    }

    private class RippleCircleView extends View {

        public RippleCircleView(Context context) {
            super(context);
            // Rings stay hidden until startRippleAnimation makes them visible, so nothing shows
            // before the animation runs.
            this.setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle fits the view: half its smaller side minus the stroke width. With the 48
            // px view and 4 px stroke, it is drawn with radius 20 px.
            int radius = Math.min(getWidth(), getHeight()) / 2;

            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - strokeWidth, paint);
        }
    }
}
