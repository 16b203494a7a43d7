/*
 * Events queued in the messages screen state; only a refresh request exists.
 */
package sc.stamp.briralix.template.ui.messages

sealed interface MessagesEvent {
    data object Refresh : MessagesEvent
}
