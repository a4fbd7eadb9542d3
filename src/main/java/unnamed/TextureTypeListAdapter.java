package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// A list of filter types; a tap opens the type.
public class TextureTypeListAdapter extends RecyclerView.Adapter<FilterListAdapter.Holder> {
    public final List<FilterTypeInfo> list;
    private FilterTypeDelegate delegate;

    public TextureTypeListAdapter(List<FilterTypeInfo> list) {
        this.list = list;
    }

    public void setDelegate(FilterTypeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public FilterListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FilterListAdapter.Holder holder = new FilterListAdapter.Holder(
                FilterListAdapter.itemView(parent.getContext(), ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.itemView.setPadding(DisplayUtils.dpToPx(parent.getContext(), 14), 0, DisplayUtils.dpToPx(parent.getContext(), 14), 0);
        holder.itemView.setOnClickListener(v -> {
            if (delegate != null) delegate.onFilterTypeClick(list.get(holder.getAdapterPosition()));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FilterListAdapter.Holder holder, int position) {
        FilterListAdapter.bindName((TextView) holder.itemView, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
