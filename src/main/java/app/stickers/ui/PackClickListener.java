/*
 * Handles taps on a sticker pack card in the pack list. Kind 0 is the card's action button. Packs
 * that are asset-backed or already in the registry go to the home navigator. Other packs, like
 * every tap of any other kind, open the pack's ad URL when it has one, or else the details screen.
 * Opening details also hides the card's new-pack badge at once.
 */
package app.stickers.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ads.HomeBannerListener;
import app.consent.StickerPackRegistry;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;

import app.stickers.viewholder.PackViewHolder;
import stickers.StickerPackJson;
import tasks.PendingAction;

public final class PackClickListener implements View.OnClickListener {
    /**
     * 0 for the action button bound by PackListAdapter, 1 for the details area; any non-zero value
     * takes the default branch.
     */
    public final int kind;
    public final PackListAdapter adapter;
    public final StickerPackJson pack;
    public final PackViewHolder holder;

    public PackClickListener(PackListAdapter adapter, StickerPackJson pack, PackViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.pack = pack;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StickerPackJson stickerPack = this.pack;
                boolean isAssetPack = this.pack.getPackurl().contains("assets://");
                PackListAdapter adapter = this.adapter;
                if (isAssetPack || StickerPackRegistry.getStickerPackById(this.pack.getIdentifier()) != null) {
                    HomeBannerListener navigator = this.adapter.homeNavigator;
                    // With no navigator set on the adapter, the tap on such a pack does nothing.
                    if (navigator != null) {
                        // The registry is checked first, so a pack that is both asset-backed and
                        // registered is handed to the navigator's activity as the registered pack.
                        if (StickerPackRegistry.getStickerPackById(this.pack.getIdentifier()) != null) {
                            navigator.activity.addToWhatsApp(StickerPackRegistry.getStickerPackById(this.pack.getIdentifier()));
                        } else if (this.pack.getPackurl().contains("assets://")) {
                            navigator.activity.emptyView.setVisibility(View.VISIBLE);
                            // The empty view is shown first; the PendingAction of kind 4 runs 50
                            // ms later on the main thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new PendingAction(navigator, stickerPack, 4, false), 50);
                        }
                    }
                    return;
                }
                // A pack with an ad URL opens that URL instead of the details screen.
                if (stickerPack.getPackAd() != null) {
                    PackListAdapter.openPackAd(adapter, view, stickerPack);
                    return;
                }
                // Stops and hides the badge on this holder right away, without waiting for a
                // rebind.
                if (stickerPack.isPackNew()) {
                    ShimmerFrameLayout shimmer = this.holder.newBadgeShimmer;
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                }
                Intent intent = new Intent(view.getContext(), ActivityStickerPackDetails.class);
                intent.putExtra("show_up_button", true);
                // The "position" extra carries the pack identifier, not an adapter position.
                intent.putExtra("position", stickerPack.getIdentifier());
                view.getContext().startActivity(intent);
                return;
            // Same steps as the tail of kind 0, without the asset or registry check.
            default:
                StickerPackJson pack2 = this.pack;
                PackListAdapter adapter2 = this.adapter;
                if (pack2.getPackAd() != null) {
                    PackListAdapter.openPackAd(adapter2, view, pack2);
                    return;
                }
                if (pack2.isPackNew()) {
                    ShimmerFrameLayout shimmer2 = this.holder.newBadgeShimmer;
                    shimmer2.stopShimmer();
                    shimmer2.setVisibility(View.GONE);
                }
                Intent intent2 = new Intent(view.getContext(), ActivityStickerPackDetails.class);
                intent2.putExtra("show_up_button", true);
                intent2.putExtra("position", pack2.getIdentifier());
                view.getContext().startActivity(intent2);
        }
    }
}
