/*
 * Bundles the inputs for a user login: client id and secret, a uuid, an optional promo code, and
 * exactly one credential form.
 */
package sc.stamp.briralix.data.parameter

data class LoginUserParameters(
    val clientId: String,
    val clientSecret: String,
    val uuid: String,
    val user: Data,
    val promoCode: String? = null,
) {


    /**
     * Sealed, so a when over Data that covers Email and Facebook needs no else branch.
     */
    sealed class Data {
        data class Email(
            val email: String,
            val password: String
        ) : Data()

        data class Facebook(
            val fbId: String,
            val fbAccessToken: String,
            val firstName: String,
            val lastName: String,
            val email: String,
            val birthday: String,
            val gender: String,
        ) : Data()

    }

}
