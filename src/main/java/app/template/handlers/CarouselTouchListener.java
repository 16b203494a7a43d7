/*
 * Stops a carousel banner's automatic scrolling when the user touches a child view whose direct
 * parent is a CarouselBannerIndicatorView, by cancelling and discarding the timer in the banner's
 * autoScroll holder.
 */
package app.template.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.Timer;

import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView;

public final class CarouselTouchListener implements View.OnTouchListener {

    public CarouselTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int i = CarouselBannerIndicatorView.DEFAULT_SELECTION;
        ViewParent parent = v.getParent();
        CarouselBannerIndicatorView carouselBannerIndicatorView = null;
        // Touches on views with any other parent are ignored.
        if (parent instanceof CarouselBannerIndicatorView) {
            carouselBannerIndicatorView = (CarouselBannerIndicatorView) parent;
        }
        // Touching the banner stops the automatic scrolling
        if (carouselBannerIndicatorView != null) {
            TimerHolder timerHolder = carouselBannerIndicatorView.autoScroll;
            Timer timer = timerHolder.timer;
            if (timer != null) {
                timer.cancel();
            }
            // A cancelled Timer cannot schedule new tasks, so the field is cleared and a null
            // timer marks scrolling as stopped.
            timerHolder.timer = null;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
