package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import callback.ClickDispatcher;
import app.support.ImageUtilsKt;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;

/**
 * Card binding that shows a home item's image and title and opens the item's link through the
 * handler when tapped.
 */
public final class HomeCardBindingImpl3 extends HomeCardBinding4 implements ClickDispatcher.ClickCallback {
    // Bit 1: model changed, bit 2: handler changed, bit 4: full rebind requested
    public long dirtyFlags;
    public final ClickDispatcher mcallback1;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean s0(int i, int i2, Object obj) {
        return false;
    }

    public HomeCardBindingImpl3(androidx.databinding.d_2 bindingComponent, View view) {
        // No id lookup is used; slots 0 to 2 are the card, the image and the title, found through
        // their layout tags.
        Object[] bindings = ViewDataBinding.r0(bindingComponent, view, 3, null, null);
        super(bindingComponent, view, (MaterialCardView) bindings[0], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        x0(view);
        // The click dispatcher is created after x0 and before the first rebind so that i0 can
        // attach it.
        this.mcallback1 = new ClickDispatcher(this, 1);
        o0();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void o0() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        u0();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean m0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // app.binding.HomeCardBinding4
    public final void setModel(HomeModel homeModel) {
        this.mModel = homeModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Listeners are notified of property 7 for the model.
        Y(7);
        u0();
    }

    @Override // app.binding.HomeCardBinding4
    public final void setHandler(HomeViewModel homeViewModel) {
        this.mHandler = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property 17 for the handler; a handler change alone does not rebind any view, since i0
        // tests only masks 5 and 4.
        Y(17);
        u0();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void i0() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeModel homeModel = this.mModel;
        String imageUrl = null;
        String title = null;
        // Mask 5 means the model changed or a full rebind is pending; a null model or attributes
        // gives null image and title.
        if ((dirty & 5) != 0) {
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            imageUrl = attributes != null ? attributes.getImageUrl() : null;
            title = attributes != null ? attributes.getTitle() : null;
        }
        if ((dirty & 4) != 0) {
            // The listener is attached only on a full rebind because the dispatcher never changes.
            this.cardView.setOnClickListener(this.mcallback1);
        }
        if ((dirty & 5) != 0) {
            ImageUtilsKt.loadImage(this.imageView, imageUrl);
            v1.c_2.a(this.titleView, title);
        }
    }

    @Override // callback.ClickDispatcher.ClickCallback
    public final void onClick(int i) {
        HomeModel homeModel = this.mModel;
        HomeViewModel homeViewModel = this.mHandler;
        // Either reference being null makes the tap do nothing.
        if (homeViewModel != null) {
            if (homeModel != null) {
                homeViewModel.openLink(homeModel.getLink());
            }
        }
    }
}
