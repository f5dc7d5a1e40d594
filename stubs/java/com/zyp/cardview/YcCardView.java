/* Stand-in for YcCardView (not served): a card container. */
package com.zyp.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YcCardView extends FrameLayout {
    public YcCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
