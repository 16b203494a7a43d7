/*
 * Abstract data-binding base for the shop map fragment layout. It exposes the layout's title,
 * nested indicator binding, fragment container, floating action button, progress bar and banner
 * pager as final fields. It also holds a ShopMapViewModel that a concrete subclass receives
 * through setModel. Instances come from inflate, and the views are fixed at construction while the
 * model can be replaced later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.indicator.IndicatorWrapperBinding;
import app.shop.ui.ShopMapViewModel;
import sc.stamp.briralix.template.ui.WrapHeightViewPager;

public abstract class FragmentShopsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final WrapHeightViewPager bannerPager;
    public final FloatingActionButton fab;
    public final FragmentContainerView fragmentContainer;
    public final IndicatorWrapperBinding indicator;
    /**
     * Not final and not assigned by the constructor, so it stays null until setModel is called on
     * the concrete binding.
     */
    public ShopMapViewModel model;
    public final ProgressBar progressBar;
    public final MaterialTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentShopsBinding(Object obj, View view, MaterialTextView materialTextView, IndicatorWrapperBinding indicatorView, FragmentContainerView fragmentContainerView, FloatingActionButton floatingActionButton, ProgressBar progressBarView, WrapHeightViewPager wrapHeightViewPager) {
        // The third argument is the count of observed local fields handed to ViewDataBinding.
        super(obj, view, 5);
        this.titleView = materialTextView;
        this.indicator = indicatorView;
        this.fragmentContainer = fragmentContainerView;
        this.fab = floatingActionButton;
        this.progressBar = progressBarView;
        this.bannerPager = wrapHeightViewPager;
    }

    public static FragmentShopsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal builds the binding registered for shop_map_fragment with the default
        // component, and attachToRoot decides whether the new view joins root.
        return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.shop_map_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(ShopMapViewModel shopMapViewModel);
}
