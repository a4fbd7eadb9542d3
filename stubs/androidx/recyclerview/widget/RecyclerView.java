// Stand-in for androidx RecyclerView: a small list that binds one holder per item in a scroll view.
package androidx.recyclerview.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Does no view recycling or detaching: every item view stays attached in a plain LinearLayout,
 * unlike AndroidX.
 */
public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final LinearLayout items;
    private FrameLayout scroller;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        setLayoutManager(new LayoutManager());
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        removeAllViews();
        if (scroller != null) scroller.removeAllViews();
        boolean horizontal = layout.orientation == HORIZONTAL;
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setVerticalScrollBarEnabled(false);
        items.setOrientation(layout.orientation);
        scroller.addView(items);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerView = this;
        holders.clear();
        items.removeAllViews();
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        refresh();
    }

    public int getChildAdapterPosition(View child) {
        return items.indexOfChild(child);
    }

    public void smoothScrollToPosition(int position) {
        layoutManager.smoothScrollToPosition(this, new State(), position);
    }

    // scrolls so that item `position` is in view, or centred
    public void scrollToItem(int position, boolean center) {
        View child = items.getChildAt(position);
        if (child == null) return;
        boolean h = layoutManager.orientation == HORIZONTAL;
        int start = h ? child.getLeft() : child.getTop(), end = h ? child.getRight() : child.getBottom();
        int size = h ? scroller.getWidth() : scroller.getHeight(), pos = h ? scroller.getScrollX() : scroller.getScrollY();
        int target = center ? (start + end - size) / 2 : start < pos ? start : end > pos + size ? end - size : pos;
        ObjectAnimator.ofInt(scroller, h ? "scrollX" : "scrollY", Math.max(0, target)).setDuration(250).start();
    }

    // binds every item again; holders are made for new positions and dropped for removed ones
    void refresh() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            items.removeViewAt(items.getChildCount() - 1);
        }
        while (holders.size() < count) {
            // viewType is always 0, and getItemViewType does not exist here, unlike AndroidX.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
            items.addView(holder.itemView, p == null ? new LinearLayout.LayoutParams(-2, -2) : new LinearLayout.LayoutParams(p));
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder = holders.get(i);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            Rect sum = new Rect(), offsets = new Rect();
            // Decorations only contribute offsets, applied as margins. They are never drawn,
            // because onDraw does not exist here as it does in AndroidX.
            for (ItemDecoration d : decorations) {
                offsets.setEmpty();
                d.getItemOffsets(offsets, holder.itemView, this, new State());
                sum.set(sum.left + offsets.left, sum.top + offsets.top, sum.right + offsets.right, sum.bottom + offsets.bottom);
            }
            ((LinearLayout.LayoutParams) holder.itemView.getLayoutParams()).setMargins(sum.left, sum.top, sum.right, sum.bottom);
        }
        items.requestLayout();
    }

    public static class State {
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Rebinds every item, and only for the adapter that is attached. The finer notifyItem
         * methods of AndroidX are missing.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null && recyclerView.adapter == this) recyclerView.refresh();
        }
    }

    /**
     * Concrete and vertical by default, whereas AndroidX's LayoutManager is abstract.
     */
    public static class LayoutManager {
        protected int orientation = VERTICAL;

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            recyclerView.scrollToItem(position, false);
        }
    }

    public static abstract class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }
}
