/*
 * Singleton object that declares no members, state or behaviour of its own.
 */
package app.ui.compose

object DefaultHolder
