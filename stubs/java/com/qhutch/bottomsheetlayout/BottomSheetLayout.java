/* Stand-in for bottomsheetlayout (not served): a panel that toggles between collapsed (below the screen's edge) and expanded. */
package com.qhutch.bottomsheetlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    public interface OnProgressListener {
        void onProgress(float progress);
    }

    private OnProgressListener listener;
    private float progress;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public boolean isExpended() {
        return progress == 1f;
    }

    public void toggle() {
        moveTo(isExpended() ? 0f : 1f);
    }

    public void collapse() {
        moveTo(0f);
    }

    /**
     * Jumps straight to the end and reports one value; the library animates and reports progress
     * along the way.
     */
    private void moveTo(float p) {
        progress = p;
        place();
        if (listener != null) listener.onProgress(p);
    }

    private void place() {
        setTranslationY((1f - progress) * getHeight());
    }
}
