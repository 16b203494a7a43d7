/*
 * Fills a barcode card from fixed content. One constant code string supplies both a CODE128 image
 * and its chunked text, and a tap on the action button publishes a refresh event on the view
 * model. Only bit 2, set by invalidateAll, drives any view change. Setting the view model sets bit
 * 1, which executeBindings ignores, because the model is read only at click time.
 */
package app.binding;

import adapters.TextBinder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import callback.ClickDispatcher;
import app.graphics.util.ReverseAndChunkKt;
import app.home.HomeViewModel;
import app.stamps.OneShotEvent;
import app.support.ImageUtilsKt;
import kotlin.Unit;
import sc.stamp.briralix.R;
import sc.stamp.briralix.data.type.BarcodeType;

public final class BarcodeBinding extends ImageTextButtonBinding implements ClickDispatcher.ClickCallback {

    /**
     * Maps layout ids that are not bound here to slots 4 to 7 of the bindings array so that
     * mapBindings still collects them. Slot 0 is the root and slots 1 to 3 are the icon, title and
     * button.
     */
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    public final ClickDispatcher clickListener;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.loading, 4);
        viewIndices.put(R.id.loadingText, 5);
        viewIndices.put(R.id.barcodeGuide, 6);
        viewIndices.put(R.id.barcodeGuide2, 7);
    }


    public BarcodeBinding(DataBindingComponent bindingComponent, View root) {
        // Uses eight slots: the root layout, the three bound views and the four extra views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIndices));
    }

    private BarcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialButton) bindings[3]);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.title.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The view model is read when the tap happens, so one set after binding is still used; a
        // null model makes the tap a no-op.
        HomeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            MutableLiveData<OneShotEvent<Unit>> clicks = viewModel.getRefreshEvent();
            clicks.setValue(new OneShotEvent<>(Unit.INSTANCE));
        }
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String sampleBarcode = "00000000000000000";
        if ((_dirtyFlags & 2L) != 0) {
            ImageUtilsKt.showBarcode(this.icon, sampleBarcode, BarcodeType.CODE128);
            // The same string feeds both the image and the text, so the two always show the same
            // code; the text goes through reverseAndChunk first.
            TextBinder.setText(this.title, ReverseAndChunkKt.reverseAndChunk(sampleBarcode));
            this.actionButton.setOnClickListener(this.clickListener);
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
        // Only bit 2 is ever set here, so every full refresh redraws the barcode and reattaches
        // the button listener.
        synchronized (this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
