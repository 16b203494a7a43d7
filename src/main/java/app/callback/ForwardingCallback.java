package app.callback;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Iterator;

import app.template.handlers.WebPageFragment;
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment;

/**
 * One class serves several callback interfaces; kind picks the branch inside a, and owner must
 * match the type that branch casts to.
 */
public final class ForwardingCallback implements Y3.a_2.o_2, Y3.a_2.m_2, SwipeRefreshLayout.f_2, j1.f_2.a_2 {
    public final int kind;
    public final Object owner;

    public ForwardingCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void a() {
        switch (this.kind) {
            // Any kind other than 2 lands here and reloads the web page fragment.
            default:
                WebPageFragment webPageFragment = (WebPageFragment) this.owner;
                i7.Intrinsics.f(webPageFragment, "this$0");
                webPageFragment.reload();
                return;
            case 2:
                VeldeNorWebViewFragment veldeNorWebViewFragment = (VeldeNorWebViewFragment) this.owner;
                i7.Intrinsics.f(veldeNorWebViewFragment, "this$0");
                p3.r_2 viewBinding = veldeNorWebViewFragment.binding;
                // A null binding means the view is not available; Intrinsics.l throws, so the
                // throw null after it is never reached.
                if (viewBinding != null) {
                    ((WebView) viewBinding.X).reload();
                    return;
                } else {
                    i7.Intrinsics.l("binding");
                    throw null;
                }
        }
    }

    @Override
    public void i() {
        androidx.fragment.app.J_2.b_2 controller = (androidx.fragment.app.J_2.b_2) this.owner;
        i7.Intrinsics.f(controller, "this$0");
        controller.a();
    }

    /**
     * Nodes are scanned in list order and the first handler returning true stops the scan.
     */
    @Override
    public boolean e(a4.e_2 filter) {
        // Returns true as soon as a matching node's handler returns true
        D_2 applier = (D_2) this.owner;
        i7.Intrinsics.f(applier, "this$0");
        Iterator iterator = applier.f.iterator();
        while (iterator.hasNext()) {
            G_2 element = (G_2) iterator.next();
            if (element instanceof w0_2) {
                w0_2 binding = (w0_2) element;
                // A w0_2 whose key does not match falls through to the v_2 check below rather than
                // being skipped.
                if (i7.Intrinsics.a(binding.b, filter)) {
                    h7.Function1 mapperFunction = binding.d;
                    boolean handled = false;
                    if (mapperFunction != null) {
                        // Only an exact Boolean.TRUE result counts; null or any other value means
                        // not handled.
                        handled = i7.Intrinsics.a(mapperFunction.invoke(filter), Boolean.TRUE);
                    }
                    if (handled) {
                        return true;
                    }
                    // A matching w0_2 that declines moves on to the next node.
                    continue;
                }
            }
            if (element instanceof v_2) {
                h7.Function1 function1 = (h7.Function1) ((v_2) element).e.getValue();
                boolean handled = false;
                if (function1 != null) {
                    handled = i7.Intrinsics.a(function1.invoke(filter), Boolean.TRUE);
                }
                if (handled) {
                    return true;
                }
            }
        }
        // Reached when the list is empty or no handler returns true.
        return false;
    }
}
