/*
 * Formats a number with the default locale's grouping and decimal rules.
 */
package app.format

import java.text.NumberFormat

fun formatNumber(value: Number): String = NumberFormat.getNumberInstance().format(value)
