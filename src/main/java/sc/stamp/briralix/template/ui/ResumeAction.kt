package sc.stamp.briralix.template.ui

/**
 * Relaunches TemplateActivity from the given activity, passing true to the launcher.
 */
class ResumeAction(private val activity: TemplateActivity) : Function0<Unit> {
    override fun invoke() {
        TemplateActivity.Launcher.launch(activity, true)
    }
}
