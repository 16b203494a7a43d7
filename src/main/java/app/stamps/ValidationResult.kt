/*
 * Holds the outcome of a validation as a flag plus string resource ids, turns the ids into
 * newline-joined localized text, and compares and hashes by both fields.
 */
package app.stamps

import android.content.Context

class ValidationResult(
    val messageResourceIds: List<Int>,
    val isValid: Boolean
) {
    /**
     * An empty id list yields an empty string.
     */
    fun errorMessage(context: Context) =
        messageResourceIds.map(context::getString).joinToString("\n")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationResult) return false

        if (isValid != other.isValid) return false
        if (messageResourceIds != other.messageResourceIds) return false

        return true
    }

    override fun hashCode() = 31 * isValid.hashCode() + messageResourceIds.hashCode()

    override fun toString(): String {
        return "ValidationResult(isValid=$isValid, messageResourceIds=$messageResourceIds)"
    }
}
