/*
 * Inflates activity_ec_migration without a parent and keeps its root and toolbar, so the activity
 * can show the root and use the toolbar directly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import sc.stamp.briralix.template.R

/** View binding of activity_ec_migration: the toolbar above the migration's nav host. */
class ActivityEcMigrationBinding(private val rootView: View, val toolbar: MaterialToolbar) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityEcMigrationBinding {
            val root = inflater.inflate(R.layout.activity_ec_migration, null, false)
            // The toolbar is looked up once here, and a layout without R.id.toolbar fails this
            // non-null parameter.
            return ActivityEcMigrationBinding(root, root.findViewById(R.id.toolbar))
        }
    }
}
