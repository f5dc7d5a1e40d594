/*
 * Stand-in for anchor-bottom-sheet-behavior (not served): keeps a bottom sheet's state, moves its
 * view to match (collapsed: below the screen's edge, with no peek) and reports each change to its
 * callbacks.
 */
package com.trafi.anchorbottomsheetbehavior;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnchorBottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_ANCHORED = 6;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState, int anchorOffset);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private final V view;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private int state = STATE_COLLAPSED;

    private AnchorBottomSheetBehavior(V view) {
        this.view = view;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    private void place() {
        view.setTranslationY(state == STATE_EXPANDED ? 0 : view.getHeight());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorBottomSheetBehavior<V> from(V view) {
        // Kept in the view's tag, so any view works; the library reads the behavior from
        // CoordinatorLayout params and throws for a view outside one.
        Object tag = view.getTag(view.getId());
        if (!(tag instanceof AnchorBottomSheetBehavior)) {
            tag = new AnchorBottomSheetBehavior<>(view);
            view.setTag(view.getId(), tag);
        }
        return (AnchorBottomSheetBehavior<V>) tag;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        float offset = state == STATE_EXPANDED ? 1f : 0f;
        place();
        for (BottomSheetCallback c : new ArrayList<>(callbacks)) {
            c.onSlide(view, offset);
            c.onStateChanged(view, state, 0);
        }
    }
}
