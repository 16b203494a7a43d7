/*
 * The three kinds of flow a state machine can drive.
 */
package sc.stamp.briralix.model.shopify

enum class StateMachineType {
    SHOPPING, REGISTRATION, LOGIN
}
