/*
 * Binds the stream settings sheet's controls to StreamSettingsPresenter state and reports the
 * viewer's choices as Event values. The constructor looks up every view, wires listeners once and
 * builds the fixed playback-issue rows; render then either returns to the main page or rewrites
 * all controls, rebuilding the quality, playback-rate and background-audio radio lists each time.
 * The sheet has three pages, main settings, playback issue report and guest report, and showPage
 * keeps exactly one visible. While render writes the controls the isRendering flag is set, which
 * the checked-change listeners test so programmatic updates are not sent back as events.
 */
package tv.twitch.android.feature.theatre.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.models.StreamSettingsUpdate
import tv.twitch.android.shared.preferences.BackgroundAudioSetting
import tv.twitch.android.shared.preferences.PlaybackRateSetting
import tv.twitch.android.shared.report.pub.UserReportModel

/**
 * The stream settings sheet: player mode and quality, playback rate, captions, auto popout,
 * background audio, do-not-disturb, the landscape chat modes and the report entries. Choices are
 * sent as events; the presenter keeps them in its state until apply.
 */
class StreamSettingsViewDelegate(
    context: Context,
    root: View
) : RxViewDelegate<StreamSettingsPresenter.State, StreamSettingsViewDelegate.Event>(context, root) {

    sealed class Event : ViewDelegateEvent {
        /**
         * Carries the captions switch value read at click time; the switch has no event of its
         * own.
         */
        data class ApplySettingsClicked(val isCcEnabled: Boolean) : Event()
        /**
         * issue is the key of a PLAYBACK_ISSUES entry, such as buffering, not its label.
         */
        data class SubmitPlaybackIssueClicked(val issue: String) : Event()
        data class AutoPopoutSwitchToggled(val isEnabled: Boolean) : Event()
        data class BackgroundAudioSettingSelected(val backgroundAudioSetting: BackgroundAudioSetting) : Event()
        data class ReportBroadcasterClicked(val reportUserModel: UserReportModel) : Event()
        object ReportPlaybackIssueClicked : Event()
        object ChatOnlyModeSelected : Event()
        /**
         * Taken from the audio-only toggle's tag, which render sets from the player; null if that
         * tag is not a String.
         */
        data class AudioOnlyModeSelected(val audioOnlyName: String?) : Event()
        /**
         * Holds the raw quality string from the player, not the label shown.
         */
        data class SelectedQualityUpdated(val selectedQuality: String?) : Event()
        data class PlaybackRateSettingSelected(val playbackRateSetting: PlaybackRateSetting) : Event()
        data class DoNotDisturbToggled(val isEnabled: Boolean) : Event()
        data class ColumnCheckboxUpdated(val isChecked: Boolean) : Event()
        data class OneChatCheckboxUpdated(val isChecked: Boolean) : Event()
        data class NoChatCheckboxUpdated(val isChecked: Boolean) : Event()
    }

    /**
     * First of the three pages showPage switches between, and the one with the apply footer.
     */
    private val settingsOptions: View = root.findViewById(R.id.report_options)
    private val qualityOptions: RadioGroup = root.findViewById(R.id.quality_options)
    private val audioOnlyToggle: RadioButton = root.findViewById(R.id.audio_only_toggle)
    private val chatOnlyToggle: RadioButton = root.findViewById(R.id.chat_only_toggle)
    private val playbackRateHeader: View = root.findViewById(R.id.playback_rate_options_header)
    private val playbackRateOptions: RadioGroup = root.findViewById(R.id.playback_rate_options_container)
    private val ccWrapper: View = root.findViewById(R.id.cc_wrapper)
    private val ccSwitch: CompoundButton = root.findViewById(R.id.cc_switch)
    private val pipWrapper: View = root.findViewById(R.id.pip_wrapper)
    private val pipSwitch: CompoundButton = root.findViewById(R.id.pip_switch)
    private val backgroundAudioOptions: RadioGroup = root.findViewById(R.id.background_audio_setting)
    private val doNotDisturbWrapper: View = root.findViewById(R.id.do_not_disturb_wrapper)
    private val doNotDisturbSwitch: CompoundButton = root.findViewById(R.id.do_not_disturb_switch)
    private val landscapeChatSettings: View = root.findViewById(R.id.landscape_chat_settings_container)
    private val chatOverlayCheckbox: CheckBox = root.findViewById(R.id.checkbox_chat_overlay)
    private val columnChatCheckbox: CheckBox = root.findViewById(R.id.checkbox_column_chat)
    private val noChatCheckbox: CheckBox = root.findViewById(R.id.checkbox_no_chat)
    private val reportUserButton: View = root.findViewById(R.id.report_user_button)
    private val reportUserButtonText: TextView = root.findViewById(R.id.report_user_button_text)
    private val reportGuestsButton: View = root.findViewById(R.id.report_guests_button)
    private val reportIssueButton: View = root.findViewById(R.id.report_issue_button)
    private val reportPlaybackView: View = root.findViewById(R.id.report_playback_scrollview)
    private val playbackIssueOptions: LinearLayout = root.findViewById(R.id.external_playback_options)
    private val reportGuestsView: View = root.findViewById(R.id.report_guests_scrollview)
    private val guestsList: RecyclerView = root.findViewById(R.id.guests_list)
    private val confirmChangesFooter: View = root.findViewById(R.id.confirm_changes_footer)
    private val confirmChangesButton: Button = root.findViewById(R.id.confirm_changes_button)

    val oneChatSettingsContainer = ViewDelegateContainer(root.findViewById(R.id.one_chat_settings_container))

    /**
     * The adapter of the guests that can be reported; the list is shown from the report guests
     * entry.
     */
    var adapter: TwitchAdapter? = null
        set(value) {
            // Setting the adapter also attaches it to the guests list; assigning null detaches it.
            field = value
            guestsList.adapter = value
        }

    /**
     * Set while a render writes the controls, so listeners only report the viewer's own changes.
     */
    private var isRendering = false

    /**
     * Kept from the last settings render so the report button can send it; until then the button
     * does nothing.
     */
    private var reportUserModel: UserReportModel? = null

    init {
        guestsList.layoutManager = LinearLayoutManager(context)
        // Click listeners, unlike checked-change listeners, do not fire when render sets
        // isChecked, so the radio buttons need no isRendering guard.
        audioOnlyToggle.setOnClickListener {
            pushEvent(Event.AudioOnlyModeSelected(audioOnlyToggle.tag as? String))
        }
        chatOnlyToggle.setOnClickListener { pushEvent(Event.ChatOnlyModeSelected) }
        // Checked-change listeners also fire for isChecked set in code, hence the isRendering
        // check on each switch and checkbox.
        pipSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isRendering) pushEvent(Event.AutoPopoutSwitchToggled(isChecked))
        }
        doNotDisturbSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isRendering) pushEvent(Event.DoNotDisturbToggled(isChecked))
        }
        chatOverlayCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (!isRendering) pushEvent(Event.OneChatCheckboxUpdated(isChecked))
        }
        columnChatCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (!isRendering) pushEvent(Event.ColumnCheckboxUpdated(isChecked))
        }
        noChatCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (!isRendering) pushEvent(Event.NoChatCheckboxUpdated(isChecked))
        }
        reportUserButton.setOnClickListener {
            reportUserModel?.let { pushEvent(Event.ReportBroadcasterClicked(it)) }
        }
        reportIssueButton.setOnClickListener {
            // The issue page is shown before the event is pushed.
            showPage(reportPlaybackView)
            pushEvent(Event.ReportPlaybackIssueClicked)
        }
        // Opening the guests page sends no event; the list shows whatever adapter was set.
        reportGuestsButton.setOnClickListener { showPage(reportGuestsView) }
        // Both back buttons return to the main settings page.
        root.findViewById<View>(R.id.report_playback_back_button).setOnClickListener { showPage(settingsOptions) }
        root.findViewById<View>(R.id.report_guest_back_button).setOnClickListener { showPage(settingsOptions) }
        confirmChangesButton.setOnClickListener { pushEvent(Event.ApplySettingsClicked(ccSwitch.isChecked)) }
        // Built once, not per render: one plain text row per issue, each sending its key.
        PLAYBACK_ISSUES.forEach { (issue, labelRes) ->
            playbackIssueOptions.addView(
                TextView(context).apply {
                    setText(labelRes)
                    setOnClickListener { pushEvent(Event.SubmitPlaybackIssueClicked(issue)) }
                }
            )
        }
    }

    override fun render(state: StreamSettingsPresenter.State) {
        when (state) {
            // Hidden only resets to the main page so the next opening starts there; the controls
            // keep their last values.
            StreamSettingsPresenter.State.Hidden -> showPage(settingsOptions)
            is StreamSettingsPresenter.State.StreamSettings -> {
                isRendering = true
                renderSettings(state)
                isRendering = false
            }
        }
    }

    private fun renderSettings(state: StreamSettingsPresenter.State.StreamSettings) {
        val model = state.settingsModel
        val player = model.configurablePlayer
        // A pending choice wins over the original settings; with none pending, the original one is
        // shown checked.
        val settings = state.currentSettings ?: state.originalSettings

        // Cleared first so repeated renders replace the buttons instead of adding more.
        qualityOptions.removeAllViews()
        player.qualityOptions.forEach { quality ->
            qualityOptions.addView(
                RadioButton(context).apply {
                    // The label comes from the quality map's string resource; a quality not in the
                    // map is shown as its raw string.
                    text = StreamSettings.createQualityMap()[quality]?.let { context.getString(it) } ?: quality
                    // Only video or Chromecast settings check a quality; in audio-only or
                    // chat-only mode no quality is checked and the matching mode toggle is checked
                    // instead.
                    isChecked = (settings is StreamSettingsUpdate.Video || settings is StreamSettingsUpdate.Chromecast) &&
                        settings.selectedQuality == quality
                    setOnClickListener { pushEvent(Event.SelectedQualityUpdated(quality)) }
                }
            )
        }
        // Hidden when audio-only is disabled or the player names no audio-only option.
        audioOnlyToggle.visibility = if (model.disableAudioOnly || player.audioOnlyName == null) View.GONE else View.VISIBLE
        // The tag carries the name to the click listener set in init.
        audioOnlyToggle.tag = player.audioOnlyName
        audioOnlyToggle.isChecked = settings is StreamSettingsUpdate.AudioOnly
        chatOnlyToggle.isChecked = settings is StreamSettingsUpdate.ChatOnly

        // Header and options share one visibility, but the buttons are rebuilt even when hidden.
        val showPlaybackRate = if (player.showPlaybackRateOptions) View.VISIBLE else View.GONE
        playbackRateHeader.visibility = showPlaybackRate
        playbackRateOptions.visibility = showPlaybackRate
        playbackRateOptions.removeAllViews()
        PlaybackRateSetting.values.forEach { rate ->
            playbackRateOptions.addView(
                RadioButton(context).apply {
                    text = rate.getDisplayString(context)
                    // The rate equal to the model's setting is shown checked.
                    isChecked = rate == model.playbackRateSetting
                    setOnClickListener { pushEvent(Event.PlaybackRateSettingSelected(rate)) }
                }
            )
        }

        ccWrapper.visibility = if (player.hasCC) View.VISIBLE else View.GONE
        // The switch shows the player's captions state; its value is only sent with apply.
        ccSwitch.isChecked = player.areCaptionsEnabled
        // The auto popout row appears only when the model uses custom picture-in-picture.
        pipWrapper.visibility = if (model.usesCustomPip) View.VISIBLE else View.GONE
        pipSwitch.isChecked = model.isAutoPopoutEnabled

        backgroundAudioOptions.removeAllViews()
        // Buttons follow the order of BACKGROUND_AUDIO_SETTINGS, with the model's setting checked.
        BACKGROUND_AUDIO_SETTINGS.forEach { setting ->
            backgroundAudioOptions.addView(
                RadioButton(context).apply {
                    text = setting.getDisplayString(context)
                    isChecked = setting == model.backgroundAudioSetting
                    setOnClickListener { pushEvent(Event.BackgroundAudioSettingSelected(setting)) }
                }
            )
        }

        doNotDisturbWrapper.visibility = if (player.showDoNotDisturbToggle) View.VISIBLE else View.GONE
        doNotDisturbSwitch.isChecked = model.doNotDisturbEnabled

        // The landscape chat mode checkboxes appear only when the state allows the chat switching
        // shortcut.
        landscapeChatSettings.visibility = if (state.isChatSwitchingShortcutVisible) View.VISIBLE else View.GONE
        chatOverlayCheckbox.isChecked = model.isChatOverlayChecked
        columnChatCheckbox.isChecked = model.isColumnChatChecked
        noChatCheckbox.isChecked = model.isNoChatChecked

        reportUserModel = model.userReportModel
        // The report label formats the reported user's display name into its string.
        reportUserButtonText.text = context.getString(StringsR.string.report_username, model.userReportModel.displayName)
        reportUserButton.visibility = if (player.hasReportUser) View.VISIBLE else View.GONE
        // Shown only when there is at least one guest report model; the rows themselves come from
        // the adapter.
        reportGuestsButton.visibility = if (model.guestUserReportModels.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showPage(page: View) {
        listOf(settingsOptions, reportPlaybackView, reportGuestsView).forEach {
            // Example: showPage(reportGuestsView) hides the settings and playback pages along with
            // the apply footer.
            it.visibility = if (it == page) View.VISIBLE else View.GONE
        }
        // Apply belongs to the settings page only.
        confirmChangesFooter.visibility = if (page == settingsOptions) View.VISIBLE else View.GONE
    }

    /**
     * Apply is refused while fewer than two landscape chat modes are checked.
     */
    fun showErrorSnackbar() {
        // Shown on the sheet's root view for the long duration.
        Snackbar.make(contentView, StringsR.string.stream_settings_chat_mode_switch_tooltip, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Radio button order for the background audio group, from always playing to never.
         */
        private val BACKGROUND_AUDIO_SETTINGS = listOf(
            BackgroundAudioSetting.Always,
            BackgroundAudioSetting.HeadphonesSpeaker,
            BackgroundAudioSetting.Never
        )

        /** Issue names sent with a playback issue report, with their labels. */
        private val PLAYBACK_ISSUES = listOf(
            "buffering" to StringsR.string.playback_issue_buffering,
            "audio" to StringsR.string.playback_issue_audio,
            "video" to StringsR.string.playback_issue_video,
            "other" to StringsR.string.playback_issue_other
        )

        /**
         * Inflated with attachToRoot false: the container only supplies layout params, and the
         * caller adds the view.
         */
        fun create(context: Context, container: ViewGroup?): StreamSettingsViewDelegate {
            val root = LayoutInflater.from(context).inflate(R.layout.stream_settings_fragment, container, false)
            return StreamSettingsViewDelegate(context, root)
        }
    }
}
