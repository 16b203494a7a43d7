/*
 * Key function that maps a message model to its id.
 */
package messages

import sc.stamp.briralix.model.MessageModel

object MessageIdGetter : Function1<MessageModel, Any> {

    override fun invoke(message: MessageModel): Any {
        return message.id
    }
}
