package tv.twitch.android.shared.chromecast.view

import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChromecastControllerDialogFragmentTest {
    /** The fragment manager rebuilds a shown dialog after a configuration change through the public no-arg constructor. */
    @Test
    fun theDialogFragmentIsRebuiltOnRestore() {
        val fragment = FragmentFactory().instantiate(
            javaClass.classLoader!!,
            ChromecastControllerDialogFragment::class.java.name
        )
        assertTrue(fragment is ChromecastControllerDialogFragment)
    }
}
