/*
 * Checks a nullable string against a ValidationRule and wraps the outcome in a Result: Email needs
 * the whole string to match an address pattern, and Password needs at least requiredSize
 * characters.
 */
package app.template.handlers

import java.util.regex.Pattern

object InputValidator {
    sealed interface ValidationRule {
        data object Email : ValidationRule
        data class Password(val requiredSize: Int = 6) : ValidationRule
    }

    data class Result(val isValid: Boolean)

    fun validate(condition: ValidationRule, value: String?): Result {
        return when (condition) {
            ValidationRule.Email -> {
                val pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\$")
                // Null is matched as an empty string and so fails; "a@b" passes, while "a@b."
                // fails because each dot needs a character after it.
                val matcher = pattern.matcher(value ?: "")
                Result(isValid = matcher.matches())
            }
            is ValidationRule.Password -> {
                val requiredSize: Int = condition.requiredSize

                value?.let {
                    Result(isValid = it.length >= requiredSize)
                } ?: Result(isValid = false)
            }
        }
    }
}
