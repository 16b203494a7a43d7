/*
 * Validates non-null values, reporting placeHolder as the sole entry when null.
 */
package app.stamps

class NullCheck<T : Any>(val placeHolder: Int) {
    fun validate(t: T?): ValidationResult {
        val valid = t != null
        return ValidationResult(if (valid) emptyList() else listOf(placeHolder), valid)
    }
}
