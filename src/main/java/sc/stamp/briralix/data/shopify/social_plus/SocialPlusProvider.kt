package sc.stamp.briralix.data.shopify.social_plus

import D5.b_2

internal enum class SocialPlusProvider {
    /**
     * The annotation value "line" is the serialized name, so renaming the constant does not change
     * what is written or read.
     */
    @b_2("line") LINE,
}
