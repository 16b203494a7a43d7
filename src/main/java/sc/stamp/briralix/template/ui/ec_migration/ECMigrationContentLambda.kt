/*
 * Builds the migration screen as a composable invoked through operator invoke. It creates one
 * ScaffoldState, starts the screen's coroutines in LaunchedEffect blocks, registers an on-resume
 * action, and draws ScaffoldContent inside a Scaffold. Effects keyed on Unit start once when this
 * enters composition. Effects keyed on viewModel.effectKey() are cancelled and relaunched whenever
 * that key changes. The same scaffoldState goes to the snackbar coroutine and to the Scaffold, so
 * both work on one snackbar host.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import sc.stamp.briralix.template.ui.ec_migration.OnResumeObserver

class ECMigrationContentLambda(
    private val viewModel: ECMigrationViewModel,
    private val fragment: ECMigrationFragment
) {
    @Composable
    operator fun invoke() {
        // レイアウトで使用するState等を定義
        val scaffoldState = rememberScaffoldState()

        LaunchedEffect(Unit) {
            ShowSnackbarCoroutine(scaffoldState, fragment, viewModel)
        }
        LaunchedEffect(viewModel.effectKey()) {
            InitialLoadCoroutine(viewModel)
        }
        LaunchedEffect(viewModel.effectKey()) {
            RefreshCoroutine(viewModel)
        }

        OnResumeObserver {
            OnResumeAction(viewModel)
        }

        LaunchedEffect(Unit) {
            CollectErrorsCoroutine(fragment, viewModel)
        }

        Scaffold(scaffoldState = scaffoldState) {
            ScaffoldContent(fragment, viewModel, it)
        }
    }
}
