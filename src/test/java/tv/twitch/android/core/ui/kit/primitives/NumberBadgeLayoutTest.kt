/*
 * Checks that clearing the badge layout's anchor view removes it while the layout keeps its badge.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NumberBadgeLayoutTest {
    @Test
    fun clearingTheAnchorRemovesItAndKeepsTheBadge() {
        val context = RuntimeEnvironment.getApplication()
        val layout = NumberBadgeLayout(context, null)
        layout.anchorView = View(context)

        layout.anchorView = null

        assertNull(layout.anchorView)
        // The single remaining child is the badge, so the anchor was removed.
        assertEquals(1, layout.childCount)
    }
}
