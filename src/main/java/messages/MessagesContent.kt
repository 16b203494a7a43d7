/*
 * Message screen state holding pending events and the ids of messages marked read.
 */
package messages

import sc.stamp.briralix.template.ui.messages.MessagesEvent

data class MessagesContent(
    val events: List<MessagesEvent> = emptyList(),
    val readMessageIds: List<String> = emptyList()
) {
    override fun toString(): String = "Content(events=$events, readMessageIds=$readMessageIds)"
}
