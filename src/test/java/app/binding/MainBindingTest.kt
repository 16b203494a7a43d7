/*
 * Inflates template_activity under Robolectric and checks that it yields MainBindingImpl. It also
 * checks that the view fields match the views found by id and that the binding can be read back
 * from its root. A second test checks how the generated mapper treats root tags and layouts it
 * does not know.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.ui.TemplateBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.R

@RunWith(RobolectricTestRunner::class)
class MainBindingTest {
    /**
     * The context is wrapped in a Material Components theme so that views in the layout needing
     * such a theme can inflate.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
    private val inflater = LayoutInflater.from(context)

    /** template_activity inflates through the app's data-binding mapper, as TemplateActivity does. */
    @Test
    fun templateActivityLayoutInflatesThroughTheMapper() {
        // A null parent with attachToParent false makes the binding's root a standalone view.
        val binding = DataBindingUtil.inflate<TemplateBinding>(inflater, R.layout.template_activity, null, false)
        assertTrue(binding is MainBindingImpl)
        assertSame(binding.root.findViewById(R.id.toolbar), binding.toolbar)
        assertSame(binding.root.findViewById(R.id.appBar), binding.appBar)
        assertSame(binding.root.findViewById(R.id.bottomNav), binding.bottomNav)
        // getBinding on the root returns the same object, so the binding is attached to its root
        // view.
        assertSame(binding, DataBindingUtil.getBinding<TemplateBinding>(binding.root))
        binding.executePendingBindings()
        // The static TemplateBinding.inflate goes through the same mapper and also yields
        // MainBindingImpl.
        assertTrue(TemplateBinding.inflate(inflater) is MainBindingImpl)
    }

    /** A registered layout needs its own root tag; a view of no binding layout gets no binding. */
    @Test
    fun mapperChecksTheRootTag() {
        val mapper = sc.stamp.briralix.DataBinderMapperImpl()
        val wrongTag = FrameLayout(context).apply { tag = "layout/home_1_fragment_0" }
        // A root tag naming another layout is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, wrongTag, R.layout.template_activity) }
        // A root with no tag at all also fails, as a RuntimeException.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, FrameLayout(context), R.layout.template_activity) }
        // For a layout the mapper does not register, it returns null whatever the tag is.
        assertNull(mapper.getDataBinder(null, wrongTag, R.layout.abc_action_bar_title_item))
        // Tag strings carry a "_0" suffix that getLayoutId maps back to the layout id.
        assertEquals(R.layout.home_9_fragment, mapper.getLayoutId("layout/home_9_fragment_0"))
    }
}
