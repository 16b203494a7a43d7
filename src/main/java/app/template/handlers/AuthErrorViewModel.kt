/*
 * A view model that holds the user and point card repositories and has no logic of its own.
 */
package app.template.handlers

import androidx.lifecycle.ViewModel
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.UserRepository

class AuthErrorViewModel(
    val userRepository: UserRepository,
    val pointCardRepository: PointCardRepository,
) : ViewModel()
