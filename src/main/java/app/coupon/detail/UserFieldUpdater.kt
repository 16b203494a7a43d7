/*
 * Returns a text-change callback that writes typed text into a Compose state. Variant 0 replaces a
 * string state outright, and any other variant treats the state as holding a User.
 */
package app.coupon.detail

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.User

@Suppress("UNCHECKED_CAST")
fun UserFieldUpdater(state: MutableState<*>, variant: Int): (String) -> Unit =

    {

        when (variant) {

            0 -> (state as MutableState<String>).value = it

            else -> {

                val userState = state as MutableState<User>

                // copy swaps only the email and assigns a new User object, so readers of the state
                // see the change.
                userState.value = userState.value.copy(email = it)

            }

        }

    }
