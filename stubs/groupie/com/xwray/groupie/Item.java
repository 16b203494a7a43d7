package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/** One row of a GroupAdapter; its layout id is its view type (stand-in for Groupie's Item). */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private final Map<String, Object> extras = new HashMap<>();

    /** Values an item carries for others to read (decorations read its kind here). */
    @NonNull
    public Map<String, Object> getExtras() {
        return extras;
    }

    @NonNull
    public abstract VH createViewHolder(@NonNull View itemView);

    public abstract void bind(@NonNull VH viewHolder, int position);

    public void unbind(@NonNull VH viewHolder) {
        viewHolder.unbind();
    }

    @LayoutRes
    public abstract int getLayout();

    /** Columns this item takes in a grid of spanCount columns; the whole row unless overridden. */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        return this;
    }
}
