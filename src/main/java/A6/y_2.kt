/*
 * Suspending callable that simply forwards to b() on the view model's e.
 */
package A6

class y_2(private val viewModel: OpenChatInfoViewModel) {

    suspend operator fun invoke() = viewModel.e.b()
}
