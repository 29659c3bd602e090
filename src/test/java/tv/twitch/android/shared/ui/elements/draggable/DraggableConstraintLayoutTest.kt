/*
 * Checks that after setPositionOnScreen(BOTTOM_RIGHT), a 100 by 100 child of a 1000 by 1000
 * DraggableConstraintLayout sits at the bottom right corner. This must still hold once the layout
 * is measured and laid out again.
 */
package tv.twitch.android.shared.ui.elements.draggable

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraggableConstraintLayoutTest {

    @Test
    fun bottomRightCornerSurvivesTheNextLayout() {
        val context = RuntimeEnvironment.getApplication()
        val layout = DraggableConstraintLayout(context)
        val child = View(context)
        layout.addView(child, ConstraintLayout.LayoutParams(100, 100))
        val spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY)
        // A first full pass gives the child its size before the position changes.
        layout.measure(spec, spec)
        layout.layout(0, 0, 1000, 1000)

        layout.setPositionOnScreen(PositionOnScreen.BOTTOM_RIGHT)
        // The second pass checks that the corner still holds after relayout.
        layout.measure(spec, spec)
        layout.layout(0, 0, 1000, 1000)

        // 1000 minus the child's 100 gives 900, for both left and top.
        assertEquals(900, child.left)
        assertEquals(900, child.top)
    }
}
