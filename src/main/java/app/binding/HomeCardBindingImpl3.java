/*
 * Concrete home card binding. setModel and setHandler store a variable, mark a dirty bit and
 * request a rebind, and executeBindings later takes and clears those bits under the lock to decide
 * which views to update. A full rebind sets the ClickDispatcher as the card's click listener, and
 * onClick asks the handler to open the model's link. The dirty field is shared between setters and
 * executeBindings, so every access is synchronized on the binding.
 */
package app.binding;

import adapters.TextBinder;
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

public final class HomeCardBindingImpl3 extends HomeCardBinding4 implements ClickDispatcher.ClickCallback {
    // Bit 1: model changed, bit 2: handler changed, bit 4: full rebind requested
    public long dirtyFlags;
    public final ClickDispatcher mcallback1;

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public HomeCardBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings collects three tagged views, in slot order card, image, title, matching the
        // casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private HomeCardBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[0], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        // All bits set makes the binding report pending work until invalidateAll narrows the flags
        // to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // The click dispatcher is created after setRootTag and before the first rebind so that executeBindings can
        // attach it.
        this.mcallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; bit 4 falls inside both masks tested in
            // executeBindings, so the next pass rebinds listener, image and title.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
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
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // app.binding.HomeCardBinding4
    public final void setHandler(HomeViewModel homeViewModel) {
        this.mHandler = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property 17 for the handler; a handler change alone does not rebind any view, since executeBindings
        // tests only masks 5 and 4.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Copying and clearing under one lock means a setter racing with this pass sets a
            // fresh bit and triggers another rebind instead of being lost.
            this.dirtyFlags = 0L;
        }
        HomeModel homeModel = this.mModel;
        String imageUrl = null;
        String title = null;
        // Mask 5 is model or full rebind; a null model or null attributes leaves image URL and
        // title null, and those nulls are still passed on to the views.
        if ((dirty & 5) != 0) {
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            imageUrl = attributes != null ? attributes.getImageUrl() : null;
            title = attributes != null ? attributes.getTitle() : null;
        }
        if ((dirty & 4) != 0) {
            this.cardView.setOnClickListener(this.mcallback1);
        }
        if ((dirty & 5) != 0) {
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
                // The click id is ignored; nothing happens unless both handler and model are set
                // when the click arrives.
                homeViewModel.openLink(homeModel.getLink());
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for ids this layout does not declare; a value of the wrong type for a
        // known id fails the cast with ClassCastException.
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
