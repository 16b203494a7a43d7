package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** View holder that remembers the item bound to it (stand-in for Groupie's GroupieViewHolder). */
public class GroupieViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    private Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    // Unannotated, as Groupie declares it: the item bound to this holder.
    public Item getItem() {
        return item;
    }

    public void setItem(@Nullable Item item) {
        this.item = item;
    }

    public void unbind() {
        item = null;
    }
}
