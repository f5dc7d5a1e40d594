/* Stand-in for SlideUp-Android (not served): builds a SlideUp for a view. */
package com.mancj.slideup;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideUpBuilder {
    private final View view;
    private final List<SlideUp.Listener.Events> listeners = new ArrayList<>();
    private SlideUp.State start = SlideUp.State.HIDDEN;

    public SlideUpBuilder(View view) {
        this.view = view;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener.Events... listeners) {
        this.listeners.addAll(Arrays.asList(listeners));
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        return this;
    }

    /**
     * Ignored: the panel moves only by show() and hide(), while SlideUp also lets the user drag
     * it.
     */
    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        start = state;
        return this;
    }

    public SlideUpBuilder withSlideFromOtherView(View other) {
        return this;
    }

    public SlideUp build() {
        return new SlideUp(view, listeners, start);
    }
}
