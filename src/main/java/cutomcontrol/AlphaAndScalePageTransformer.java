/*
 * Scales and fades each ViewPager page linearly with its distance from the centre, capped at one
 * page away.
 */
package cutomcontrol;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades and shrinks the pages beside the current one.
 */
public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f, MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // At position 0.5, away is 0.5, giving scale 0.925 and alpha 0.75; at 1 or beyond it is 1,
        // giving the minimums 0.85 and 0.5.
        float away = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * away);
    }
}
