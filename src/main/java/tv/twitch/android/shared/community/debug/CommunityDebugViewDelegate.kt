/*
 * Binds a debug settings screen of on/off switches and tap-only rows to a presenter. Taps flow out
 * as Event values through pushEvent, one event type per view. The presenter's State flows back in
 * through render, which sets each switch's checked state. The views are looked up as properties
 * before the init block attaches listeners, because Kotlin runs property initializers and init
 * blocks in declaration order.
 */
package tv.twitch.android.shared.community.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

/**
 * Generic over State, the input that render consumes, and Event, the output pushed when the user
 * interacts with a row.
 */
class CommunityDebugViewDelegate(context: Context, root: View) : RxViewDelegate<CommunityDebugPresenter.State, CommunityDebugViewDelegate.Event>(context, root) {
    /**
     * Each of the eleven switches has a matching State flag in render and a Boolean Event in the
     * init block, so adding a switch means touching all three places.
     */
    private val predictionsDebugSwitch: SwitchCompat = findView(R.id.predictions_switch)
    private val multiOptionsPredictionsDebugSwitch: SwitchCompat = findView(R.id.multi_options_predictions_switch)
    private val highlightDebugSwitch: SwitchCompat = findView(R.id.highlight_switch)
    private val chatSettingsEntrySwitch: SwitchCompat = findView(R.id.chat_settings_entry_switch)
    private val privateCalloutsDebugSwitch: SwitchCompat = findView(R.id.private_callouts_switch)
    private val chatSpammerDebugSwitch: SwitchCompat = findView(R.id.chat_spammer_switch)
    private val fakeFreeformTagsSwitch: SwitchCompat = findView(R.id.fake_freeform_tags_switch)
    /**
     * The five reset rows and the watch-streaks row are tap-only: they have no state to render and
     * emit a data object on each tap, so repeated taps send repeated identical events.
     */
    private val communityPointsOnboardingReset: TextView = findView(R.id.copo_onboarding_reset)
    private val guestStarDebugSwitch: SwitchCompat = findView(R.id.guest_star_debug_enabled_switch)
    private val userNoticeDebugSwitch: SwitchCompat = findView(R.id.debug_user_notice_switch)
    private val resetGuestStarBetaNotice: TextView = findView(R.id.reset_guest_star_beta_notice)
    private val resetOneChatFtue: TextView = findView(R.id.reset_onechat_ftue)
    /**
     * Typed as a plain View because only its click listener is used.
     */
    private val openWatchStreaksDebugMenu: View = findView(R.id.open_watch_streaks_debug_item)
    private val enableSprigDevelopmentSwitch: SwitchCompat = findView(R.id.sprig_dev_environment_switch)
    private val djCalloutDismissedSwitch: SwitchCompat = findView(R.id.dj_callout_switch)
    private val resetFireflyOverride: TextView = findView(R.id.reset_force_firefly)
    private val resetFireflyFtue: TextView = findView(R.id.reset_firefly_ftue)

    /**
     * Because Event is sealed, a when over it can be exhaustive, so a new subclass must be handled
     * wherever such a when exists.
     */
    sealed class Event : ViewDelegateEvent {
        data class PredictionsDebugMenuEnabled(val isEnabled: Boolean) : Event()
        data class MultiOptionsPredictionsDebugMenuEnabled(val isEnabled: Boolean) : Event()
        data class HighlightDebugMenuEnabled(val isEnabled: Boolean) : Event()
        data class ChatSettingsDebugEntryEnabled(val isEnabled: Boolean) : Event()
        data class PrivateCalloutsDebugMenuEnabled(val isEnabled: Boolean) : Event()
        data class ChatSpammerDebugMenuEnabled(val isEnabled: Boolean) : Event()
        data class FakeFreeFormTagsEnabled(val isEnabled: Boolean) : Event()
        data object ResetCommunityPointsOnboarding : Event()
        data class GuestStarDebugEnabled(val isEnabled: Boolean) : Event()
        data class UserNoticeDebugMenuIsEnabled(val isEnabled: Boolean) : Event()
        data object ResetGuestStarBetaNotice : Event()
        data object ResetOneChatFTUE : Event()
        data object OpenWatchStreaksDebugMenu : Event()
        data class SprigDevelopmentEnabled(val isEnabled: Boolean) : Event()
        // Carries isDismissed rather than isEnabled: a checked switch means the callout counts as
        // dismissed.
        data class DjCalloutDismissed(val isDismissed: Boolean) : Event()
        data object ResetFireflyOverride : Event()
        data object ResetFireflyFtue : Event()
    }

    // Inflates the menu layout and attaches it to the parent when one is given.
    constructor(layoutInflater: LayoutInflater, parentContainer: ViewGroup?)
            : this(
        layoutInflater.context,
        layoutInflater.inflate(R.layout.community_debug_menu, parentContainer, false).also {
            // Inflating with attachToRoot false returns the inflated view itself rather than the
            // parent, so it can be passed on as root. With a null parent the view stays unattached
            // and the caller must add it.
            parentContainer?.addView(it)
        }
    )

    init {
        // Checked-change listeners fire on any change of checked state, including changes made by
        // render. A render that flips a switch therefore also emits the matching Event with the
        // new value.
        predictionsDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.PredictionsDebugMenuEnabled(isChecked))
        }

        multiOptionsPredictionsDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.MultiOptionsPredictionsDebugMenuEnabled(isChecked))
        }

        highlightDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.HighlightDebugMenuEnabled(isChecked))
        }

        chatSettingsEntrySwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.ChatSettingsDebugEntryEnabled(isChecked))
        }

        privateCalloutsDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.PrivateCalloutsDebugMenuEnabled(isChecked))
        }

        chatSpammerDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.ChatSpammerDebugMenuEnabled(isChecked))
        }

        fakeFreeformTagsSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.FakeFreeFormTagsEnabled(isChecked))
        }

        communityPointsOnboardingReset.setOnClickListener { pushEvent(Event.ResetCommunityPointsOnboarding) }

        guestStarDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.GuestStarDebugEnabled(isChecked))
        }

        userNoticeDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.UserNoticeDebugMenuIsEnabled(isChecked))
        }

        resetGuestStarBetaNotice.setOnClickListener {
            pushEvent(Event.ResetGuestStarBetaNotice)
        }

        resetOneChatFtue.setOnClickListener {
            pushEvent(Event.ResetOneChatFTUE)
        }

        openWatchStreaksDebugMenu.setOnClickListener {
            pushEvent(Event.OpenWatchStreaksDebugMenu)
        }

        enableSprigDevelopmentSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.SprigDevelopmentEnabled(isChecked))
        }

        djCalloutDismissedSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.DjCalloutDismissed(isChecked))
        }

        resetFireflyOverride.setOnClickListener { pushEvent(Event.ResetFireflyOverride) }
        resetFireflyFtue.setOnClickListener { pushEvent(Event.ResetFireflyFtue) }

    }

    /**
     * Only the switches are set here. A switch whose value already matches the State does not
     * notify its listener, because CompoundButton only reports actual changes. For example, if the
     * predictions switch is off and state.isPredictionsDebugEnabled is true, the switch turns on
     * and pushes PredictionsDebugMenuEnabled(true).
     */
    override fun render(state: CommunityDebugPresenter.State) {
        predictionsDebugSwitch.isChecked = state.isPredictionsDebugEnabled
        multiOptionsPredictionsDebugSwitch.isChecked = state.isMultiOptionsPredictionsDebugEnabled
        highlightDebugSwitch.isChecked = state.isHighlightDebugEnabled
        // Reads a visibility flag, isChatSettingsEntryVisible, yet it drives the checked state and
        // emits ChatSettingsDebugEntryEnabled when it changes.
        chatSettingsEntrySwitch.isChecked = state.isChatSettingsEntryVisible
        privateCalloutsDebugSwitch.isChecked = state.isPrivateCalloutsDebugEnabled
        chatSpammerDebugSwitch.isChecked = state.isChatSpammerDebugEnabled
        fakeFreeformTagsSwitch.isChecked = state.isFakeFreeformTagsEnabled
        guestStarDebugSwitch.isChecked = state.isGuestStarDebugEnabled
        userNoticeDebugSwitch.isChecked = state.isUserNoticeDebugEnabled
        enableSprigDevelopmentSwitch.isChecked = state.isSprigDevelopmentEnabled
        // Checked here mirrors isDjCalloutDismissed, so the switch and its event both express
        // dismissal, not enablement.
        djCalloutDismissedSwitch.isChecked = state.isDjCalloutDismissed
    }
}
