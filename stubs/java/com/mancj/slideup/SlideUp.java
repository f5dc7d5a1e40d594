/* Stand-in for SlideUp-Android (not served): shows and hides a panel, telling its listeners. */
package com.mancj.slideup;

import android.view.View;

import java.util.List;

public class SlideUp {
    public enum State { HIDDEN, SHOWED }

    public interface Listener {
        interface Events {
            void onSlide(float percent);

            void onVisibilityChanged(int visibility);
        }
    }

    private final View view;
    private final List<Listener.Events> listeners;

    SlideUp(View view, List<Listener.Events> listeners, State start) {
        this.view = view;
        this.listeners = listeners;
        view.setVisibility(start == State.HIDDEN ? View.GONE : View.VISIBLE);
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void show() {
        move(View.VISIBLE, 0f);
    }

    public void hide() {
        move(View.GONE, 100f);
    }

    /**
     * Changes at once and reports only the end percentage; SlideUp animates and reports the slide
     * as it goes.
     */
    private void move(int visibility, float percent) {
        view.setVisibility(visibility);
        for (Listener.Events l : listeners) {
            l.onSlide(percent);
            l.onVisibilityChanged(visibility);
        }
    }
}
