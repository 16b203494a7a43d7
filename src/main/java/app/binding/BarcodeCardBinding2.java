/*
 * Binds a barcode card from a BarcodeCard value. setBarcode stores the value and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings redraws the barcode image and its caption whenever
 * either bit is set. The code string and its type go to the image helper, and the same string,
 * passed through reverseAndChunk, becomes the caption.
 */
package app.binding;

import adapters.TextBinder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import app.graphics.util.ReverseAndChunkKt;
import app.support.ImageUtilsKt;
import sc.stamp.briralix.R;
import sc.stamp.briralix.data.OriginalHomeMeta;
import sc.stamp.briralix.data.type.BarcodeType;

public final class BarcodeCardBinding2 extends BarcodeCardBinding {

    /**
     * Maps the device image to slot 3 so that mapBindings collects it, even though nothing in this
     * class binds it.
     */
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.deviceImage, 3);
    }

    /**
     * Hands the two bound views to the parent; the private constructor below adds tag clearing and
     * the first invalidation.
     */
    public BarcodeCardBinding2(Object _bindingComponent, View root, ImageView barcodeImage, MaterialTextView barcodeText) {
        super(_bindingComponent, root, barcodeImage, barcodeText);
    }

    public BarcodeCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndices));
    }

    private BarcodeCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        dirtyFlags = -1L;
        this.barcodeImage.setTag(null);
        this.barcodeText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setBarcode(@Nullable OriginalHomeMeta.BarcodeCard barcode) {
        this.mBarcode = barcode;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OriginalHomeMeta.BarcodeCard barcode = this.mBarcode;
        String barcodeString = null;
        String spacedBarcode = null;
        BarcodeType barcodeType = null;
        // Mask 3 covers both the barcode bit and the full-refresh bit, so flags 1 or flags 2 each
        // give a non-zero value and trigger a redraw.
        long barcodeDirty = _dirtyFlags & 3;

        if (barcodeDirty != 0) {
            // With a null barcode, the code and type stay null and those nulls are still passed
            // on, so the helpers receive null rather than the previous code.
            if (barcode != null) {
                barcodeString = barcode.getCode();
                barcodeType = barcode.getCodeType();
            }
            spacedBarcode = ReverseAndChunkKt.reverseAndChunk(barcodeString);
        }
        if (barcodeDirty != 0) {
            ImageUtilsKt.showBarcode(this.barcodeImage, barcodeString, barcodeType);
            TextBinder.setText(this.barcodeText, spacedBarcode);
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
        synchronized (this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    /**
     * Accepts only the barcode id; every other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.barcode == variableId) {
            setBarcode((OriginalHomeMeta.BarcodeCard) variable);
        } else {
            return false;
        }
        return true;
    }
}
