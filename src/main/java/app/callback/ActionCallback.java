/*
 * Gathers four unrelated callbacks behind one class, each casting the shared owner to the type it
 * needs: inset padding for a fragment, a piecewise transfer curve, barcode scan dispatch for the
 * code reader screen, and forwarding a task's outcome to a completion source. The instance keeps
 * no state besides owner, so which methods can be called depends on the object it was built with.
 */
package app.callback;

import android.net.Uri;
import android.view.View;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import codereader.CheckinContinuationKt;
import codereader.CodeReaderViewModel;
import codereader.LoadPhysicalCardContinuationKt;
import sc.stamp.briralix.template.ui.TemplateActivity;
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity;

public final class ActionCallback implements Continuation<Object, Object>, DoubleFunction, OnApplyWindowInsetsListener, BarcodeCallback {
    /**
     * Each method casts owner to a different type, so calling a method whose type doesn't match
     * the object passed in throws ClassCastException.
     */
    public final Object owner;

    public ActionCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Applies the larger of the two bottom insets to the view and consumes the insets
        Fragment fragment = (Fragment) this.owner;
        Insets systemBarsInsets = insets.getInsets(8);
        Object componentActivity = fragment.requireActivity();
        Insets bottomInsets;
        // Under TemplateActivity the second inset counts as zero, so only the first inset's bottom
        // matters; for example, bottoms of 0 and 48 give padding 48 elsewhere but 0 here.
        if (componentActivity instanceof TemplateActivity) {
            bottomInsets = Insets.NONE;
        } else {
            bottomInsets = insets.getInsets(2);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.max(systemBarsInsets.bottom, bottomInsets.bottom));
        // Returning CONSUMED keeps child views from receiving these insets; left, top and right
        // padding are left as they were.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public double invoke(double x) {
        TransferParameters function = (TransferParameters) this.owner;
        // At or above d the curve is (a·x + b)^gamma + e, and below it the line c·x + f; with a=1,
        // b=0, gamma=2, e=0, c=0.5, f=0 and d=0.1, x=0.5 gives 0.25 and x=0.05 gives 0.025.
        if (x >= function.getD()) {
            return Math.pow((function.getA() * x) + function.getB(), function.getGamma()) + function.getE();
        }
        return (function.getC() * x) + function.getF();
    }

    @Override
    public void barcodeResult(BarcodeResult textResult) {
        // Only the first scan is handled once the pending flag is set
        int defaultMode = CodeReaderActivity.DEFAULT_MODE;
        CodeReaderActivity activity = (CodeReaderActivity) this.owner;
        CodeReaderViewModel viewModel = activity.getViewModel();
        if (!viewModel.getPending()) {
            viewModel.setPending(true);
            Result rawResult = textResult.getResult();
            String scannedText = rawResult.getText();
            // Ordinal 0 treats the scanned text as a URI for check-in, and ordinal 1 passes the
            // raw text to physical card loading; for other ordinals, pending has already been set
            // and no call follows.
            int intVal = viewModel.getReaderType().ordinal();
            if (intVal == 0) {
                String originalText;
                Uri scanUri;
                originalText = rawResult.getText();
                scanUri = Uri.parse(originalText);
                CheckinContinuationKt.checkin(viewModel, scanUri);
            } else if (intVal == 1) {
                LoadPhysicalCardContinuationKt.loadPhysicalCard(viewModel, scannedText);
            }
        }
    }

    // Forwards the task's result, or its exception if there is one, to the completion source
    @Override
    public Object then(Task<Object> task) {
        boolean resultSuccess = task.isSuccessful();
        TaskCompletionSource<Object> callback = (TaskCompletionSource<Object>) this.owner;
        if (resultSuccess) {
            Object result = task.getResult();
            callback.setResult(result);
        } else {
            // A failed task with no exception, such as a cancelled one, leaves the completion
            // source unset; the continuation's own return value is always null.
            if (task.getException() != null) {
                Exception exception = task.getException();
                callback.setException(exception);
            }
        }
        return null;
    }
}
