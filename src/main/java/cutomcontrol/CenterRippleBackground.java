package cutomcontrol;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ripple background centred on its content.
 */
public class CenterRippleBackground extends RippleBackground {
    public CenterRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
