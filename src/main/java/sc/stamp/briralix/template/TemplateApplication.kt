package sc.stamp.briralix.template

import android.app.Application
import app.briralix.Briralix
import app.briralix.BriralixConfig
import com.google.firebase.FirebaseApp
import j0.z_2
import java.util.Locale

/**
 * The program's start: creates the shared Briralix object before any screen opens.
 */
class TemplateApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Briralix sets up Crashlytics, so Firebase comes first; a no-op when its provider already ran.
        FirebaseApp.initializeApp(this)
        Briralix.instance = Briralix(
            this,
            BriralixConfig(this, BriralixConfig.ServerEnvironment.Production, Locale.getDefault().language),
            z_2(getString(R.string.app_name)),
        )
    }
}
