/*
 * Builds a toggle row by hand from a title view and a switch with the menu module's ids, then
 * attaches a SimpleToggleRowPresenter to it. Flipping the switch should emit a single ToggleChange
 * carrying the new state.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import android.app.Application
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.shared.ui.menus.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleToggleRowPresenterTest {

    @Test
    fun flippingTheSwitchEmitsToggleChange() {
        val context = RuntimeEnvironment.getApplication()
        val switch = Switch(context).apply { id = R.id.simple_toggle_switch }
        val row = LinearLayout(context).apply {
            addView(TextView(context).apply { id = R.id.simple_toggle_title })
            addView(switch)
        }
        val presenter = SimpleToggleRowPresenter()
        val events = mutableListOf<SimpleToggleRowPresenter.ToggleEvent>()
        // Subscribed before attach, so any event fired while attaching would also be recorded. The
        // single expected event shows there is none.
        presenter.observeToggleEvents().subscribe { events.add(it) }
        // android.R.string.ok only serves as the row's title resource.
        presenter.attach(SimpleToggleRowViewDelegate(row, android.R.string.ok))

        // Setting isChecked in code fires the switch's change listener, so no touch is needed.
        switch.isChecked = true

        assertEquals(listOf(SimpleToggleRowPresenter.ToggleEvent.ToggleChange(true)), events)
    }
}
