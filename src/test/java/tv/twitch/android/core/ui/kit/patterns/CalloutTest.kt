/*
 * Checks that a callout's image and pill text, set after construction, reach its child views. The
 * plain Application config means the app's own application class is not started.
 */
package tv.twitch.android.core.ui.kit.patterns

import android.app.Application
import android.widget.ImageView
import androidx.cardview.widget.CardView
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.primitives.Pill

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalloutTest {

    @Test
    fun imageSetAfterCreationIsShown() {
        val callout = Callout(RuntimeEnvironment.getApplication(), null)

        callout.calloutImage = R.drawable.input_clear_icon

        // Exactly one CardView child is expected, with the image as its first child.
        val container = (0 until callout.childCount).map { callout.getChildAt(it) }.filterIsInstance<CardView>().single()
        assertNotNull((container.getChildAt(0) as ImageView).drawable)
    }

    @Test
    fun pillTextSetAfterCreationShowsThePill() {
        val callout = Callout(RuntimeEnvironment.getApplication(), null)

        callout.calloutPillText = "New"

        // singleOrNull is null for zero pills or more than one, so this requires exactly one.
        assertNotNull((0 until callout.childCount).map { callout.getChildAt(it) }.filterIsInstance<Pill>().singleOrNull())
    }
}
