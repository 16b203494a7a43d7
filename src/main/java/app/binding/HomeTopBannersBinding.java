/*
 * Applies a TopBannerAttributes value to the home top banners layout. The root layout gets top and
 * bottom padding converted from dp to pixels, and the banner pager gets the aspect ratio and left
 * and right padding in dp. setBanners stores the value, sets dirty bit 1 and requests a rebind,
 * invalidateAll sets bit 2, and executeBindings acts when either bit is present. A null value or
 * null padding resets all these values to zero.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sc.stamp.briralix.R;
import sc.stamp.briralix.data.OriginalHomeMeta;
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView;
import sc.stamp.briralix.template.ui.home.HomeCommonTopBannersViewPager;

public final class HomeTopBannersBinding extends TopBannersBaseBinding {
    /**
     * Maps the indicator's view id to binding slot 2, so mapBindings finds it by id while the root
     * and pager in slots 0 and 1 are found by their tags.
     */
    public static final SparseIntArray viewIds;
    // Bit 1: banner attributes changed, bit 2: full rebind requested
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public HomeTopBannersBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private HomeTopBannersBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (HomeCommonTopBannersViewPager) bindings[1], (CarouselBannerIndicatorView) bindings[2]);
        // All bits set so that anything checking for pending work before invalidateAll runs sees the binding
        // as dirty.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.pager.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OriginalHomeMeta.TopBannerAttributes topBannerAttributes = this.banners;
        // Only bottom starts at 0 here because the null-padding branch below leaves it untouched.
        float bottom = 0.0f;
        float aspectRatio;
        float top;
        float left;
        float right;
        if ((dirty & 3) != 0) {
            OriginalHomeMeta.TopBannerPadding padding;
            if (topBannerAttributes != null) {
                padding = topBannerAttributes.getPadding();
                aspectRatio = topBannerAttributes.getAspectRatio();
            } else {
                padding = null;
                aspectRatio = 0.0f;
            }
            if (padding != null) {
                right = padding.getRight();
                top = padding.getTop();
                left = padding.getLeft();
                bottom = padding.getBottom();
            } else {
                right = 0.0f;
                top = 0.0f;
                left = 0.0f;
            }
        } else {
            // These zeros only satisfy definite assignment; the apply block below tests the same
            // mask and does not run in this case.
            right = 0.0f;
            aspectRatio = 0.0f;
            top = 0.0f;
            left = 0.0f;
        }
        if ((dirty & 3) != 0) {
            View view = this.rootLayout;
            Context context = view.getContext();
            // Bottom padding in dp is multiplied by display density and rounded: 8 at density 2.75
            // gives 22 pixels. The root's left, right and top padding are kept as they are.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), kotlin.math.MathKt.roundToInt(bottom * context.getResources().getDisplayMetrics().density));
            View view2 = this.rootLayout;
            Context context2 = view2.getContext();
            // Same conversion for top: 5 dp at density 1.5 gives 7.5, which roundToInt turns into
            // 8. The call re-reads the current bottom padding, so the value set just above
            // survives.
            int pixels = kotlin.math.MathKt.roundToInt(top * context2.getResources().getDisplayMetrics().density);
            view2.setPadding(view2.getPaddingLeft(), pixels, view2.getPaddingRight(), view2.getPaddingBottom());
            HomeCommonTopBannersViewPager view3 = this.pager;
            // Unlike the root padding, the aspect ratio and the left and right padding go to the
            // pager unconverted.
            view3.setAspectRatio(aspectRatio);
            HomeCommonTopBannersViewPager view4 = this.pager;
            view4.setPaddingDpLeft(left);
            HomeCommonTopBannersViewPager view5 = this.pager;
            view5.setPaddingDpRight(right);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with bit 2; mask 3 includes it, so the next pass reapplies
            // padding and aspect ratio even when no banners were ever set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.TopBannersBaseBinding
    public final void setBanners(OriginalHomeMeta.TopBannerAttributes topBannerAttributes) {
        this.banners = topBannerAttributes;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.indicator, 2);
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the banners variable is accepted; any other id returns false.
        if (sc.stamp.briralix.BR.banners == variableId) {
            setBanners((OriginalHomeMeta.TopBannerAttributes) variable);
        } else {
            return false;
        }
        return true;
    }
}
