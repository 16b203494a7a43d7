/*
 * Loads the template's point card into the view model's shared holder, moving
 * pointCardDataLoadingState to LOADING and then LOADED, and storing either the card or the error.
 * Failures are logged and also sent to errorFlow.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.lifecycle.viewModelScope

import app.briralix.Briralix

import kotlinx.coroutines.launch

import timber.log.Timber

import sc.stamp.briralix.data.LoadingState

fun ECMigrationViewModel.load() {
    viewModelScope.launch {
        holderState.value = currentHolder.copy(
            pointCardDataLoadingState = LoadingState.LOADING
        )
        // The card is looked up by the mini app id taken from the global Briralix config.
        val templateId = Briralix.instance.config.miniAppId
        cardRepository.getTemplateCard(templateId)
            .onSuccess {
                holderState.value = currentHolder.copy(
                    pointCardData = it,
                    pointCardDataError = null
                )
            }
            .onFailure { e ->
                Timber.i(e)
                holderState.value = currentHolder.copy(
                    pointCardDataError = e
                )
                errorFlow.emit(e)
            }
        holderState.value = currentHolder.copy(
            pointCardDataLoadingState = LoadingState.LOADED
        )
    }
}
