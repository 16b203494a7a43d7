/*
 * Reloads the web page fragment it was built with whenever the attached view is clicked; the
 * clicked view itself is not used.
 */
package app.template.handlers;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final WebPageFragment fragment;

    public FragmentClickListener(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public final void onClick(View view) {
        WebPageFragment fragment = this.fragment;
        fragment.reload();
    }
}
