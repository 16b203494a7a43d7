/*
 * Declares the data-binding holder for a barcode card layout. It exposes the card's image view and
 * text view and one bindable barcode variable, which a concrete subclass sets through setBarcode.
 * The static bind method attaches a holder to a view already inflated from the barcode card layout
 * and casts the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import sc.stamp.briralix.data.OriginalHomeMeta;

public abstract class BarcodeCardBinding extends ViewDataBinding {
    public static final int ZERO;

    @Bindable
    public OriginalHomeMeta.BarcodeCard mBarcode;

    @NonNull
    public final ImageView barcodeImage;
    @NonNull
    public final MaterialTextView barcodeText;

    static {
        ZERO = 0;
    }

    public BarcodeCardBinding(Object _bindingComponent, View _root, ImageView barcodeImage,
            MaterialTextView barcodeText) {
        // A local field count of 0 means no observable fields are tracked for change callbacks.
        super(_bindingComponent, _root, 0);
        this.barcodeImage = barcodeImage;
        this.barcodeText = barcodeText;
    }

    public abstract void setBarcode(@Nullable OriginalHomeMeta.BarcodeCard Barcode);

    @NonNull
    public static BarcodeCardBinding bind(@NonNull View view) {
        return (BarcodeCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_common_barcode_card_item);
    }
}
