package cutomcontrol;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout whose background pulses while its ripple animation runs.
 */
public class RippleBackground extends RelativeLayout {
    /**
     * Null when no fade is active, and replaced on each fresh start.
     */
    private ObjectAnimator animator;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        if (isRippleAnimationRunning()) return;
        // The animator targets the view's own alpha, so the children fade along with it.
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) animator.cancel();
        animator = null;
        // Cancelling leaves alpha mid-fade, so it is set back to fully opaque.
        setAlpha(1f);
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isStarted();
    }
}
