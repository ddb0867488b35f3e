/*
 * Keeps a grid cell's image view, looked up once when the holder is built, so code binding the
 * cell can set its sticker image without searching the view tree again.
 */
package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miravio.birthdaystickerapp.R;

/**
 * One cell of the details grid (list_item_sticker_preview).
 */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView stickerView;

    public StickerViewHolder(View itemView) {
        super(itemView);
        this.stickerView = itemView.findViewById(R.id.sticker_preview);
    }
}
