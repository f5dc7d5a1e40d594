/*
 * Draws seven dots evenly spaced on a circle around the view's centre. The circle widens and the
 * dots shrink as progress rises from 0 to 1. Progress is set directly or animated through
 * DOTS_PROGRESS, and each change calls invalidate so that onDraw runs again with the new value.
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
 * Dots flying out from the centre as the progress runs from 0 to 1.
 */
public class DotsView extends View {
    private static final int DOTS = 7;
    /**
     * Lets an animator drive the progress field, and its writes go through setCurrentProgress so
     * each frame redraws.
     */
    public static final Property<DotsView, Float> DOTS_PROGRESS = new Property<DotsView, Float>(Float.class, "dotsProgress") {
        @Override
        public Float get(DotsView v) {
            return v.progress;
        }

        @Override
        public void set(DotsView v, Float value) {
            v.setCurrentProgress(value);
        }
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F5A623"));
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At exactly 0 or 1, and outside that range, nothing is drawn.
        if (progress <= 0f || progress >= 1f) return;
        // In a 200x100 view at progress 0.5, cx=100 and cy=50, so r=min(100,50)*0.5=25 and each
        // dot gets radius 6*(1-0.5)=3.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * progress;
        for (int i = 0; i < DOTS; i++) {
            double a = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), 6f * (1f - progress), paint);
        }
    }
}
