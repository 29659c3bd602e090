/*
 * Binds a standalone toggle row view to the RxViewDelegate state and event flow. The constructor
 * fills the title, description and summary from string resources and configures the switch once.
 * After that, render sets the checked state from ToggleState, and user changes come out as
 * ToggleSwitched events through pushEvent.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.menus.R

class ToggleRowViewDelegate(
    view: View,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int? = null,
    @StringRes summaryRes: Int? = null,
    toggleId: Int = View.generateViewId(),
    saveEnabled: Boolean = false,
    model: PillViewModel? = null
) : RxViewDelegate<ToggleRowViewDelegate.ToggleState, ToggleRowViewDelegate.ToggleSwitched>(
    view
) {

    data class ToggleSwitched(val isToggled: Boolean) : ViewDelegateEvent
    data class ToggleState(val isToggled: Boolean) : ViewDelegateState
    class PillViewModel

    private val titleView: TextView = findView(R.id.menu_item_title)
    private val description: TextView = findView(R.id.menu_item_description)
    private val summary: TextView = findView(R.id.section_summary)
    private val pill: TextView = findView(R.id.pill)

    private val toggle: SwitchCompat = findView(R.id.toggle)

    init {
        titleView.text = context.getString(titleRes)
        val descriptionStr = descriptionRes?.let { context.getString(it) }
        description.setTextAndVisibilityIfValid(descriptionStr)
        val summaryStr = summaryRes?.let { context.getString(it) }
        summary.setTextAndVisibilityIfValid(summaryStr)
        // The default generated id keeps this switch's id distinct from other rows built from the
        // same layout. With saveEnabled false the switch skips view state saving, so its checked
        // state comes only from render.
        toggle.id = toggleId
        toggle.isSaveEnabled = saveEnabled
        renderPill(model)
    }

    private fun renderPill(model: PillViewModel?) {
        pill.setTextAndVisibilityIfValid(null)
    }

    override fun render(state: ToggleState) {
        // Detaching the listener first keeps the programmatic isChecked update from pushing a
        // ToggleSwitched event back out.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = state.isToggled
        toggle.setOnCheckedChangeListener { _, isToggled ->
            pushEvent(ToggleSwitched(isToggled))
        }
    }

}
