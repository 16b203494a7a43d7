/*
 * Declares the binding holder for a home card made of a MaterialCardView and an ImageView. It has
 * three bindable variables: the home model that supplies the image and link, the home view model
 * that handles clicks, and a nullable elevation. Concrete subclasses implement the setters and
 * decide how each variable reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class HomeCardBinding3 extends ViewDataBinding {
    public static final int ZERO;

    @Bindable
    public HomeModel mModel;

    @Bindable
    public HomeViewModel mActions;

    @Bindable
    public Float mElevation;

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView image;

    static {
        ZERO = 0;
    }

    public HomeCardBinding3(Object _bindingComponent, View _root, MaterialCardView card, ImageView image) {
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.image = image;
    }

    public abstract void setModel(@Nullable HomeModel Model);

    public abstract void setActions(@Nullable HomeViewModel Actions);

    public abstract void setElevation(@Nullable Float Elevation);
}
