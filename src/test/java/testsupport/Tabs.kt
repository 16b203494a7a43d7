package testsupport

import sc.stamp.briralix.template.ui.TemplateActivity

/** Chooses the shell's bottom tab [index] once the server's menu holds it, waiting with [wait]. */
fun TemplateActivity.selectTab(index: Int, wait: (() -> Boolean) -> Unit = ::settle) {
    val menu = binding.bottomNav.menu
    // The menu fills from the server; index is zero-based, so it needs index + 1 entries.
    wait { menu.size() > index }
    binding.bottomNav.selectedItemId = menu.getItem(index).itemId
}
