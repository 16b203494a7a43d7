/*
 * Describes navigation to the component screen destination, carrying screen id, revision id and
 * title as Bundle arguments. Equality, hashing and toString use all three fields, so two
 * directions with the same values compare equal and collapse in sets or maps.
 */
package app.briralix

import android.os.Bundle
import androidx.navigation.NavDirections

public class ComponentScreenAction(
    public val screenId: String?,
    public val revisionId: String?,
    public val title: String,
) : NavDirections {
    /**
     * Builds a new Bundle on each read. A null id is stored as a null string under its key, not
     * left out.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("screen_id", this.screenId)
        result.putString("revision_id", this.revisionId)
        result.putString("title", this.title)
        return result
    }

    override val actionId: Int get() = app.briralix.R.id.action_global_component_screen

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != ComponentScreenAction::class) return false

        other as ComponentScreenAction

        if (screenId != other.screenId) return false
        if (revisionId != other.revisionId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a null String? uses Kotlin's null-safe extension, which returns 0, so null
        // ids hash without throwing.
        var result = screenId.hashCode()
        result = 31 * result + revisionId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * invoke passes its three arguments to the constructor unchanged, in the same order.
     */
    companion object {
        /** A screen link (screen_action/<id>): the screen of that id in its primary revision. */
        operator fun invoke(screenAction: String, screenActionJson: String?, title: String) =
            ComponentScreenAction(screenAction, screenActionJson, title)
    }

    override fun toString(): String =
        "ActionGlobalComponentScreen(screenId=${this.screenId}, revisionId=${this.revisionId}, title=${this.title})"
}
