// Stands in for Material's MaterialCalendar day/year selector (its selector field and setSelector are not public).
package com.google.android.material.datepicker;

import android.view.View;

public final class j_2 {
    /** The shown selector: 1 the day grid, 2 the year grid. */
    public int p0;
    public final View dayFrame;
    public final View yearFrame;

    public j_2(View dayFrame, View yearFrame, int selector) {
        this.dayFrame = dayFrame;
        this.yearFrame = yearFrame;
        G(selector);
    }

    public void G(int selector) {
        p0 = selector;
        dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
        yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
    }
}
