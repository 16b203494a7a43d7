/*
 * Binds a toolbar title area to TemplateAppMetaViewModel. The repository's navigation title type
 * decides whether the logo icon or the title text is shown, the icon URL is loaded into the icon,
 * and the view model's title LiveData supplies the text. The title LiveData is registered as local
 * field 0, so its changes come back through onFieldChange, set bit 0x1 and trigger a rebind that
 * only resets the text. setViewModel sets bit 0x2 and a full invalidate sets 0x4, and
 * executeBindings snapshots and clears these bits before acting.
 */
package app.binding;

import adapters.TextBinder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.account.ui.TemplateAppMetaViewModel;
import app.support.ImageUtilsKt;
import sc.stamp.briralix.BR;
import adapters.TextBinder;
import sc.stamp.briralix.data.NavigationTitle;

@SuppressWarnings("unchecked")
public final class NavigationTitleBindingImpl extends BaseToolbarBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two view ids have no binding expressions, so mapBindings places them at indices 3
        // and 4; index 4 becomes the toolbar.
        sViewsWithIds.put(2131230858, 3);
        sViewsWithIds.put(2131231376, 4);
    }

    public long mDirtyFlags;

    public NavigationTitleBindingImpl(Object bindingComponent, View root, ImageView icon,
                                      MaterialTextView titleView, MaterialToolbar toolbar) {
        super(bindingComponent, root, icon, titleView, toolbar);
    }

    public NavigationTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NavigationTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root LinearLayoutCompat, index 1 the icon and index 2 the title view.
        this(bindingComponent, root, (ImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialToolbar) bindings[4]);
        mDirtyFlags = -1L;
        this.icon.setTag(null);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // This replaces the -1 set just above with 0x4, the full-rebind bit.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String iconUrl = null;
        String titleText = null;
        boolean isLogo = false;
        boolean isTitle = false;

        // Both views default to GONE, so a null view model hides the icon and title and loads a
        // null icon URL.
        int iconVisibility = View.GONE;
        int titleVisibility = View.GONE;

        TemplateAppMetaViewModel viewModel = mViewModel;

        if ((dirtyFlags & 7L) != 0) {

            // Type, icon and visibility are re-read only when the view model changes or on a full
            // rebind; a title emission alone (0x1) skips them. Example: type Logo gives icon
            // VISIBLE and title GONE, and type ContentTitle gives the reverse. A type that is
            // neither hides both.
            if ((dirtyFlags & 6L) != 0) {

                // Read from view moodel
                if (viewModel != null) {
                    iconUrl = viewModel.getTemplateAppMetaRepository().getNavigationTitleIconUrl();
                    isLogo = viewModel.getTemplateAppMetaRepository().getNavigationTitleType() == NavigationTitle.Type.Logo;
                    isTitle = viewModel.getTemplateAppMetaRepository().getNavigationTitleType() == NavigationTitle.Type.ContentTitle;
                }

                // Set view visibility
                if ((dirtyFlags & 6L) != 0) {
                    if (isLogo) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                if ((dirtyFlags & 6L) != 0) {
                    if (isTitle) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
                iconVisibility = (isLogo) ? View.VISIBLE : View.GONE;
                titleVisibility = (isTitle) ? View.VISIBLE : View.GONE;
            }

            // The LiveData is fetched on every pass that has any bit set, so switching view models
            // moves the registration to the new title.
            LiveData<String> title = null;
            if (viewModel != null) {
                // read viewModel.title
                title = viewModel.getTitle();
            }
            // Registering under local field 0 makes later title changes reach onFieldChange and set bit 1;
            // passing null drops the previous registration.
            updateLiveDataRegistration(0, title);

            // A LiveData with no value yet gives null text.
            if (title != null) {
                // read viewModel.title.getValue()
                titleText = title.getValue();
            }
        }

        if ((dirtyFlags & 6L) != 0) {
            this.icon.setVisibility(iconVisibility);
            ImageUtilsKt.loadImage(this.icon, iconUrl);
            this.titleView.setVisibility(titleVisibility);
        }

        // Text is set on every pass with any of the three bits, including title emissions that
        // arrive through bit 0x1.
        if ((dirtyFlags & 7L) != 0) {
            TextBinder.setText(this.titleView, titleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        // Only a whole-object change (BR._all), which is what a LiveData emission reports, marks
        // the text dirty. Returning true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable TemplateAppMetaViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.viewModel == variableId) {
            setViewModel((TemplateAppMetaViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
