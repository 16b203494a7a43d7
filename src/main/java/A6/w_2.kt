/*
 * Awaits checkAgreementStatusAsync, then passes j the negation of d() && c().
 */
package A6

class w_2(private val viewModel: OpenChatInfoViewModel) {
    suspend operator fun invoke() {
        val response = viewModel.checkAgreementStatusAsync()
        viewModel.n.j(!(response.d() && response.c()))
    }
}
