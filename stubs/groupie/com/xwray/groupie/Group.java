package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A group of items in a GroupAdapter (stand-in for Groupie's Group). */
public interface Group {
    int getItemCount();

    @NonNull
    Item getItem(int position);
}
