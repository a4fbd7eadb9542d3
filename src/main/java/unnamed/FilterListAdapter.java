/*
 * Thumbnails are made lazily in onBindViewHolder through FilterState.thumbnail and cached per
 * position in thumbs, and setPreviewBitmap empties that cache. selected drives both the
 * highlighted background and performItemClick's choice between the two delegate calls.
 * updateBgFilterState sets selected from a state's sources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * A list of filter items with thumbnails: each item's look on the photo preview, or on a grey
 * swatch when the items show their own texture. A tap on a new item selects it; a tap on the
 * selected item asks for its extra function.
 */
public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.Holder> {
    public final List<? extends BaseFilterInfo> list;
    public final boolean ownIcon;
    /**
     * -1 means nothing is selected, since no row has that position.
     */
    public int selected = -1;
    private final Bitmap[] thumbs;
    private Bitmap preview;
    private FilterListDelegate delegate;

    public FilterListAdapter(List<? extends BaseFilterInfo> list, boolean ownIcon) {
        this.list = list;
        this.ownIcon = ownIcon;
        // Sized once from the list, so the list must keep its size for the adapter's lifetime.
        thumbs = new Bitmap[list.size()];
    }

    public void setDelegate(FilterListDelegate delegate) {
        this.delegate = delegate;
    }

    // the centre square of the photo, small, as the base of the thumbnails
    public void setPreviewBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), s = Math.min(w, h);
        // Crops the centred square, so a 400×300 bitmap gives a 300-pixel square taken from x 50,
        // y 0, then scales it to 96×96.
        preview = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (w - s) / 2, (h - s) / 2, s, s), 96, 96, true);
        // Cached thumbnails were drawn on the old preview, so they are dropped and redrawn at
        // their next bind.
        Arrays.fill(thumbs, null);
    }

    // selects the item whose source the state holds
    public void updateBgFilterState(FilterState state) {
        // Later matches win, and when nothing matches, selected keeps its old value. GetFilterItem
        // adds a default item to the state for every type it is asked about, which leaves the
        // rendered image as it was.
        for (int i = 0; i < list.size(); i++) {
            BaseFilterInfo info = list.get(i);
            // Entries with a null source, such as the background None entry, never match.
            if (info.filterSource != null && info.filterType != null
                    && info.filterSource.equals(state.GetFilterItem(info.filterType).source)) selected = i;
        }
        notifyDataSetChanged();
    }

    // performs the tap on item `position`
    public void performItemClick(int position) {
        // A second tap on the selected row goes to onExtraFunctionClick and keeps the selection.
        if (position == selected) {
            if (delegate != null) delegate.onExtraFunctionClick();
            return;
        }
        selected = position;
        // Every row is rebound so that both the old and the new selection repaint their
        // backgrounds.
        notifyDataSetChanged();
        if (delegate != null) delegate.onFilterItemClick(list.get(position), position);
    }

    static TextView itemView(Context context, int width) {
        TextView v = new TextView(context);
        v.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setGravity(Gravity.CENTER);
        v.setTextSize(11);
        v.setSingleLine();
        int p = DisplayUtils.dpToPx(context, 4);
        v.setPadding(p, p, p, p);
        return v;
    }

    static void bindName(TextView v, BaseFilterInfo info) {
        v.setText(info.infoName);
        // Locked entries get a different text colour from unlocked ones.
        v.setTextColor(info.lockState == FilterLockState.LOCK_WATCHADVIDEO ? 0xFFFFC93C : 0xFFDADCE0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(itemView(parent.getContext(), DisplayUtils.dpToPx(parent.getContext(), 68)));
        // The position is read at tap time rather than captured here, because the holder is reused
        // for other rows.
        holder.itemView.setOnClickListener(v -> performItemClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView v = (TextView) holder.itemView;
        BaseFilterInfo info = list.get(position);
        // With ownIcon, null is passed, so thumbnail draws the entry on its grey square instead of
        // the photo.
        if (thumbs[position] == null) thumbs[position] = FilterState.thumbnail(info, ownIcon ? null : preview);
        BitmapDrawable icon = new BitmapDrawable(v.getResources(), thumbs[position]);
        // Bounds make the icon 54 dp square, drawn above the text inside the 68 dp wide item.
        icon.setBounds(0, 0, DisplayUtils.dpToPx(v.getContext(), 54), DisplayUtils.dpToPx(v.getContext(), 54));
        v.setCompoundDrawables(null, icon, null, null);
        bindName(v, info);
        v.setBackgroundColor(position == selected ? 0x66FFC93C : 0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
