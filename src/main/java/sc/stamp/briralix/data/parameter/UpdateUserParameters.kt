/*
 * Wraps one of four kinds of user update data (login credentials, Facebook tokens, Twitter tokens
 * or profile fields) in a single parameter object. Profile values can come from an existing User
 * in two ways. The secondary constructor keeps any non-null argument and otherwise falls back to
 * the user's value. The Builder validates the user's email, password, birthday and gender, then
 * copies the user's fields. In both paths the password never comes from the User, only from the
 * caller.
 */
package sc.stamp.briralix.data.parameter

import validation.EmailValidator
import app.stamps.NullCheck
import app.stamps.ValidationResult
import sc.stamp.briralix.R
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender
import java.util.Date

data class UpdateUserParameters(
        val user: UpdateUserParameters.Data
) {
    /**
     * Sealed, so a when over Data can cover Login, Facebook, Twitter and Profile without an else
     * branch.
     */
    sealed class Data {
        data class Login(val email: String, val password: String) : UpdateUserParameters.Data()

        data class Facebook(
                val fbId: String,
                val fbAccessToken: String,
                val fbUsername: String
        ) : UpdateUserParameters.Data()

        data class Twitter(
                val twId: Long,
                val twAccessToken: String,
                val twAccessSecret: String,
                val twScreenName: String
        ) : UpdateUserParameters.Data()

        data class Profile(
                val firstName: String?,
                val lastName: String?,
                val email: String?,
                val password: String?,
                val birthday: Date?,
                val gender: Gender?,
                val tel: String?,
                val zipCode: String?,
                val address: String?) : UpdateUserParameters.Data() {
            /**
             * Each given argument wins over the user's stored value, e.g. Profile(user, tel =
             * "123") keeps every user field but tel. Password has no fallback and stays null
             * unless passed.
             */
            constructor(
                    user: User,
                    firstName: String? = null,
                    lastName: String? = null,
                    email: String? = null,
                    password: String? = null,
                    birthday: Date? = null,
                    gender: Gender? = null,
                    tel: String? = null,
                    zipCode: String? = null,
                    address: String? = null
            ) : this(
                    firstName = firstName ?: user.firstName,
                    lastName = lastName ?: user.lastName,
                    email = email ?: user.email,
                    password = password,
                    birthday = birthday ?: user.birthday,
                    gender = gender ?: user.gender,
                    tel = tel ?: user.tel,
                    zipCode = zipCode ?: user.zipCode,
                    address = address ?: user.address
            )

            class Builder(val user: User, val password: String?) {
                fun validate(): ValidationResult {
                    // Elvis binds tighter than the comparison, so a null password and an empty one
                    // both give length 0 and count as no password.
                    val hasPassword = password?.length ?: 0 > 0
                    // The email is checked when a password is set or an email is already present
                    val isSnsRecord = hasPassword || (user.email?.length ?: 0) > 0

                    // Skipped checks add null entries. With no password and no stored email, only
                    // birthday and gender are checked, and those two always run.
                    return listOf(
                            if (isSnsRecord) EMAIL_VALIDATOR.validate(user.email) else null,
                            if (hasPassword) PASSWORD_VALIDATOR.validate(password) else null,
                            BIRTHDAY_VALIDATOR.validate(user.birthday),
                            GENDER_VALIDATOR.validate(user.gender)).let {
                        // Messages from all non-null results are joined in list order. The result
                        // is valid only if every check that ran passed, since null entries count
                        // as valid.
                        ValidationResult(it.map { it?.messageResourceIds }.flatMap { it ?: emptyList() }, it.all { it?.isValid ?: true })
                    }
                }

                // Copies the user's fields as they are plus the builder's password. It does not
                // call validate itself.
                fun build(): Data.Profile = Data.Profile(
                        firstName = user.firstName,
                        lastName = user.lastName,
                        email = user.email,
                        password = password,
                        birthday = user.birthday,
                        gender = user.gender,
                        tel = user.tel,
                        zipCode = user.zipCode,
                        address = user.address
                )

                // Held in the companion, so every Builder shares one instance of each validator.
                companion object {
                    val EMAIL_VALIDATOR: EmailValidator = EmailValidator()
                    val PASSWORD_VALIDATOR: NullCheck<String> = NullCheck(R.string.error_validation_empty_field)
                    val BIRTHDAY_VALIDATOR: NullCheck<Date> = NullCheck(R.string.error_validation_birthday)
                    val GENDER_VALIDATOR: NullCheck<Gender> = NullCheck(R.string.error_validation_gender)
                }
            }
        }
    }
}
