package app.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.R

@RunWith(RobolectricTestRunner::class)
class MainBindingTest {
    @Test
    fun templateActivityLayoutBindsItsViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val root = LayoutInflater.from(context).inflate(R.layout.template_activity, null, false)
        val binding = MainBindingImpl(object : androidx.databinding.DataBindingComponent {}, root)
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar)
        assertSame(root.findViewById(R.id.appBar), binding.appBar)
        assertSame(binding, androidx.databinding.DataBindingUtil.getBinding<MainBindingImpl>(root))
        binding.executePendingBindings()
    }
}
