/*
 * Abstract binding for a home title card that adds a description text to the card, image and
 * title, with a HomeModel to display and a HomeViewModel handler set by the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class HomeTitleCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialCardView cardView;
    public final TextView descriptionView;
    public final ImageView imageView;
    public HomeViewModel mHandler;
    public HomeModel mModel;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeTitleCardBinding(Object obj, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, TextView textView2) {
        // Zero observed local fields, so model and handler reach the views only through the
        // subclass setters.
        super(obj, view, 0);
        this.cardView = materialCardView;
        this.descriptionView = textView;
        this.imageView = imageView;
        this.titleView = textView2;
    }

    public abstract void setHandler(HomeViewModel homeViewModel);

    public abstract void setModel(HomeModel homeModel);
}
