package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon

/** What the coupon list calls when a coupon is tapped. */
typealias OpenCouponReference = (UserCoupon) -> Unit

/** What the coupon list calls to load its pages again. */
typealias RefreshCouponReference = () -> Unit
