/*
 * Binds one home card. setHome marks bit 1, setViewModel bit 2 and invalidateAll bit 4, and
 * executeBindings pulls the title, description and image URL from the model's attributes into the
 * views. A tap on the card asks the view model to open the model's link. Because the view model
 * matters only at click time, its bit causes no view update.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import adapters.TextBinder;
import callback.ClickDispatcher;
import app.home.HomeViewModel;
import app.support.ImageUtilsKt;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;

public final class HomeItemBinding3 extends HomeItemBaseBinding implements ClickDispatcher.ClickCallback {

    public long dirtyFlags;

    public final ClickDispatcher clickListener;

    public HomeItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HomeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: slot 0 is the card, 1 the image, 2 the
        // subtitle and 3 the title.
        super(bindingComponent, root, (MaterialCardView) bindings[0], (MaterialTextView) bindings[3], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void setHome(@Nullable HomeModel home) {
        this.home = home;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeModel home = this.home;
        HomeViewModel viewModel = this.viewModel;
        // Both values must be set; if either is null, the tap is ignored and no link is opened.
        if (viewModel != null && home != null) {
            viewModel.openLink(home.getLink());
        }
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HomeModel home = this.home;
        String imageUrl = null;
        String title = null;
        String subtitle = null;
        // Mask 5 joins the home bit and the full-refresh bit. Flags 2 alone give 0, so setting
        // just the view model leaves the text and image untouched.
        long homeDirty = _dirtyFlags & 5L;

        if (homeDirty != 0) {
            OriginalHome attributes = null;
            if (home != null) {
                attributes = home.getAttributes();
            }
            // A null model or null attributes leave all three values null, and those nulls are
            // still pushed into the views below.
            if (attributes != null) {
                imageUrl = attributes.getImageUrl();
                subtitle = attributes.getDescription();
                title = attributes.getTitle();
            }
        }
        if ((_dirtyFlags & 4L) != 0) {
            // Done only on a full refresh, since the listener object stays the same for this
            // binding's life.
            this.card.setOnClickListener(this.clickListener);
        }
        if (homeDirty != 0) {
            TextBinder.setText(this.titleText, title);
            ImageUtilsKt.loadImage(this.image, imageUrl);
            TextBinder.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The home value is registered under the model id, not under a home id.
        if (sc.stamp.briralix.BR.model == variableId) {
            setHome((HomeModel) variable);
            return true;
        }
        if (sc.stamp.briralix.BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
