/*
 * Carries an optional error and an empty flag as a one-shot event.
 */
package app.stamps

class ContentEvent(
    content: Content,
) : OneShotEvent<ContentEvent.Content>(content) {
    data class Content(
        val error: Throwable?,
        val empty: Boolean,
    )
}
