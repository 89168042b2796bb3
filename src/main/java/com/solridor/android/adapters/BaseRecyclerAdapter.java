package com.solridor.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solridor.android.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter over the very list it is given; each row's layout and holder come from the
 * first registered delegate that claims the position.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Told when a row is tapped, with the row view, its item and its index.
     */
    public interface ClickInterfaceListener {
        void onViewClicked(View view, Object item, int position);
    }

    private List<T> list;
    private final List<AdapterDelegate<?>> delegates = new ArrayList<>();
    private ClickInterfaceListener clickInterface;

    public BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    public void addAdapterDelegates(AdapterDelegate<?> delegate) {
        delegates.add(delegate);
    }

    /**
     * Shows the given list (which may be the one already held) and refreshes.
     */
    public void setDataList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setClickInterface(ClickInterfaceListener listener) {
        this.clickInterface = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(list, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No adapter delegate for position " + position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<?> delegate = delegates.get(viewType);
        View row = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutRes(), parent, false);
        final BaseViewHolder holder = delegate.getViewHolder(row);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener and position are read at click time.
                int position = holder.getAdapterPosition();
                if (clickInterface != null && position != RecyclerView.NO_POSITION) {
                    clickInterface.onViewClicked(v, list.get(position), position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(list.get(position));
    }
}
