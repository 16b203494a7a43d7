/*
 * Holds the screen state in one MutableStateFlow, which starts as Loaded with an empty code and
 * the repository's referralUrl; uiStateFlow is the same flow under another name.
 */
package sc.stamp.briralix.template.ui.others

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.UserRepository

class PromoCodeInputViewModel(
    val userRepository: UserRepository,
    val templateAppMetaRepository: TemplateAppMetaRepository
) : ViewModel() {
    val uiState: MutableStateFlow<PromotionState> =
        MutableStateFlow(PromotionState.Loaded("", templateAppMetaRepository.referralUrl))
    val uiStateFlow: MutableStateFlow<PromotionState> = uiState
}
