/*
 * Layout directions; from uppercases its input before matching, so "row_reverse" finds
 * ROW_REVERSE, and an unknown name gives null.
 */
package sc.stamp.briralix.data.screen.attribute

enum class Direction {
	ROW,
	ROW_REVERSE,
	COLUMN,
	COLUMN_REVERSE;

	companion object {
		fun from(value: String) = entries
			.find { it.name == value.uppercase() }
	}
}
