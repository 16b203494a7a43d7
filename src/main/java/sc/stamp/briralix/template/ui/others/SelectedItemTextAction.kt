/*
 * Passes the selected stamp card's stampDetailLink to onCopy, or an empty string when the link is
 * null.
 */
package sc.stamp.briralix.template.ui.others

internal class SelectedItemTextAction(
    private val onCopy: (String) -> Unit,
    private val selected: LoyaltyCardComposables.CardUiState.CardSummary.StampCard
): ()->Unit {
    override fun invoke() {
        return onCopy(selected.stampDetailLink.orEmpty())
    }

}
