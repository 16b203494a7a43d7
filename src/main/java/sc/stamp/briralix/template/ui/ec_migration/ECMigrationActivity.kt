/*
 * Hosts the EC migration navigation graph. It inflates the view binding and routes the toolbar's
 * navigation button to back handling. It then builds the graph with the shared destinations added.
 * A listener keeps the window title matching the current destination's label.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import databinding.ActivityEcMigrationBinding
import navigation.SharedNavGraph
import sc.stamp.briralix.R
import app.support.ActivityUtils

class ECMigrationActivity : AppCompatActivity() {
  companion object {
    const val NO_FLAGS = 0
  }
  private lateinit var binding: ActivityEcMigrationBinding

  private lateinit var navController: NavController

  override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate, so the style is applied before the base activity runs its own
    // creation steps.
    ActivityUtils.applyStatusBarStyle(this)
    super.onCreate(savedInstanceState)
    ActivityEcMigrationBinding.inflate(layoutInflater).apply {
      binding = this
      setContentView(this.root)

      setSupportActionBar(toolbar)

      // The toolbar's navigation icon goes through the back-pressed dispatcher, so it acts like
      // the system back button, including any registered callbacks.
      toolbar.setNavigationOnClickListener {
        onBackPressedDispatcher.onBackPressed()
      }

      navController = this@ECMigrationActivity.findNavController(R.id.nav_host_fragment_content_main)
      // ナビゲーショングラフを読み込み、共通の遷移先を追加してから設定する
      val graph = navController.navInflater.inflate(R.navigation.ec_migration_navigation)
      SharedNavGraph.addTo(graph, navController.navInflater)
      navController.setGraph(graph, null)

      // Fires on every destination change, so the title follows whatever label the current
      // destination has, including a null label.
      navController.addOnDestinationChangedListener { _, destination, _ ->
        title = destination.label
      }
    }
  }
}
