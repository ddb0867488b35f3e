/*
 * Gets the AppRater preferences editor when both rating thresholds are met.
 */
package app.consent;

import android.content.SharedPreferences;

public interface OnShowRateListener {
    void onShowRate(SharedPreferences.Editor preferencesEditor);
}
