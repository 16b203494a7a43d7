/*
 * Base binding for a card with an icon, a title and an action button, holding a nullable
 * HomeViewModel that subclasses store through setViewModel. The static bind attaches to an
 * existing view with the default binding component and the barcode card login layout, then casts
 * the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTextButtonBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialTextView title;

    @Nullable
    public HomeViewModel viewModel;

    public ImageTextButtonBinding(Object _bindingComponent, View root, ImageView icon, MaterialTextView title, MaterialButton actionButton) {
        // Passes zero observed local fields, so nothing here is watched for change.
        super(_bindingComponent, root, 0);
        this.icon = icon;
        this.title = title;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @NonNull
    public static ImageTextButtonBinding bind(@NonNull View view) {
        return (ImageTextButtonBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_common_barcode_card_login_item);
    }
}
