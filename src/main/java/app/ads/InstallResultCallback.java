package app.ads;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;

/**
 * Kind 1: the result of the details screen's add-pack request. When the pack was added (RESULT_OK)
 * the screen checks the pack again, which updates the add button, and the "addpack"
 * interstitial is shown; any other result does nothing.
 */
public final class InstallResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public InstallResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityStickerPackDetails details = (ActivityStickerPackDetails) target;
        if (result.getResultCode() == Activity.RESULT_OK) {
            details.showStickerPack(details.stickerPack);
            details.app.showInterstitialAd(details, "addpack");
        }
    }
}
