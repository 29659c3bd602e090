/*
 * Connects the watch streaks debug menu layout to the presenter's State and turns user input into
 * Event objects. The listeners set up in init push one event per toggle change, reset click, text
 * edit or share status choice. render writes the State back into the same widgets, so each control
 * shows the presenter's current values. The text field is only rewritten when its content differs
 * from the state, so text that already matches is left as the user typed it.
 */
package tv.twitch.android.shared.community.debug.watchstreaks

import android.view.View
import androidx.appcompat.app.AlertDialog
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.Toggle
import tv.twitch.android.core.ui.kit.primitives.input.TextInput
import tv.twitch.android.shared.community.debug.R
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus

/**
 * Every view is looked up once from root by id, so the inflated layout must contain each id or the
 * lookups fail when the delegate is built.
 */
class WatchStreaksDebugMenuViewDelegate(root: View) :
    RxViewDelegate<WatchStreaksDebugMenuPresenter.State, WatchStreaksDebugMenuViewDelegate.Event>(root) {
    private val theaterDebugMenuEnabledSwitch =
        root.findViewById<Toggle>(R.id.watch_streaks_theater_debug_menu_enabled_toggle)
    private val resetNewItemIndicator =
        root.findViewById<View>(R.id.watch_streaks_debug_reset_new_item_indicator)
    private val queryResponseEnabledSwitch =
        root.findViewById<Toggle>(R.id.watch_streaks_debug_query_response_enabled)
    private val queryResponseValueTextInput =
        root.findViewById<TextInput>(R.id.watch_streaks_debug_query_response_value)
    private val queryResponseShareStatusInput =
        root.findViewById<TextInput>(R.id.watch_streaks_debug_query_response_share_status_input)
    private val queryResponseShareStatusTouchTarget =
        root.findViewById<View>(R.id.watch_streaks_debug_query_response_share_status_touch_target)
    private val queryResponseWasResetSwitch =
        root.findViewById<Toggle>(R.id.watch_streaks_debug_query_response_was_reset)

    init {
        theaterDebugMenuEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.TheaterDebugMenuEnabled(isChecked))
        }

        resetNewItemIndicator.setOnClickListener {
            pushEvent(Event.ResetNewItemIndicatorClicked)
        }

        queryResponseEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.ViewerMilestoneQueryResponseEnabled(isChecked))
        }
        // Each edit pushes the whole current text as a String, not just the change, so the
        // presenter always receives the full value.
        queryResponseValueTextInput.doAfterTextChanged { text ->
            pushEvent(Event.ViewerMilestoneQueryValueSet(text.toString()))
        }

        // The dialog lists every MilestoneShareStatus name in lowercase, in enum order. Picking a
        // row maps its index back into the same values array, so tapping the second row sends
        // values()[1].
        queryResponseShareStatusTouchTarget.setOnClickListener {
            val milestoneShareStatuses = MilestoneShareStatus.values()
            val shareStatuses =
                milestoneShareStatuses.map { it.name.lowercase() }.toTypedArray<CharSequence>()
            AlertDialog.Builder(root.context)
                .setItems(shareStatuses) { _, selected ->
                    val status = milestoneShareStatuses[selected]
                    // The label updates right away, before the presenter renders again, so the
                    // choice is visible at once.
                    updateShareStatusText(shareStatuses[selected])
                    pushEvent(Event.ViewerMilestoneShareStatusSelected(status))
                }.show()
        }
        queryResponseWasResetSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.ViewerMilestoneQueryWasResetSet(isChecked))
        }
    }

    private fun updateShareStatusText(text: CharSequence?) {
        queryResponseShareStatusInput.setInputText(text)
    }

    override fun render(state: WatchStreaksDebugMenuPresenter.State) {
        super.render(state)

        theaterDebugMenuEnabledSwitch.setChecked(state.theaterDebugMenuEnabled)

        queryResponseEnabledSwitch.setChecked(state.fakeViewerMilestoneQueryResponseEnabled)
        // A null state value never equals a String, so when the value is null the field is set to
        // an empty string on every render.
        if (queryResponseValueTextInput.getInputText().toString() !=
            state.fakeViewerMilestoneQueryValue
        ) {
            queryResponseValueTextInput.setInputText(
                state.fakeViewerMilestoneQueryValue ?: ""
            )
        }

        // A null share status passes null text to the input.
        updateShareStatusText(state.fakeViewerMilestoneQueryShareStatus?.name?.lowercase())
        queryResponseWasResetSwitch.setChecked(state.fakeViewerMilestoneQueryWasReset)
    }

    /**
     * These events are pushed to whoever subscribes to this delegate's event stream.
     */
    sealed class Event : ViewDelegateEvent {
        data class TheaterDebugMenuEnabled(val enabled: Boolean) : Event()
        object ResetNewItemIndicatorClicked : Event()
        data class ViewerMilestoneQueryValueSet(val value: String) : Event()
        data class ViewerMilestoneShareStatusSelected(val shareStatus: MilestoneShareStatus) :
            Event()

        data class ViewerMilestoneQueryWasResetSet(val wasReset: Boolean) : Event()
        data class ViewerMilestoneQueryResponseEnabled(val enabled: Boolean) : Event()
    }

    companion object {
        /**
         * Layout expected to hold every view id looked up above.
         */
        val LAYOUT_RES_ID = R.layout.watch_streaks_debug_menu
    }
}
