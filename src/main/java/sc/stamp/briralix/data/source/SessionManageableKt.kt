@file:JvmName("SessionManageableKt")

package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse

/**
 * Delete the session by reset the [AuthDataSource]
 */
fun SessionManageable.deleteSession() {
    // Clears the stored session through the auth data source's own reset.
    authDataSource.reset()
}

/**
 * Save the user session into the [AuthDataSource]
 * @param user the new user which has logged in
 */
fun SessionManageable.saveSession(user: DataAndMetaResponse<User, Token>) {
    authDataSource.setUser(user.data)
    // The user is written before the token, so the two values are saved one after the other, not
    // as one step.
    authDataSource.token = user.meta.token
}

/**
 * Save the user session into the [AuthDataSource]
 * @param user the new user which has logged in
 */
fun SessionManageable.saveSession(user: Data<User>) {
    // Only the user is replaced; any stored token is left unchanged.
    authDataSource.setUser(user)
}
