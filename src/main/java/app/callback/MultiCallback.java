package app.callback;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.concurrent.ScheduledFuture;

import app.binding.WebPageBinding;
import app.packageinfo.FragmentFinder;
import app.shop.ui.LoadShopAction;
import app.shop.ui.ShopListViewModel;
import app.support.DialogUtilsKt;

import sc.stamp.briralix.data.Checkin;
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment;
import sc.stamp.briralix.template.ui.screen.ComponentScreenFragment;
import sc.stamp.briralix.template.ui.shops.ShopsPageFragment;

public final class MultiCallback implements Y3.a_2.i_2, Y3.a_2.q_2, androidx.activity.result.a_2,
        com.google.android.material.tabs.d_2.b_2, SwipeRefreshLayout.f_2, a0.h_2, i4.c_2 {
    public final int kind;
    public final Object owner;

    public MultiCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void a() {
        switch (this.kind) {
            // Any kind other than 4 reloads the backup web view of the Shopify fragment.
            default:
                ShopifyWebViewFragment shopifyWebViewFragment = (ShopifyWebViewFragment) this.owner;
                i7.Intrinsics.f(shopifyWebViewFragment, "this$0");
                WebPageBinding webPageBinding = shopifyWebViewFragment.binding;
                if (webPageBinding != null) {
                    webPageBinding.backupWebView.reload();
                    return;
                } else {
                    i7.Intrinsics.l("binding");
                    throw null;
                }
            case 4:
                ShopsPageFragment shopsFragment = (ShopsPageFragment) this.owner;
                i7.Intrinsics.f(shopsFragment, "this$0");
                ShopListViewModel viewModel = shopsFragment.getViewModel();
                Boolean loading = Boolean.TRUE;
                // The loading flag is set before the load is launched, so observers see loading
                // first.
                viewModel.isLoading.j(loading);
                s7.BuildersKt.b(FragmentFinder.getViewModelScope(viewModel), null, null, new LoadShopAction(viewModel, null), 3);
                return;
        }
    }

    @Override
    public double g(double x) {
        a0.n_2 colorSpace = (a0.n_2) this.owner;
        i7.Intrinsics.f(colorSpace, "this$0");
        // The transformed value is clamped between e and f by the y helper.
        return n7.m_2.y(colorSpace.k.g(x), colorSpace.e, colorSpace.f);
    }

    @Override
    public void c(i4.g_2 task) {
        ((ScheduledFuture) this.owner).cancel(false);
    }

    @Override
    public void b(Object result) {
        // Shows the returned check-in's title and detail when the activity finished with RESULT_OK
        ActivityResult activityResult = (ActivityResult) result;
        ComponentScreenFragment componentScreenFragment = (ComponentScreenFragment) this.owner;
        i7.Intrinsics.f(componentScreenFragment, "this$0");
        Intent intentData;
        Checkin checkin;
        // -1 is RESULT_OK; a missing intent or missing check-in extra shows nothing.
        if (activityResult.x == -1 && (intentData = activityResult.y) != null && (checkin = (Checkin) D.q0_2.C(intentData, "sc.stamp.briralix.template.intent_checkin")) != null) {
            DialogUtilsKt.showFragmentMessage(componentScreenFragment, checkin.getTitle(), checkin.getDetail());
        }
    }
}
