/*
 * A click listener that does nothing; setting it makes a view clickable with no action.
 */
package app.ads;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
