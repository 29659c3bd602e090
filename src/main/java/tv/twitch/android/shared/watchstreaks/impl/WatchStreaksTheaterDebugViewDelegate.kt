/*
 * Builds the debug screen's controls and turns their clicks into Event values for
 * WatchStreaksTheaterDebugPresenter. Views are looked up once by id at construction, the two
 * spinners take their choices from string-array resources, and all click listeners are set in
 * init. Milestone form values are read only when the send button is clicked and travel as raw
 * strings, leaving parsing and defaults to the presenter.
 */
package tv.twitch.android.shared.watchstreaks.impl

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.primitives.input.TextInput
import tv.twitch.android.shared.watch.streaks.impl.R

class WatchStreaksTheaterDebugViewDelegate(
    view: View,
) : RxViewDelegate<ViewDelegateState, WatchStreaksTheaterDebugViewDelegate.Event>(
    view
) {
    /**
     * Plain Views are enough for the three callout triggers because only their click listeners are
     * used.
     */
    private val streakShareableCalloutButton: View = contentView.findViewById(R.id.watch_streaks_debug_trigger_streak_notice_shareable_button)
    private val streakOneOffCalloutButton: View = contentView.findViewById(R.id.watch_streaks_debug_trigger_streak_notice_oneoff_button)
    private val streakResetCalloutButton: View = contentView.findViewById(R.id.watch_streaks_debug_trigger_streak_notice_reset_button)


    private val pubSubMilestoneEventIdInput: TextInput = contentView.findViewById(R.id.watch_streaks_debug_fake_pubsub_milestone_id)
    private val pubSubMilestoneEventValueInput: TextInput = contentView.findViewById(R.id.watch_streaks_debug_fake_pubsub_milestone_value)
    private val pubSubMilestoneEventThresholdInput: TextInput = contentView.findViewById(R.id.watch_streaks_debug_fake_pubsub_milestone_threshold)
    /**
     * Spinners rather than text inputs, so reset state and share status can only take the values
     * listed in their array resources.
     */
    private val pubSubMilestoneEventResetStateSelector: Spinner = contentView.findViewById(R.id.watch_streaks_debug_fake_pubsub_milestone_reset_state)
    private val pubSubMilestoneEventShareStatusSelector: Spinner = contentView.findViewById(R.id.watch_streaks_debug_fake_pubsub_milestone_share_status)
    private val pubSubMilestoneEventRewardInput: TextInput = contentView.findViewById(R.id.watch_streaks_debug_fake_pubsub_milestone_reward)
    private val pubSubMilestoneEventPushEventButton: View = contentView.findViewById(R.id.watch_streaks_debug_fake_pubsub_send_event)


    init {
        streakShareableCalloutButton.setOnClickListener { pushEvent(Event.CalloutShareableButtonClicked) }
        streakOneOffCalloutButton.setOnClickListener { pushEvent(Event.CalloutOneOffButtonClicked) }
        streakResetCalloutButton.setOnClickListener { pushEvent(Event.CalloutResetButtonClicked) }

        // Each adapter uses the platform simple_spinner_item layout for its rows; no separate
        // dropdown layout is set here.
        pubSubMilestoneEventResetStateSelector.adapter = ArrayAdapter.createFromResource(
            context,
            R.array.watch_streaks_debug_fake_pubsub_milestone_reset_state_options,
            android.R.layout.simple_spinner_item
        )
        pubSubMilestoneEventShareStatusSelector.adapter = ArrayAdapter.createFromResource(
            context,
            R.array.watch_streaks_debug_fake_pubsub_milestone_share_status_options,
            android.R.layout.simple_spinner_item
        )
        pubSubMilestoneEventPushEventButton.setOnClickListener {
            // ifEmpty turns an empty input into null before toString, so the presenter sees null
            // for a blank field and applies its default instead of parsing an empty string.
            val id = pubSubMilestoneEventIdInput.inputText?.ifEmpty { null }?.toString()
            val milestoneValue = pubSubMilestoneEventValueInput.inputText?.ifEmpty { null }?.toString()
            val milestoneThreshold = pubSubMilestoneEventThresholdInput.inputText?.ifEmpty { null }?.toString()
            // Spinner values are not blank-filtered; the selected item's text is sent as-is and
            // the presenter compares it against fixed strings.
            val milestoneResetState = pubSubMilestoneEventResetStateSelector.selectedItem.toString()
            val milestoneShareStatus = pubSubMilestoneEventShareStatusSelector.selectedItem.toString()
            val milestoneReward = pubSubMilestoneEventRewardInput.inputText?.ifEmpty { null }?.toString()
            pushEvent(
                Event.PushMilestoneEventButtonClicked(
                    milestoneId = id,
                    milestoneValue = milestoneValue,
                    milestoneThreshold = milestoneThreshold,
                    milestoneResetState = milestoneResetState,
                    milestoneShareStatus = milestoneShareStatus,
                    milestoneReward = milestoneReward
                )
            )
        }
    }

    /**
     * The three object events carry no payload, while PushMilestoneEventButtonClicked holds the
     * six form values, all as nullable strings.
     */
    sealed class Event : ViewDelegateEvent {
        object CalloutShareableButtonClicked : Event()
        object CalloutOneOffButtonClicked : Event()
        object CalloutResetButtonClicked : Event()
        data class PushMilestoneEventButtonClicked(
            val milestoneId: String?,
            val milestoneValue: String?,
            val milestoneThreshold: String?,
            val milestoneResetState: String?,
            val milestoneShareStatus: String?,
            val milestoneReward: String?
        ) : Event()
    }
}
