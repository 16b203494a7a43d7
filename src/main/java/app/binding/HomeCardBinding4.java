/*
 * Abstract binding for a home card with a card, an image and a title, holding a HomeModel to
 * display and a HomeViewModel handler; both variables start null and are filled through the
 * subclass setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.model.HomeModel;

public abstract class HomeCardBinding4 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public HomeViewModel mHandler;
    public HomeModel mModel;
    public final MaterialTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeCardBinding4(Object obj, View view, MaterialCardView materialCardView, ImageView imageView, MaterialTextView materialTextView) {
        // Zero observed local fields, so model and handler reach the views only through the
        // setters.
        super(obj, view, 0);
        this.cardView = materialCardView;
        this.imageView = imageView;
        this.titleView = materialTextView;
    }

    public abstract void setHandler(HomeViewModel homeViewModel);

    public abstract void setModel(HomeModel homeModel);
}
