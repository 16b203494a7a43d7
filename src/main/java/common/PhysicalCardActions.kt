package common

import android.app.Activity
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity

/** A loaded physical card closes the code reader with a successful result. */
class PhysicalCardActions(private val activity: CodeReaderActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The result is set before finish so the caller receives RESULT_OK. Set after finish, it
        // would not arrive.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
