/*
 * Renders a titled switch from ToggleState and reports the user's switch flips as ToggleSwitched
 * events. The title is set once at construction, while render applies the checked and enabled
 * values for each new state.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.menus.R

class SimpleToggleRowViewDelegate(view: View, @StringRes titleRes: Int) :
        RxViewDelegate<SimpleToggleRowViewDelegate.ToggleState, SimpleToggleRowViewDelegate.ToggleSwitched>(view.context, view) {
    private val title: TextView = findView(R.id.simple_toggle_title)
    private val switch: Switch = findView(R.id.simple_toggle_switch)

    init {
        title.setText(titleRes)
    }

    override fun render(state: ToggleState) {
        // The listener is removed while isChecked is set, so a change made by render is not
        // reported back as a user flip; it is attached again afterwards.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = state.isToggled
        switch.isEnabled = state.isEnabled
        switch.setOnCheckedChangeListener { _, isToggled ->
            pushEvent(ToggleSwitched(isToggled))
        }
    }

    /**
     * isEnabled defaults to true, so ToggleState(isToggled) gives an interactive switch.
     */
    data class ToggleState(val isToggled: Boolean, val isEnabled: Boolean = true) : PresenterState, ViewDelegateState
    data class ToggleSwitched(val isToggled: Boolean) : ViewDelegateEvent
}
