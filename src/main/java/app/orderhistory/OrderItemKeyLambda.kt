package app.orderhistory

// Content type of every order item row; always null.
object OrderItemKeyLambda : (Any?) -> Any? {
    /**
     * Returning null puts every order row under the same content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
