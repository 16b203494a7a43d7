/*
 * Holds a card and its title text for a plain view-binding layout, with the card itself serving as
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final MaterialTextView titleText;

    public CardTextBinding(MaterialCardView card, MaterialTextView titleText) {
        this.card = card;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return card;
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // The root view must be a MaterialCardView or the cast throws; the title is looked up by
        // id beneath it.
        return new CardTextBinding((MaterialCardView) rootView, rootView.findViewById(sc.stamp.briralix.R.id.titleText));
    }
}
