package app.callback;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import codereader.CheckinContinuation;
import codereader.CodeReaderViewModel;
import codereader.LoadPhysicalCardContinuation;
import app.packageinfo.FragmentFinder;
import sc.stamp.briralix.template.ui.TemplateActivity;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity;

public final class ActionCallback implements Y3.a_2.c_2, i4.a_2, a0.h_2, q3.a_2.a_3, o1.v_2, p6.a_2 {
    public final Object owner;

    public ActionCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public o1.T_2 f(View view, o1.T_2 insets) {
        // Applies the larger of the two bottom insets to the view and consumes the insets
        Fragment fragment = (ShopifyWebViewFragment) this.owner;
        i7.Intrinsics.f(fragment, "this$0");
        i7.Intrinsics.f(view, "v");
        o1.T_2.j_2 objImpl = insets.a;
        f1.b_2 systemBarsInsets = objImpl.f(8);
        i7.Intrinsics.e(systemBarsInsets, "getInsets(...)");
        Object componentActivity = fragment.Y();
        f1.b_2 bottomInsets;
        // Inside TemplateActivity the second inset is zero, so only the system bar inset applies.
        if (componentActivity instanceof TemplateActivity) {
            bottomInsets = f1.b_2.e;
        } else {
            bottomInsets = objImpl.f(2);
        }
        i7.Intrinsics.c(bottomInsets);
        // Using the larger bottom value keeps content clear of whichever inset is taller; for
        // example 48 and 300 pad by 300.
        A0.F_2.B(view, Math.max(systemBarsInsets.d, bottomInsets.d));
        // Returning the consumed insets stops them being passed on to child views.
        return o1.T_2.b;
    }

    @Override
    public double g(double x) {
        a0.o_2 function = (a0.o_2) this.owner;
        i7.Intrinsics.f(function, "$function");
        // Piecewise curve: at or above e, use the power segment (b·x + c)^a + f; below e, the
        // linear d·x + g.
        if (x >= function.e) {
            return Math.pow((function.b * x) + function.c, function.a) + function.f;
        }
        return (function.d * x) + function.g;
    }

    @Override
    public void a(p6.c_2 textResult) {
        // Only the first scan is handled once the pending flag is set
        int defaultMode = CodeReaderActivity.DEFAULT_MODE;
        CodeReaderActivity activity = (CodeReaderActivity) this.owner;
        i7.Intrinsics.f(activity, "this$0");
        CodeReaderViewModel viewModel = activity.getViewModel();
        // The flag is never cleared here, so later scans are ignored until something else resets
        // it.
        if (!viewModel.pending) {
            viewModel.pending = true;
            L5.h_2 rawResult = textResult.a;
            String scannedText = rawResult.a;
            // Ordinal 0 treats the text as a URI for check-in; ordinal 1 treats it as a physical
            // card code; other ordinals do nothing.
            int intVal = viewModel.readerType.ordinal();
            if (intVal == 0) {
                String originalText;
                Uri scanUri;
                originalText = rawResult.a;
                i7.Intrinsics.e(originalText, "getText(...)");
                scanUri = Uri.parse(originalText);
                s7.BuildersKt.b(FragmentFinder.getViewModelScope(viewModel), null, null, new CheckinContinuation(viewModel, scanUri, null), 3);
            } else if (intVal == 1) {
                i7.Intrinsics.c(scannedText);
                s7.BuildersKt.b(FragmentFinder.getViewModelScope(viewModel), null, null, new LoadPhysicalCardContinuation(viewModel, scannedText, null), 3);
            }
        }
    }

    // Forwards the task's result, or its exception if there is one, to the completion source
    @Override
    public Object c(i4.g_2 task) {
        boolean resultSuccess = task.m();
        i4.h_2 callback = (i4.h_2) this.owner;
        if (resultSuccess) {
            Object result = task.i();
            callback.b(result);
        } else {
            // A failed task with no exception leaves the completion source untouched.
            if (task.h() != null) {
                Exception exception = task.h();
                callback.a(exception);
            }
        }
        return null;
    }

    @Override
    public Object e() {
        o3.q_2 target = (o3.q_2) this.owner;
        // Each memo from R() is passed to target.c with the argument 1, in the order R() returns
        // them.
        for (i3.s_2 memo : target.b.R()) {
            target.c.a(memo, 1);
        }
        return null;
    }
}
