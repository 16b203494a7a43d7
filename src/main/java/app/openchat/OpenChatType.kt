package app.openchat

import sc.stamp.briralix.R

/**
 * A room's category; label is the string the category picker lists for it. Only the value the code
 * names is known.
 */
enum class OpenChatType(val label: Int) {
    /**
     * label is a string resource id, not the text itself.
     */
    NotSelected(R.string.open_chat_type_not_selected)
}
