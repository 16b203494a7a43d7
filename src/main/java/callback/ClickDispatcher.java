package callback;

import android.view.View;

/**
 * Click listener of a data binding: forwards the click to the binding with the source id of the
 * bound expression.
 */
public final class ClickDispatcher implements View.OnClickListener {

    private final ClickCallback listener;
    /**
     * Fixed at construction, so one listener class serves many bound expressions.
     */
    private final int sourceId;

    public ClickDispatcher(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on; only sourceId tells clicks apart.
        listener.onClick(sourceId);
    }

    public interface ClickCallback {
        void onClick(int sourceId);
    }
}
