/*
 * Concrete home title card binding. Setters store the model or handler, set a dirty bit and
 * request a rebind. executeBindings takes and clears the bits under the lock, fills title,
 * description and image from the model's attributes, and on a full rebind sets the ClickDispatcher
 * as the card's listener. onClick passes the model's link to the handler's openLink.
 */
package app.binding;

import adapters.TextBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import callback.ClickDispatcher;
import app.support.ImageUtilsKt;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;

public final class HomeTitleCardBindingImpl extends HomeTitleCardBinding implements ClickDispatcher.ClickCallback {
    // Bit 1: model changed, bit 2: handler changed, bit 4: full rebind requested
    public long dirtyFlags;
    public final ClickDispatcher mcallback1;

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public HomeTitleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four tagged views are mapped; the description sits at slot 3, after card, image and
        // title, which is why the casts below do not follow the constructor's parameter order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private HomeTitleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[0], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // Every bit set keeps hasPendingBindings true until invalidateAll replaces the flags.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so that the first full rebind attaches it to the card.
        this.mcallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 forces every view to be bound, because bit 4 is part of both
            // masks used in executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including handler bit 2, even though that bit alone updates no
            // view.
            return this.dirtyFlags != 0;
        }
    }

    @Override // app.binding.HomeTitleCardBinding
    public final void setModel(HomeModel homeModel) {
        this.mModel = homeModel;
        synchronized (this) {
            // ORed so that a pending handler change or full rebind is not lost.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // app.binding.HomeTitleCardBinding
    public final void setHandler(HomeViewModel homeViewModel) {
        this.mHandler = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Reading and clearing under one lock lets a setter called mid-pass leave its bit for
            // the next rebind.
            this.dirtyFlags = 0L;
        }
        HomeModel homeModel = this.mModel;
        String imageUrl = null;
        String title = null;
        String description = null;
        // Example: only setModel was called, so dirty is 1 and 1 & 5 is nonzero; the model fields
        // are read here, while the listener block below, needing bit 4, is skipped.
        if ((dirty & 5) != 0) {
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            imageUrl = attributes != null ? attributes.getImageUrl() : null;
            title = attributes != null ? attributes.getTitle() : null;
            description = attributes != null ? attributes.getDescription() : null;
        }
        if ((dirty & 4) != 0) {
            this.cardView.setOnClickListener(this.mcallback1);
        }
        if ((dirty & 5) != 0) {
            // A null description, image URL or title, from a missing model or attributes, is
            // passed on as it is.
            TextBinder.setText(this.descriptionView, description);
            ImageUtilsKt.loadImage(this.imageView, imageUrl);
            TextBinder.setText(this.titleView, title);
        }
    }

    @Override // callback.ClickDispatcher.ClickCallback
    public final void onClick(int i) {
        HomeModel homeModel = this.mModel;
        HomeViewModel homeViewModel = this.mHandler;
        if (homeViewModel != null) {
            if (homeModel != null) {
                // Both handler and model must be present at click time; the id argument is not
                // used.
                homeViewModel.openLink(homeModel.getLink());
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.model == variableId) {
            setModel((HomeModel) variable);
        } else if (sc.stamp.briralix.BR.handler == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
