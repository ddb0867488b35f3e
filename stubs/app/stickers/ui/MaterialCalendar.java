// Stands in for Material's MaterialCalendar day/year selector (its selector field and setSelector are not public).
package app.stickers.ui;

import android.view.View;

public final class MaterialCalendar {
    /** The shown selector: 1 the day grid, 2 the year grid. */
    public int calendarSelector;
    public final View dayFrame;
    public final View yearFrame;

    public MaterialCalendar(View dayFrame, View yearFrame, int selector) {
        this.dayFrame = dayFrame;
        this.yearFrame = yearFrame;
        setSelector(selector);
    }

    public void setSelector(int selector) {
        calendarSelector = selector;
        dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
        yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
    }
}
