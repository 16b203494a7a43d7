/*
 * Loads the data for the "others" screen and publishes it through the view model's
 * `mutableUiState`. The item request stores metadata in `templateAppMetaRepository`. The card,
 * coupon and visibility tasks wait on that request before they read the metadata. The user request
 * does not read the metadata, so it runs alongside the item request. Login state is read once, and
 * when it is false, every user-specific part of the result comes out null or false.
 */
package sc.stamp.briralix.template.ui.others

import app.briralix.Briralix
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.base.referralUrl
import sc.stamp.briralix.data.type.UserCouponStatus

/**
 * Refreshes the screen state in place: it shows Loading, fetches the items and the user
 * concurrently, the card and coupons once the items have stored the preferences they read, then
 * publishes one Content state, or Error if any step throws.
 */
suspend fun OthersViewModel.load() {
    // Read once so that every task sees the same value. When it is false, the card, user and
    // coupons are null and both visibility flags are false.
    val isLoggedIn = Briralix.authRepository.isLoggedIn()

    // Becomes true only when the previous state was Content or Error, so a repeat load always
    // refetches. Because `update` may rerun its lambda, the flag only moves from false to true,
    // and a rerun gives the same result.
    var shouldRefresh = false
    mutableUiState.update {
        val current = uiState.value
        if (current is LoyaltyCardComposables.CardUiState.Content || current is LoyaltyCardComposables.CardUiState.Error) {
            shouldRefresh = true
        }
        // Loading replaces the old state for the whole fetch, so the screen never shows stale
        // content while the new data arrives.
        LoyaltyCardComposables.CardUiState.Loading
    }

    try {
        // If any child throws, `coroutineScope` cancels the other children and rethrows the error
        // to the catch below. It returns only after every child has finished.
        coroutineScope {
            val itemsDeferred: Deferred<List<OtherItem>> = async {
                // Cached items are reused unless they are empty, preferences are missing or a refresh was requested
                if (args.items.isEmpty() || templateAppMetaRepository.myPagePreference == null || shouldRefresh) {
                    // `getOrThrow` turns a failed result into an exception, which ends the whole
                    // load with an Error state.
                    val response =
                        appRepository.getTemplateAppItems(Briralix.requireInstance().config.miniAppId).getOrThrow()

                    // Every field is set before this task completes, so code that runs after
                    // `itemsDeferred.await()` reads the new values.
                    templateAppMetaRepository.apply {
                        shopCardId = response.meta.shopCardId
                        logoUrl = response.meta.icon.orEmpty()
                        referralUrl = response.referralUrl
                        termsUrl = response.meta.termsUrl
                        privacyPolicyUrl = response.meta.privacyPolicyUrl
                        needsLoadPhysicalCard = response.meta.needsLoadPhysicalCard
                        needsInputPromoCode = response.meta.needsInputPromoCode
                        shopifyShopDomain = response.meta.shopify?.shopDomain
                        // The custom domain falls back to the shop domain, so a Shopify block with
                        // only a shop domain gives both fields the same value.
                        shopifyCustomDomain =
                            response.meta.shopify?.customDomain ?: response.meta.shopify?.shopDomain
                        // A missing Shopify block leaves both flags false.
                        isShopifyMultipassAvailable = response.meta.shopify?.isMultipassAvailable ?: false
                        enablePointDiscount = response.meta.shopify?.enablePointDiscount ?: false
                        navigationTitleType =
                            response.meta.navibar?.title?.type ?: NavigationTitle.Type.ContentTitle
                        navigationTitleIconUrl = response.meta.navibar?.title?.icon
                        veldeNorShopDomain = response.meta.veldeNor?.shopDomain
                        veldeNorCustomDomain = response.meta.veldeNor?.customDomain
                        veldeNorUserName = response.meta.veldeNor?.userName
                        myPagePreference = response.meta.myPagePreference
                    }
                    // The items past the bottom navigation's four (ItemIndexFilter), as the shell hands them on.
                    response.data.drop(4).map { OtherItem.from(it) }
                } else {
                    // Reusing the cached items leaves the repository fields as an earlier load set
                    // them.
                    args.items
                }
            }

            val cardDeferred: Deferred<LoyaltyCardComposables.CardUiState.CardSummary?> = async {
                // When logged out, the task returns before waiting on the items.
                if (!isLoggedIn) return@async null
                // This waits for the metadata write, and it rethrows if the item request failed.
                itemsDeferred.await()
                val myPagePreference = templateAppMetaRepository.myPagePreference
                // A missing preference or `showCard` set to false means no card summary.
                if (myPagePreference == null || !myPagePreference.showCard) return@async null
                when (templateAppMetaRepository.myPagePreference?.cardFormat) {
                    null -> {
                        null
                    }

                    MyPagePreference.CardFormat.POINT -> {
                        val card = cardRepository.getTemplateCard(
                            Briralix.requireInstance().config.miniAppId,
                        ).getOrThrow().attributes
                        // The point card is stored in `pointCardRepository` before its summary is
                        // built.
                        pointCardRepository.setPointCard(card)
                        LoyaltyCardComposables.CardUiState.CardSummary.BarcodeCard(card)
                    }

                    MyPagePreference.CardFormat.STAMP -> {
                        val card = stampCardRepository.get(
                            Briralix.requireInstance().config.miniAppId,
                        ).getOrThrow().attributes
                        LoyaltyCardComposables.CardUiState.CardSummary.StampCard(
                            card.currentStamp,
                            card.currentUserStampFrame,
                            card.validUserStampCount,
                            card.stampDetailLinkUrl
                        )
                    }
                }
            }

            val userDeferred: Deferred<User?> = async {
                if (!isLoggedIn) return@async null

                // Only a logged-in user is fetched. This request does not wait on the items.
                userRepository.getUser().getOrThrow().attributes
            }

            val couponsDeferred: Deferred<List<UserCoupon>?> = async {
                // This waits for the items because `showCoupon` comes from the preference that the
                // item request stores.
                itemsDeferred.await()
                if (!isLoggedIn || !(templateAppMetaRepository.myPagePreference?.showCoupon
                        ?: false)
                ) return@async null
                // Fetches the first page of available coupons, at most five entries.
                couponRepository.getUserCoupons(
                    status = UserCouponStatus.AVAILABLE,
                    page = 1,
                    per = 5,
                ).getOrThrow().data.map { it.attributes }
            }
            // Both flags read repository fields set by the item request, so each waits on it
            // first.
            val isPhysicalCardVisibleDeferred =
                async { itemsDeferred.await(); isLoggedIn && templateAppMetaRepository.needsLoadPhysicalCard }
            val isPromoCodeVisibleDeferred =
                async { itemsDeferred.await(); isLoggedIn && templateAppMetaRepository.needsInputPromoCode }
            // Read directly from the configuration, with no request.
            val navigationIconVisibility = Briralix.requireInstance().config.otherViewIconHidden
            // The order of these awaits does not change the result, since every task must finish
            // before Content is built.
            val isPhysicalCardVisible = isPhysicalCardVisibleDeferred.await()
            val isPromoCodeVisible = isPromoCodeVisibleDeferred.await()
            val items = itemsDeferred.await()
            val card = cardDeferred.await()
            val user = userDeferred.await()
            val coupons = couponsDeferred.await()
            mutableUiState.update {
                LoyaltyCardComposables.CardUiState.Content(
                    navigationIconVisibility,
                    isLoggedIn,
                    isPhysicalCardVisible,
                    isPromoCodeVisible,
                    items,
                    card,
                    user,
                    coupons
                )
            }
        }
    } catch (e: Throwable) {
        // Any throwable from the scope replaces Loading with an Error state that carries it.
        mutableUiState.update { LoyaltyCardComposables.CardUiState.Error(e) }
    }
}
