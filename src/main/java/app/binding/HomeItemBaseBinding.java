/*
 * Base binding for a home list item card that shows a title, an image and a subtitle, bound to a
 * HomeModel and a HomeViewModel that subclasses store through the abstract setters. The static
 * bind attaches to an existing view using the default binding component and the home item layout,
 * then casts the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class HomeItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MaterialTextView subtitleText;

    @Nullable
    public HomeModel home;

    @Nullable
    public HomeViewModel viewModel;

    public HomeItemBaseBinding(Object _bindingComponent, View root, MaterialCardView card, MaterialTextView titleText, ImageView image, MaterialTextView subtitleText) {
        // Declares no observed local fields, so changes inside the model reach the views only when
        // a setter is called again.
        super(_bindingComponent, root, 0);
        this.card = card;
        this.titleText = titleText;
        this.image = image;
        this.subtitleText = subtitleText;
    }

    public abstract void setHome(@Nullable HomeModel home);

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @NonNull
    public static HomeItemBaseBinding bind(@NonNull View view) {
        return (HomeItemBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_1_item);
    }
}
