/*
 * Click handler shared by two adapters. Kind 0 opens a pack's ad URL through PackListAdapter. Any
 * other kind handles a tap on a sticker in StickerPreviewAdapter. That tap hides the enlarged
 * preview if it is showing. Otherwise it places the preview over the tapped cell inside the list
 * bounds, loads the sticker into it with animation, and dims the list. It writes the adapter's
 * `anchorView`, `previewX` and `previewY`, which `hidePreview` and later taps rely on.
 */
package app.stickers.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import holders.StickerViewHolder;
import stickers.StickerPackJson;

public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * PackListAdapter for kind 0, StickerPreviewAdapter otherwise. `target` is then the
     * StickerPackJson or the StickerViewHolder.
     */
    public final RecyclerView.Adapter owner;
    public final Object target;

    public PreviewClickListener(RecyclerView.Adapter owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PackListAdapter.openPackAd((PackListAdapter) this.owner, view, (StickerPackJson) this.target);
                return;
            default:
                StickerViewHolder holder = (StickerViewHolder) this.target;
                // Binding adapter position of the tapped holder, -1 when it is not bound to its RecyclerView's adapter
                int pos = holder.getBindingAdapterPosition();
                StickerPreviewAdapter adapter = (StickerPreviewAdapter) this.owner;
                View pv = adapter.previewView;
                // Tapping any sticker while the preview is showing only hides it, so taps toggle
                // the preview.
                boolean isPreviewVisible = pv != null && pv.getVisibility() == View.VISIBLE;
                if (isPreviewVisible) {
                    adapter.hidePreview();
                    return;
                }
                // Set before the null check so `hidePreview` always has a view to make visible
                // again.
                adapter.anchorView = holder.stickerView;
                SimpleDraweeView previewView = adapter.previewView;
                if (previewView != null) {
                    // The list's left margin shifts the preview's x, and its right margin loosens
                    // the right bound below.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adapter.recyclerView.getLayoutParams();
                    int left = lp.leftMargin;
                    int right = lp.rightMargin;
                    int width = adapter.recyclerView.getWidth();
                    int height = adapter.recyclerView.getHeight();
                    // A position of -1 finds no holder and takes the hide branch.
                    RecyclerView.ViewHolder recyclerViewHolder = adapter.recyclerView.findViewHolderForAdapterPosition(pos);
                    // No holder at that position means the item is not laid out, so the preview is
                    // hidden and neither placed nor shown.
                    if (recyclerViewHolder == null) {
                        // The preview was checked not visible above, so this call changes nothing
                        // and the tap simply ends.
                        adapter.hidePreview();
                        return;
                    } else {
                        // Center the preview over the tapped sticker and keep it inside the list bounds
                        adapter.anchorView = recyclerViewHolder.itemView;
                        float x = adapter.anchorView.getX() + left;
                        float centerX = x + (adapter.anchorView.getWidth() / 2.0f);
                        float y = adapter.anchorView.getY();
                        float centerY = y + (adapter.anchorView.getHeight() / 2.0f);
                        // Example: list 1000x800 with no margins, preview 300x300, cell at x 900
                        // with width 100. The center is 950 and previewX is 800. The overflow is
                        // 800+300-1000 = 100, so x becomes 700. Because the low clamp runs first,
                        // a preview wider than the list ends with a negative x.
                        adapter.previewX = centerX - (previewView.getWidth() / 2.0f);
                        adapter.previewY = centerY - (previewView.getHeight() / 2.0f);
                        adapter.previewX = Math.max(adapter.previewX, 0.0f);
                        adapter.previewY = Math.max(adapter.previewY, 0.0f);
                        float xOverflow = Math.max((adapter.previewX + previewView.getWidth()) - width - right, 0.0f);
                        float yOverflow = Math.max((adapter.previewY + previewView.getHeight()) - height, 0.0f);
                        adapter.previewX -= xOverflow;
                        adapter.previewY -= yOverflow;
                        previewView.setX(adapter.previewX);
                        previewView.setY(adapter.previewY);
                    }
                    // `pos` indexes the pack's sticker list directly, as the adapter binds one
                    // sticker per position.
                    Uri stickerUri = adapter.stickerPack.getStickers().get(pos).getUri();
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                    builder.setUri(stickerUri);
                    builder.setAutoPlayAnimations(true);
                    DraweeController request = builder.build();
                    // The placeholder shows until the controller loads; animations autoplay here,
                    // unlike in the list cells.
                    previewView.setImageResource(adapter.placeholderRes);
                    previewView.setController(request);
                    previewView.setVisibility(View.VISIBLE);
                    // Dimmed to 0.2; `hidePreview` restores alpha 1.0.
                    adapter.recyclerView.setAlpha(0.2f);
                    // A tap on the preview itself hides it through ActionClickListener kind 0.
                    previewView.setOnClickListener(new ActionClickListener(adapter, 0));
                }
        }
    }
}
