/*
 * Loads component screens through ScreenViewModel from a StandInServer shared by the class. It
 * checks the section layouts of screen 1 and that an unknown id ends in GeneralError. It also
 * feeds HTML snippets to ComposableHtmlRenderer.parse to check how inline nodes fold into spans,
 * how inline CSS is read and that an unsupported tag makes parsing throw.
 */
package app.component.screen

import app.briralix.Briralix
import app.ui.compose.ComposableHtmlRenderer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.data.screen.component.Text
import sc.stamp.briralix.data.screen.component.TextContent
import sc.stamp.briralix.data.screen.layout.DividerLayout
import sc.stamp.briralix.data.screen.layout.HorizontalGridLayout
import sc.stamp.briralix.data.screen.layout.SpacerLayout
import sc.stamp.briralix.data.screen.layout.VerticalGridLayout
import sc.stamp.briralix.model.composablehtml.css.CssColor
import sc.stamp.briralix.model.composablehtml.css.CssFontWeight
import sc.stamp.briralix.model.composablehtml.html.Element
import sc.stamp.briralix.model.composablehtml.html.TextNode
import screen.ScreenViewModel
import testsupport.StandInServer
import testsupport.settle

/**
 * The component screen's data: ScreenViewModel loads screen 1 (tmpl/screens) from the server
 * stand-in, and the structured text of its components goes through the composable HTML model.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentScreenTest {

    /**
     * settle waits until the state leaves Loading, so the returned value is the first settled
     * state, Ready or an error.
     */
    private fun ScreenViewModel.awaitSettled(): ComponentScreen.UiState {
        settle { uiStateFlow.value !is ComponentScreen.UiState.Loading }
        return uiStateFlow.value
    }

    @Test
    fun loadReachesReadyWithTheSeedSectionsAndTheirTextParses() {
        // Each test builds its own view model over the shared screen repository.
        val viewModel = ScreenViewModel(Briralix.authSession.screenRepository)
        viewModel.load("1", "3")
        val state = viewModel.awaitSettled()
        assertTrue("state: $state", state is ComponentScreen.UiState.Ready)
        // Ready carries the screen; the !! would throw if it did not.
        val sections = state.screen!!.sections
        // The seed's section order is fixed: two vertical grids around a divider and a spacer,
        // then a horizontal grid.
        assertEquals(listOf(VerticalGridLayout::class, DividerLayout::class, SpacerLayout::class, VerticalGridLayout::class,
            HorizontalGridLayout::class), sections.map { it.layout::class })
        // Both of the first two sections must hold a Text with exactly one TextContent; the casts
        // and single() throw otherwise.
        val texts = sections.take(2).map { ((it.components as Text).contents.single() as TextContent).structuredText }

        // The second text is one paragraph holding the seed sentence.
        val paragraph = ComposableHtmlRenderer.parse(texts[1]).single()
        assertTrue(paragraph is Element.Paragraph)
        // The paragraph wraps one span whose only node prints as the sentence.
        assertEquals(
            "Scan the QR code at the counter to check in and get a stamp.",
            ((paragraph as Element).nodes.single() as Element.Span).nodes.single().toString(),
        )
    }

    @Test
    fun unknownScreenGivesAGeneralErrorWithoutAScreen() {
        val viewModel = ScreenViewModel(Briralix.authSession.screenRepository)
        // An id the server does not know settles in GeneralError and leaves screen null.
        viewModel.load("999", "1")
        val state = viewModel.awaitSettled()
        assertTrue("state: $state", state is ComponentScreen.UiState.GeneralError)
        assertEquals(null, state.screen)
    }

    @Test
    fun inlineStylesMergeIntoOneSpanAndUnknownTagsFailTheList() {
        val nodes = ComposableHtmlRenderer.parse(
            "<span style=\"color: #F00; font-weight: bold\">Sale</span> today<br>only",
        )
        // Neighbouring inline nodes fold into one span: styled span, text, br, text.
        val span = nodes.single() as Element.Span
        // The four nodes are the styled span, " today", the br and a span around "only".
        assertEquals(4, span.nodes.size)
        val styled = span.nodes[0] as Element.Span
        // The short hex #F00 expands to FF0000 and gains a trailing alpha FF, giving eight digits.
        assertEquals(CssColor("FF0000FF"), styled.css.color)
        assertEquals(CssFontWeight.BOLD, styled.css.fontWeight)
        assertTrue(span.nodes[2] is Element.Br)
        // The trailing text is wrapped in its own span, holding one TextNode with text "only".
        assertEquals("only", (span.nodes[3] as Element.Span).nodes.single().let { (it as TextNode).text })
        // A paragraph shown inline folds with the text after it too.
        assertEquals(2, (ComposableHtmlRenderer.parse("<p style=\"display: inline\">a</p>b").single() as Element.Span).nodes.size)

        // An unsupported tag such as h2 makes parse throw IllegalArgumentException rather than
        // skip the element.
        val error = runCatching { ComposableHtmlRenderer.parse("<h2>How to use the app</h2>") }.exceptionOrNull()
        assertTrue("error: $error", error is IllegalArgumentException)
    }

    /**
     * One StandInServer is opened before the class's tests and closed after them.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
