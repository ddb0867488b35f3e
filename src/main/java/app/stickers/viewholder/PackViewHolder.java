/*
 * Looks up every view of a home list row once, when the holder is built, and keeps each in a final
 * field. Binding code can then set a reused row through these fields without searching its views
 * again.
 */
package app.stickers.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miravio.birthdaystickerapp.R;

/**
 * One home list row (sticker_pack_list_item): a pack with its title, publisher, "new" badge, add
 * button and a row of sticker previews, or an ad entry with its label and banner image.
 */
public final class PackViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final View detailsArea;
    public final TextView adLabel;
    public final SimpleDraweeView adImage;
    public final View packContent;
    public final TextView titleText;
    public final TextView publisherText;
    public final ShimmerFrameLayout newBadgeShimmer;
    public final ImageView actionButton;
    public final LinearLayout stickerRow;
    public final LinearLayout rowView;

    /**
     * Each lookup searches only itemView. An id missing from the inflated layout leaves its field
     * null.
     */
    public PackViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_view);
        detailsArea = itemView.findViewById(R.id.pack_details_area);
        adLabel = itemView.findViewById(R.id.ad_label);
        adImage = itemView.findViewById(R.id.ad_image);
        packContent = itemView.findViewById(R.id.pack_content);
        titleText = itemView.findViewById(R.id.sticker_pack_title);
        publisherText = itemView.findViewById(R.id.sticker_pack_publisher);
        newBadgeShimmer = itemView.findViewById(R.id.new_badge);
        actionButton = itemView.findViewById(R.id.add_button_on_list);
        stickerRow = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        // rowView has no lookup of its own: it is the same LinearLayout as stickerRow. Filling or
        // hiding either one changes the single row of previews.
        rowView = stickerRow;
    }
}
