/*
 * Turns a creator debug screen into a stream of events, and fills its eligibility picker and
 * ingest-toast switch from presenter state. The init block gives each button or switch in the
 * inflated layout a listener that pushes one Event. The presenter consumes those events and later
 * calls render with a State. Only the SavedSettings state changes the view; any other state leaves
 * it as it was. Each such render rebuilds the picker's adapter and listener, so the order of the
 * list in the state decides which option each spinner position stands for.
 */
package tv.twitch.android.shared.creator.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.app.core.setOnSelectedListener
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.DebugBroadcastEligibilityState

class CreatorDebugViewDelegate(context: Context, root: View) :
    RxViewDelegate<CreatorDebugPresenter.State, CreatorDebugViewDelegate.Event>(context, root) {

    /**
     * Inflates the layout with attachToRoot set to false, so the caller's container only supplies
     * layout parameters and the caller must add the root view itself.
     */
    constructor(inflater: LayoutInflater, container: ViewGroup?) : this(
        inflater.context,
        inflater.inflate(R.layout.creator_debug_view, container, false)
    )

    /**
     * Only the eligibility choice and the toast toggle carry data. The object events are
     * singletons, so a presenter can match them with a plain `is` or equality check.
     */
    sealed class Event : ViewDelegateEvent {
        object CloseDebugMenu : Event()
        object ResetGameBroadcastStartBannerClicked : Event()
        object LaunchAmazonLoginClicked : Event()
        object SignOutFromAmazonClicked : Event()
        data class DebugEligibilityStateSelected(val eligibilityState: DebugBroadcastEligibilityState) :
            Event()

        data class ShowIngestTestDebugToastsToggled(val isEnabled: Boolean) : Event()
        object ClearSavedIngestTestResultsClicked : Event()
        object ClearStreamTipsSeenClicked : Event()
        object ChangeLastUsedNetworkIpClicked : Event()
        object ClearActivityFeedSettings : Event()
        object ResetStreamControlsOnboarding : Event()
        object ResetSummaryDefinitionsItemDismissed : Event()
        object ResetCreatorBriefsCalloutPreferences : Event()
    }

    /**
     * Kotlin runs property initializers in declaration order before the init block, so every view
     * below is already looked up when the listeners are attached.
     */
    private val closeButton = findView<View>(R.id.close_debug_menu)
    private val eligibilityStatePicker = findView<Spinner>(R.id.broadcast_eligibility_picker)
    private val resetBroadcastBanner = findView<TextView>(R.id.reset_game_broadcast_banner)
    private val showIngestDebugToasts = findView<SwitchCompat>(R.id.ingest_debug_toasts_switch)
    private val clearIngestTestResults = findView<TextView>(R.id.clear_ingest_results)
    private val clearStreamTipsSeen = findView<TextView>(R.id.clear_stream_tips_seen)
    private val changeLastUsedNetworkIp = findView<TextView>(R.id.change_last_used_network_ip)
    private val clearActivityFeedSettings = findView<TextView>(R.id.clear_activity_feed_settings)
    private val resetStreamControlsOnboarding = findView<TextView>(R.id.reset_stream_controls_onboarding)
    private val launchAmazonLoginView = findView<View>(R.id.launch_amazon_login)
    private val clearAmazonLoginView = findView<View>(R.id.clear_amazon_login)
    private val resetCreatorModeSummaryDefinitionsItem =
        findView<View>(R.id.reset_creator_mode_summary_definitions_item)
    private val resetCreatorBriefsCalloutPreferences =
        findView<View>(R.id.reset_briefs_callout_preferences)

    init {
        closeButton.setOnClickListener {
            pushEvent(Event.CloseDebugMenu)
        }

        resetBroadcastBanner.setOnClickListener {
            pushEvent(Event.ResetGameBroadcastStartBannerClicked)
        }

        // Android also calls this listener when isChecked is set in code and the value changes,
        // not only on a user tap.
        showIngestDebugToasts.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.ShowIngestTestDebugToastsToggled(isChecked))
        }

        clearActivityFeedSettings.setOnClickListener {
            pushEvent(Event.ClearActivityFeedSettings)
        }

        resetStreamControlsOnboarding.setOnClickListener {
            pushEvent(Event.ResetStreamControlsOnboarding)
        }

        launchAmazonLoginView.setOnClickListener {
            pushEvent(Event.LaunchAmazonLoginClicked)
        }

        clearAmazonLoginView.setOnClickListener {
            pushEvent(Event.SignOutFromAmazonClicked)
        }

        clearIngestTestResults.setOnClickListener {
            pushEvent(Event.ClearSavedIngestTestResultsClicked)
        }

        clearStreamTipsSeen.setOnClickListener {
            pushEvent(Event.ClearStreamTipsSeenClicked)
        }

        changeLastUsedNetworkIp.setOnClickListener {
            pushEvent(Event.ChangeLastUsedNetworkIpClicked)
        }

        resetCreatorModeSummaryDefinitionsItem.setOnClickListener {
            pushEvent(Event.ResetSummaryDefinitionsItemDismissed)
        }

        resetCreatorBriefsCalloutPreferences.setOnClickListener {
            pushEvent(Event.ResetCreatorBriefsCalloutPreferences)
        }
    }

    override fun render(state: CreatorDebugPresenter.State) {
        if (state is CreatorDebugPresenter.State.SavedSettings) {
            eligibilityStatePicker.apply {
                // The display strings are mapped in the same order as broadcastEligibilityStates,
                // so spinner position n always corresponds to list element n.
                adapter = ArrayAdapter(
                    context,
                    tv.twitch.android.core.resources.R.layout.twitch_spinner_dropdown_item,
                    state.broadcastEligibilityStates.map { it.displayString }
                )

                // Example: with states [A, B, C] and B saved, indexOf gives 1 and the spinner
                // shows B.
                setSelection(state.broadcastEligibilityStates.indexOf(state.selectedDebugEligibilityState))
                // The anonymous listener captures this render's state, so positions resolve
                // against the list that was current when the adapter was built.
                setOnSelectedListener(object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Example: picking position 2 from [A, B, C] pushes
                        // DebugEligibilityStateSelected(C).
                        pushEvent(Event.DebugEligibilityStateSelected(state.broadcastEligibilityStates[position]))
                    }

                    // An empty selection maps to no debug state, so no event is pushed.
                    override fun onNothingSelected(parent: AdapterView<*>) {}
                })
            }

            // If the saved value differs from the switch's current one, the listener from init
            // fires and pushes a Toggled event that carries the value that was just loaded.
            showIngestDebugToasts.isChecked = state.showIngestDebugToastsEnabled
        }
    }
}
