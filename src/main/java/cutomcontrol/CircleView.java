/*
 * Draws one anti-aliased stroked ring whose size comes from two progress values, each settable
 * directly or through a Property for animators. The outer value sets how far the ring reaches, and
 * the inner value sets how far the hole grows.
 */
package cutomcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * A filled circle with a growing hole: the burst behind a "like" star.
 */
public class CircleView extends View {
    /**
     * These Property objects let an ObjectAnimator drive the fields through the setters, which
     * redraw on each change.
     */
    public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS = new Property<CircleView, Float>(Float.class, "outerCircleRadiusProgress") {
        @Override
        public Float get(CircleView v) {
            return v.outer;
        }

        @Override
        public void set(CircleView v, Float value) {
            v.setOuterCircleRadiusProgress(value);
        }
    };
    public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS = new Property<CircleView, Float>(Float.class, "innerCircleRadiusProgress") {
        @Override
        public Float get(CircleView v) {
            return v.inner;
        }

        @Override
        public void set(CircleView v, Float value) {
            v.setInnerCircleRadiusProgress(value);
        }
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float outer, inner;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F5A623"));
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outer = progress;
        invalidate();
    }

    public void setInnerCircleRadiusProgress(float progress) {
        inner = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        // The ring spans radii max·outer·inner to max·outer. A 100px view (max 50) with outer 1
        // and inner 0 draws a stroke 50 wide centred at radius 25, which is a full disc. With
        // inner 0.5, the width is 25 centred at 37.5, which leaves a 25px hole.
        paint.setStrokeWidth(max * outer * (1f - inner));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * outer * (1f + inner) / 2f, paint);
    }
}
