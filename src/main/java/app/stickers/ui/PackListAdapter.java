/*
 * Binds a list of sticker packs into cards. An entry with an ad size shows only a banner image.
 * Any other entry shows its publisher, new badge, background colour, add button state, localized
 * title and a row of preview stickers. Click handling goes to PackClickListener (kind 0 on the add
 * button, kind 1 on the details area of every row) or to PreviewClickListener kind 0 for packs
 * with an ad URL. The public fields are read on each bind, and `homeNavigator` is read again on
 * click.
 */
package app.stickers.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.HomeBannerListener;
import app.consent.StickerPackRegistry;
import app.consent.WhitelistChecker;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.miravio.birthdaystickerapp.R;

import app.stickers.viewholder.PackViewHolder;
import stickers.StickerPackJson;

import java.util.List;
import java.util.Locale;

public final class PackListAdapter extends RecyclerView.Adapter {
    /**
     * Untyped list; every element is cast to StickerPackJson when bound.
     */
    public List packs;
    /**
     * Cap on stickers per row: a row shows min(this, pack size), so 0 shows none.
     */
    public int maxStickers;
    /**
     * Pixel target for a sticker's left plus right margin; margins already at or above it are left
     * as they are.
     */
    public int stickerSpacing;
    public boolean nameLanguageFound;
    /**
     * Read by PackClickListener kind 0; when null, taps on asset or registered packs do nothing.
     */
    public HomeBannerListener homeNavigator;

    /**
     * Opens the ad URL with an ACTION_VIEW intent. Any exception, such as no app able to handle
     * it, is printed and swallowed, so the tap then has no visible effect.
     */
    public static void openPackAd(PackListAdapter adapter, View view, StickerPackJson pack) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(pack.getPackAd()));
            view.getContext().startActivity(intent);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return packs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackViewHolder vh = (PackViewHolder) holder;
        StickerPackJson item = (StickerPackJson) packs.get(position);
        Context context = vh.cardView.getContext();

        if (item.getAdSize() != null) {
            // Ad entry: only the banner image, scaled to the card width
            vh.adLabel.setVisibility(View.VISIBLE);
            vh.packContent.setVisibility(View.GONE);
            vh.adImage.setVisibility(View.VISIBLE);
            vh.adImage.setImageURI(item.getAdImage());
            ViewGroup.LayoutParams imageParams = vh.adImage.getLayoutParams();
            imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Keeps the ad's aspect ratio, with entry 0 as width and entry 1 as height: the image
            // fills the row's width and takes its height from that once laid out. Example: 1080
            // wide, size [320, 50] gives 1080*50/320 = 168. A zero width entry sets no ratio.
            vh.adImage.setAspectRatio((float) item.getAdSize().get(0) / item.getAdSize().get(1));
        } else {
            vh.adLabel.setVisibility(View.GONE);
            vh.adImage.setVisibility(View.GONE);
            vh.packContent.setVisibility(View.VISIBLE);
            vh.publisherText.setText(item.getPublisher());

            // The badge shimmers only for new packs not yet registered. The other branches stop
            // it, because a recycled holder may still carry a running shimmer from another pack.
            if (item.isPackNew()) {
                if (StickerPackRegistry.getStickerPackById(item.getIdentifier()) == null) {
                    vh.newBadgeShimmer.setVisibility(View.VISIBLE);
                    vh.newBadgeShimmer.startShimmer();
                } else {
                    vh.newBadgeShimmer.stopShimmer();
                    vh.newBadgeShimmer.setVisibility(View.GONE);
                }
            } else {
                vh.newBadgeShimmer.stopShimmer();
                vh.newBadgeShimmer.setVisibility(View.GONE);
            }

            if (item.getPackBackground() != null) {
                // `Color.parseColor` throws IllegalArgumentException for a string it cannot parse;
                // the white fallback also resets recycled cards.
                vh.cardView.setCardBackgroundColor(Color.parseColor(item.getPackBackground()));
            } else {
                vh.cardView.setCardBackgroundColor(0xFFFFFFFF);
            }

            ImageView addButton = vh.actionButton;
            // A pack with an ad URL shows the plus icon, and tapping it opens the ad.
            if (item.getPackAd() != null) {
                vh.adLabel.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.ic_plus);
                addButton.setOnClickListener(new PreviewClickListener(this, item, 0));
            } else {
                vh.adLabel.setVisibility(View.GONE);
                // Whitelisted packs show the added icon and take no clicks. The listener is
                // cleared so a recycled holder keeps no stale handler.
                if (WhitelistChecker.isWhitelisted(context, item.getIdentifier())) {
                    addButton.setImageResource(R.drawable.sticker_3rdparty_added);
                    addButton.setClickable(false);
                    addButton.setOnClickListener(null);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                    // Plus icon for remote packs not in the registry; download icon for asset or
                    // registered packs, which the click sends to the navigator.
                    if (!item.getPackurl().contains("assets://") && StickerPackRegistry.getStickerPackById(item.getIdentifier()) == null) {
                        addButton.setImageResource(R.drawable.ic_plus);
                    } else {
                        addButton.setImageResource(R.drawable.sticker_3rdparty_download);
                    }
                    addButton.setOnClickListener(new PackClickListener(this, item, vh, 0));
                }
            }

            // Looks up the title by the device language code, for example "de". If that key is
            // absent, "en" is used; if "en" is absent too, get returns null.
            String defaultLocale = Locale.getDefault().getLanguage();
            nameLanguageFound = false;
            for (String key : item.getName().keySet()) {
                if (key.equals(defaultLocale)) {
                    defaultLocale = key;
                    nameLanguageFound = true;
                }
            }
            if (!nameLanguageFound) {
                defaultLocale = "en";
            }
            vh.titleText.setText(item.getName().get(defaultLocale));

            ViewGroup container = vh.stickerRow;
            container.removeAllViews();
            // Example: maxStickers 4 and a pack of 10 stickers gives 4 views; a pack of 2 gives 2.
            int limit = Math.min(this.maxStickers, item.getStickers().size());
            for (int i = 0; i < limit; i++) {
                SimpleDraweeView stickerView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.preview_sticker, container, false);
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                String imageUrl = item.getStickers().get(i);
                // For a null or empty entry, the controller is given a null image request.
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    builder.setUri(Uri.parse(imageUrl));
                } else {
                    ImageRequest imageRequest = null;
                    if (imageUrl != null && imageUrl.length() != 0) {
                        Uri uri = Uri.parse(imageUrl);
                        if (uri != null) {
                            imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
                        }
                    }
                    builder.setImageRequest(imageRequest);
                }
                builder.setAutoPlayAnimations(true);
                DraweeController request = builder.build();
                if (item.getStickers().get(i).contains("http")) {
                    stickerView.setImageURI(item.getStickers().get(i));
                    stickerView.setController(request);
                } else {
                    stickerView.setImageURI(Uri.parse("asset:///Stickers/" + item.getIdentifier() + "/" + item.getStickers().get(i)));
                }

                // Widen the right margin of all but the last sticker to reach the configured spacing
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stickerView.getLayoutParams();
                // Example: spacing 16 with margins 4 and 4 gives extra 8, so the right margin
                // becomes 12 and left plus right is 16. The last sticker is skipped, so no gap
                // trails the row.
                int extra = (this.stickerSpacing - params.leftMargin) - params.rightMargin;
                if (i != limit - 1 && extra > 0) {
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin + extra, params.bottomMargin);
                    stickerView.setLayoutParams(params);
                }
                container.addView(stickerView);
            }
        }

        // Set on every row, ad entries included; kind 1 opens the ad URL or the details screen.
        PackClickListener detailClickListener = new PackClickListener(this, item, vh, 1);
        vh.detailsArea.setOnClickListener(detailClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the view itself, while the parent
        // still supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_list_item, parent, false);
        return new PackViewHolder(itemView);
    }
}
