package sc.stamp.briralix.template.ui.home

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.ui.TemplateActivity
import testsupport.StandInServer
import testsupport.installPlayServices

/**
 * The article cards of home layout 10 (app.ui.compose ArticleDetails and ArticleCard): label,
 * title and description of each article of tmpl/home, and a tap opens the article's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ArticleCardsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theArticleGroupsShowTheirCardsAndACardOpensItsLink() {
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        testsupport.settle { shows("Grand opening in Harajuku") }
        // A top article with its label, title and description; the multi-column cards with
        // label and title (their articles have no description).
        for (text in listOf("News", "Grand opening in Harajuku", "Our fourth shop opens on March 20.", "Iced latte at home", "Quick scones")) {
            assertTrue(text, shows(text))
        }
        // In the unmerged tree each label is its own node: the two multi-column cards each carry
        // Recipe.
        assertEquals(2, compose.onAllNodes(hasText("Recipe"), useUnmergedTree = true).fetchSemanticsNodes().size)

        // More than one clickable node may hold the title; the first is tapped.
        compose.onAllNodes(hasClickAction() and hasText("Quick scones")).onFirst().performClick()
        // peek leaves the intent in place; the next line consumes it.
        testsupport.settle { shadowOf(shell).peekNextStartedActivity() != null }
        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/recipes/scones", opened.dataString)
    }

    companion object {
        private lateinit var server: StandInServer

        // The seed with home layout 10, which shows the article groups.
        @BeforeClass @JvmStatic
        fun startServer() {
            val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
            // The swap matches the seed's exact spacing; if that text differs, nothing is replaced
            // and layout 1 is served.
            seed.writeText(File("stubs/server/data.json").readText().replace("\"type\": \"home_1\"", "\"type\": \"home_10\""))
            server = StandInServer("--data", seed.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
