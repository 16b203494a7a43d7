package app.support;

import android.view.KeyEvent;
import android.view.View;

import app.click.KeyboardDispatcher;

/**
 * Sets a binding's key listener on a view. The binding handles no key itself, so every key goes
 * on to the view.
 */
public final class KeyboardListenerAdapter implements View.OnKeyListener {

    private final KeyboardDispatcher dispatcher;

    public KeyboardListenerAdapter(KeyboardDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false never consumes a key, so the view's own handling runs for every event.
        return false;
    }
}
