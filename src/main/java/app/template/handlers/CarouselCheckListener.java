/*
 * Forwards a check in the carousel's indicator radio group to the carousel, so the banner moves to
 * the page for the checked button.
 */
package app.template.handlers;

import android.widget.RadioGroup;

import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView;

public final class CarouselCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CarouselBannerIndicatorView carouselView;

    public CarouselCheckListener(CarouselBannerIndicatorView carouselBannerIndicatorView) {
        this.carouselView = carouselBannerIndicatorView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        CarouselBannerIndicatorView carouselView = this.carouselView;
        // The view id of the checked button goes to the static selectPage helper, not a page
        // index.
        CarouselBannerIndicatorView.selectPage(carouselView, checkedId);
    }
}
