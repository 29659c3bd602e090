/*
 * Checks that the insets holder follows only its latest root view: once the root moves from first
 * to second, insets dispatched to second reach the observer exactly once.
 */
package tv.twitch.android.core.activities

import android.app.Activity
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowInsetsHolderTest {
    @Test
    fun aNewRootReplacesTheHeldOneAndPassesOnItsInsets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = FrameLayout(activity)
        val second = FrameLayout(activity)
        // Both candidate roots sit in the activity's content view, so they are attached when
        // insets are dispatched.
        activity.setContentView(FrameLayout(activity).apply {
            addView(first)
            addView(second)
        })
        val holder = WindowInsetsHolder()
        // The observer subscribes before any root is set, so every emission after a root change is
        // counted.
        val insets = holder.observe(WindowInsetsCompat.Type.systemBars()).test()

        holder.setRootView(first)
        holder.setRootView(second)
        ViewCompat.dispatchApplyWindowInsets(second, WindowInsetsCompat.Builder().build())

        assertEquals(1, insets.valueCount())
    }
}
