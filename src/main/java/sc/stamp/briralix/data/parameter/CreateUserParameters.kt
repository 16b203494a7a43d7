/*
 * Holds the parameters for creating a user, with the user's details given as one of several Data
 * variants. The Full variant's Builder collects fields that may still be missing. Its validate
 * method gathers error message resource ids from the field validators, and build produces a Full
 * only once birthday and gender are set.
 */
package sc.stamp.briralix.data.parameter

import sc.stamp.briralix.R
import sc.stamp.briralix.data.type.Gender
import validation.EmailValidator
import app.stamps.NullCheck
import app.stamps.ValidationResult
import java.util.Date

data class CreateUserParameters(
  val clientId: String,
  val clientSecret: String,
  val uuid: String,
  val user: Data,
  val promoCode: String? = null
) {

  sealed class Data {
    data class Simple(
      val birthday: Date,
      val gender: Gender
    ) : Data()

    data class Shopify(
      val email: String,
      val password: String,
      val birthday: Date?,
      val gender: Gender?
    )

    data class Facebook(
      val fbId: String,
      val fbAccessToken: String,
      val firstName: String,
      val lastName: String,
      val email: String,
      val birthday: String,
      val gender: String
    ) : Data()

    /**
     * Birthday and gender are required, while email and password may be null.
     */
    data class Full(
      val email: String?,
      val password: String?,
      val birthday: Date,
      val gender: Gender,
      val lastName: String? = null,
      val firstName: String? = null
    ) : Data() {

      class Builder(
        val email: String?,
        val password: String?,
        val birthday: Date?,
        val gender: Gender?,
        val lastName: String?,
        val firstName: String?
      ) {
        /**
         * Returns null when birthday or gender is null, and passes the other fields through as
         * they are. It does not call validate, so a built Full may still hold values that fail
         * validation.
         */
        fun build(): Full? = birthday
          ?.let { birthday ->
            gender?.let { gender ->
              Full(
                email, password, birthday, gender, lastName, firstName
              )
            }
          }

        /**
         * Throws an IllegalStateException with no message in the cases where build returns null.
         */
        fun buildOrThrow() = build() ?: throw IllegalStateException()

        fun validate(requiredPassword: Boolean): ValidationResult {
          // Email and password are checked when required or when either of them was entered
          val checkCredentials = requiredPassword || !email.isNullOrEmpty() || !password.isNullOrEmpty()
          // Every applicable validator runs, so errors for all fields are reported together. For
          // example, with requiredPassword false, email "" and password null, only birthday and
          // gender are checked.
          val results = sequenceOf(
            if (checkCredentials) EMAIL_VALIDATOR.validate(email) else null,
            if (checkCredentials) PASSWORD_VALIDATOR.validate(password) else null,
            BIRTHDAY_VALIDATOR.validate(birthday),
            GENDER_VALIDATOR.validate(gender)
          ).filterNotNull()
          val errors = results.flatMap { it.messageResourceIds }.toList()
          // The result is valid only when every validator that ran reports isValid.
          val valid = results.all { it.isValid }
          return ValidationResult(errors, valid)
        }

        /**
         * These validators are shared by every Builder instance.
         */
        companion object {
          val EMAIL_VALIDATOR = EmailValidator()

          val PASSWORD_VALIDATOR = NullCheck<String>(
            R.string.error_validation_empty_field
          )

          val BIRTHDAY_VALIDATOR = NullCheck<Date>(
            R.string.error_validation_birthday
          )

          val GENDER_VALIDATOR = NullCheck<Gender>(
            R.string.error_validation_gender
          )
        }
      }
    }
  }
}
