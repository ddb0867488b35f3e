/*
 * Handles the button that adds the details screen's sticker pack to an external sticker app. It
 * needs at least three stickers, sets the pack's store link, then launches the pack-enable intent
 * with the pack id, content provider authority and name. If no activity can handle the intent, a
 * long toast reports the error instead of a crash.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import stickers.StickerPack;

import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;
import com.miravio.birthdaystickerapp.R;

public final class AddToWhatsAppClickListener implements View.OnClickListener {
    public final ActivityStickerPackDetails detailsActivity;

    public AddToWhatsAppClickListener(ActivityStickerPackDetails activityStickerPackDetails) {
        this.detailsActivity = activityStickerPackDetails;
    }

    @Override
    public final void onClick(View view) {
        ActivityStickerPackDetails activityStickerPackDetails = this.detailsActivity;
        // Smaller packs are ignored without feedback; e.g. a pack of 2 stickers returns here.
        if (activityStickerPackDetails.stickerPackInfo.getStickers().size() < 3) {
            return;
        }
        StickerPack stickerPack = activityStickerPackDetails.stickerPackInfo;
        // The link is the google_play_link string with this app's package name appended, written
        // onto the activity's pack object itself.
        stickerPack.setAndroidPlayStoreLink(activityStickerPackDetails.getString(R.string.google_play_link) + activityStickerPackDetails.getPackageName());
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
        intent.putExtra("sticker_pack_authority", "com.miravio.birthdaystickerapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPack.getName());
        try {
            // Going through the activity's result launcher, not startActivity, lets the activity
            // receive the outcome.
            activityStickerPackDetails.installLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activityStickerPackDetails, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }
}
