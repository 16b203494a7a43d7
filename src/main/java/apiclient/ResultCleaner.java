/*
 * On finalization, calls BasePendingResult.f with the held result's d field, then runs the
 * superclass finalizer.
 */
package apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultCleaner {
    public final BasePendingResult result;

    public ResultCleaner(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.f(this.result.d);
        super.finalize();
    }
}
