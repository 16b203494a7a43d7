/*
 * Flattens the given groups into one list of items, each inflated from the layout its view type
 * names. update clears that list and redraws every row with notifyDataSetChanged, unlike Groupie,
 * which diffs the old and new groups with DiffUtil.
 */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of groups (stand-in for Groupie's GroupAdapter): each item's
 * layout id is its view type, and update replaces the whole list.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Item> items = new ArrayList<>();
    private int spanCount = 1;

    /** Grid columns: each item's span size is asked with this count. */
    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void update(@NonNull Collection<? extends Group> groups) {
        items.clear();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) {
                items.add(group.getItem(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (Item item : items) {
            if (item.getLayout() == viewType) {
                return (VH) item.createViewHolder(itemView);
            }
        }
        throw new IllegalStateException("No item for layout " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.setItem(item);
        item.bind(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        if (item != null) {
            item.unbind(holder);
        }
    }
}
