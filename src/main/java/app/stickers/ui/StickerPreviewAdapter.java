/*
 * Shows a pack's stickers in a list of fixed-size cells and owns one shared enlarged preview view.
 * Each cell's tap goes to PreviewClickListener kind 1, which positions and shows the preview using
 * this adapter's fields. The scroll listener is added on attach and removed on detach, and it
 * hides the preview on any scroll. `hidePreview` undoes a shown preview by hiding it, re-showing
 * the anchor view and restoring the list's alpha.
 */
package app.stickers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.miravio.birthdaystickerapp.R;

import holders.StickerViewHolder;
import stickers.StickerPack;

public final class StickerPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0 listener: hides the preview whenever the list moves.
     */
    public final ScrollListener scrollListener;
    /**
     * Non-null only while attached; `hidePreview` and the tap handler dereference it.
     */
    public RecyclerView recyclerView;
    /**
     * Last computed preview position, written by PreviewClickListener.
     */
    public float previewX;
    public float previewY;
    /**
     * Written on each tap; `hidePreview` makes it visible again.
     */
    public View anchorView;
    public final int stickerSize;
    public final int stickerPadding;
    public final LayoutInflater inflater;
    public final int placeholderRes;
    public final StickerPack stickerPack;
    public final SimpleDraweeView previewView;

    public StickerPreviewAdapter(LayoutInflater inflater, int stickerSize, int stickerPadding, StickerPack stickerPack, SimpleDraweeView previewView) {
        this.scrollListener = new ScrollListener(this, 0);
        this.stickerSize = stickerSize;
        this.stickerPadding = stickerPadding;
        this.inflater = inflater;
        this.placeholderRes = R.drawable.sticker_placeholder;
        this.stickerPack = stickerPack;
        this.previewView = previewView;
    }

    @Override
    public final int getItemCount() {
        return stickerPack.getStickers().size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView holder) {
        this.recyclerView = holder;
        holder.addOnScrollListener(this.scrollListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        // Resets a recycled holder to the placeholder so the previous sticker does not flash while
        // loading; the cells do not animate.
        holder.stickerView.setImageResource(this.placeholderRes);

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(stickerPack.getStickers().get(position).getUri());
        builder.setAutoPlayAnimations(false);
        DraweeController request = builder.build();

        holder.stickerView.setImageURI(stickerPack.getStickers().get(position).getUri());
        holder.stickerView.setController(request);
        // The listener reads the binding position at click time, so the index stays right if items
        // have moved since binding.
        holder.stickerView.setOnClickListener(new PreviewClickListener(this, holder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View container = this.inflater.inflate(R.layout.list_item_sticker_preview, parent, false);
        final StickerViewHolder holder = new StickerViewHolder(container);

        ViewGroup.LayoutParams params = holder.stickerView.getLayoutParams();
        // The pixel size and padding are applied once when the holder is created; the padding
        // shrinks the image inside the square cell.
        params.height = this.stickerSize;
        params.width = this.stickerSize;
        holder.stickerView.setLayoutParams(params);
        holder.stickerView.setPadding(this.stickerPadding, this.stickerPadding, this.stickerPadding, this.stickerPadding);

        return holder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView holder) {
        holder.removeOnScrollListener(this.scrollListener);
        this.recyclerView = null;
    }

    public final void hidePreview() {
        SimpleDraweeView view = this.previewView;
        // Acts only while the preview is showing, so repeated calls from scrolling are harmless.
        // By then a tap has set `anchorView`.
        if (view != null && view.getVisibility() == View.VISIBLE && view != null) {
            View imageView = this.anchorView;
            imageView.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
            recyclerView.setAlpha(1.0f);
        }
    }
}
