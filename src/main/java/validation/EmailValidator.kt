/*
 * Checks an email address against Android's email pattern.
 */
package validation

import android.util.Patterns
import app.stamps.ValidationResult
import sc.stamp.briralix.R

class EmailValidator {
    fun validate(email: String?): ValidationResult {
        // Null or empty fails before the matcher runs.
        val valid = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        return ValidationResult(if (valid) emptyList() else listOf(R.string.error_validation_email), valid)
    }
}
