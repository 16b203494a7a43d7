/*
 * Builds the list of cards shown above the regular home items from the home meta, and counts how
 * many of those cards the meta calls for. Both functions check the same meta conditions, and
 * TopSpacingDecoration uses the count to find the first item after the cards.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.briralix.Briralix
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.OriginalHomeMeta.TopBannerAttributes
import sc.stamp.briralix.data.type.OriginalHomeCardType
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * Cards go in a fixed order: barcode, brand group, top banners, shop branch banner. A null meta
 * gives an empty list, and each card needs both its meta field and its flag.
 */
internal fun buildCards(model: HomeWithMetaModel, viewModel: HomeViewModel) = ArrayList<Any>().also { cards ->
    model.meta?.barcodeCard?.let { barcodeCard ->
        if (model.meta.isBarcodeCard) {
            // A logged-in user gets two items, the barcode card and its point count. Anyone else
            // gets a single ViewModelItem in that slot.
            if (Briralix.authRepository.isLoggedIn()) {
                cards.add(BarcodeCardItem(barcodeCard))
                cards.add(PointItem(barcodeCard.point))
            } else {
                cards.add(ViewModelItem(viewModel))
            }
        }
    }
    model.meta?.brandGroup?.let {
        if (model.meta.isBrandGroupVisible) {
            // The brand group drops its top padding when no barcode card precedes it.
            cards.add(BrandGroupItem(viewModel, it, !model.meta.isBarcodeCard))
        }
    }
    model.meta?.topBanners?.let {
        if (model.meta.hasTopBanners) {
            cards.add(
                TopBannersItem(
                    viewModel,
                    it,
                    model.meta.topBannerAttributes ?: TopBannerAttributes.default,
                )
            )
        }
    }
    model.meta?.shopBranchBanner?.let {
        if (model.meta.shopBranchBanner != null) {
            cards.add(ShopBranchBannerItem(viewModel, it, true))
        }
    }
}

/**
 * Used by both buildCards and countCardItems to decide whether a barcode card is shown.
 */
internal val OriginalHomeMeta.isBarcodeCard: Boolean
    get() = cardType == OriginalHomeCardType.BARCODE && barcodeCard != null

internal val OriginalHomeMeta.hasTopBanners: Boolean
    get() = !topBanners.isNullOrEmpty()

// Number of card items placed before the regular home items
internal fun RecyclerView.countCardItems(meta: OriginalHomeMeta?) = if (meta != null) {
    (if (meta.isBarcodeCard) 2 else 0) +
            (if (meta.isBrandGroupVisible) 1 else 0) +
            (if (meta.hasTopBanners) 1 else 0) +
            (if (meta.shopBranchBanner != null) 1 else 0)
} else {
    // With no meta there are no cards, so the decoration's target position is 0.
    0
}
