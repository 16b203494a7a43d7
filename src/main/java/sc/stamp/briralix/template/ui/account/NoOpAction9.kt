/*
 * An empty callback shared wherever a () -> Unit parameter should do nothing.
 */
package sc.stamp.briralix.template.ui.account

val NoOpAction: () -> Unit = {}
