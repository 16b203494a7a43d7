/*
 * Anchor positions; from uppercases its input to match an entry name and returns null for any name
 * it doesn't recognise.
 */
package sc.stamp.briralix.data.screen.attribute

enum class Position {
	BOTTOM,
	BOTTOM_CENTER,
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
	CENTER,
	LEFT,
	LEFT_MIDDLE,
	RIGHT,
	RIGHT_MIDDLE,
	TOP,
	TOP_CENTER,
	TOP_LEFT,
	TOP_RIGHT;

	companion object {
		fun from(value: String) = entries
			.find { it.name == value.uppercase() }
	}
}
