package app.style

import android.os.Bundle
import androidx.navigation.NavDirections

/** Navigation directions whose arguments are built by [toBundle] (the home layouts 8 and 9). */
interface NavArgs2 : NavDirections {
    fun toBundle(): Bundle

    /**
     * Rebuilt by toBundle on every read, so each caller gets a fresh Bundle.
     */
    override val arguments: Bundle
        get() = toBundle()
}
