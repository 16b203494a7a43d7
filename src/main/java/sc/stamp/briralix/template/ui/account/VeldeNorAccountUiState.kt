package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User

/**
 * State of the STORES EC login form; every state keeps the entered email, password and country
 * region, and the states after a login also keep the logged-in user.
 */
sealed class VeldeNorAccountUiState {
    abstract val email: String
    abstract val password: String
    abstract val countryRegion: String

    data class Loaded(
        override val email: String,
        override val password: String,
        override val countryRegion: String,
    ) : VeldeNorAccountUiState()

    data class Succeeded(
        override val email: String,
        override val password: String,
        override val countryRegion: String,
        val user: User,
    ) : VeldeNorAccountUiState()

    data class Completed(
        override val email: String,
        override val password: String,
        override val countryRegion: String,
        val user: User,
    ) : VeldeNorAccountUiState()
}
