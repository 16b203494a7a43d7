/*
 * Unwraps a Data<Message> into a model that exposes its id, link and Message attributes directly.
 */
package sc.stamp.briralix.model

import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.Data

data class MessageModel(
    val id: String,
    val link: String,
    val attributes: Message
){
    companion object {
        /**
         * Copies the three wrapper fields across unchanged.
         */
        fun from(data: Data<Message>): MessageModel {
            return MessageModel(
                id = data.id,
                link = data.link,
                attributes = data.attributes
            )
        }
    }
}
