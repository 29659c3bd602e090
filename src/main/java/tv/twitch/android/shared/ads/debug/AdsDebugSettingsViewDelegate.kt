/*
 * Binds the ads debug settings screen to its presenter in two directions. The init block attaches
 * a listener to each switch, text field, radio group and button, and turns every user change into
 * a typed Event pushed through eventDispatcher. render copies a presenter State back onto the same
 * widgets. Radio groups carry no value of their own, so private function pairs translate between
 * each enum and its radio button id: one direction serves render and the other serves the
 * listeners. The widget fields are looked up once at construction, so every id must exist in the
 * ad_debug_settings layout.
 */
package tv.twitch.android.shared.ads.debug

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.BypassAdEligibilityChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ContentClassificationWarningChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.DeclineAllAdsChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.EnableTestFirstFeedAdsChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.EnableTestMidFeedAdsChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ForceAdvertisingIdChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ForceCreativeIdChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ForceDeviceIdChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ForceFirstFeedAdChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ForceMidFeedAdChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ForcePrerollsChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.MafInFeedOverrideChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ResetContentClassificationAck
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ShowAudioAdChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ShowHeadlinerAdChanged
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsPresenter.Event.ShowSdaChanged
import tv.twitch.android.shared.ads.models.StreamDisplayAdOverride

/**
 * View delegate for the ads debug settings.
 */
class AdsDebugSettingsViewDelegate(
    inflater: LayoutInflater,
    group: ViewGroup?
) : RxViewDelegate<AdsDebugSettingsPresenter.State, AdsDebugSettingsPresenter.Event>(
    inflater.context,
    inflater.inflate(R.layout.ad_debug_settings, group, false)
) {
    /**
     * Each field is resolved by findView from the inflated layout during construction. Kotlin runs
     * property initializers and init blocks top to bottom, so these declarations must stay above
     * the init block that uses them.
     */
    private val forcePrerollsSwitch: SwitchCompat = findView(R.id.ad_debug_force_prerolls)
    private val forceCreativeId: EditText = findView(R.id.ad_debug_force_creative_id)
    /**
     * Bound to the always_request_ad view. render hides it together with declineAllAdsSwitch when
     * the state turns eligibility controls off.
     */
    private val bypassAdEligibilitySwitch: SwitchCompat = findView(R.id.always_request_ad)
    private val declineAllAdsSwitch: SwitchCompat = findView(R.id.never_request_ad)
    private val forceDeviceId: EditText = findView(R.id.ad_debug_force_device_id)
    private val forceAdvertisingId: EditText = findView(R.id.ad_debug_force_advertising_id)
    private val showSdaRadioGroup: RadioGroup = findView(R.id.stream_display_ads_radio_group)
    private val showHeadlinerAdSwitch: SwitchCompat = findView(R.id.ad_debug_headliner_ad)
    private val showAudioAdSwitch: SwitchCompat = findView(R.id.ad_debug_show_audio_ad_switch)
    private val contentClassificationRadioGroup: RadioGroup =
        findView(R.id.content_classification_radio_group)
    private val contentClassificationResetAckButton: Button =
        findView(R.id.reset_content_classification_ack_button)
    private val forceMidFeedAdSwitch: SwitchCompat =
        findView(R.id.mid_feed_ads_debug)
    private val forceFirstFeedAdSwitch: SwitchCompat =
        findView(R.id.first_feed_ads_debug)
    private val enableTestMidFeedAdsSwitch: SwitchCompat =
        findView(R.id.test_mid_feed_ads_debug)
    private val enableTestFirstFeedAdsSwitch: SwitchCompat =
        findView(R.id.test_first_feed_ads_debug)
    /**
     * Declared as a TextView, so it acts as a clickable label rather than an input. render sets
     * its text from the state.
     */
    private val customVastOverride: TextView =
        findView(R.id.ad_debug_vast_override)
    private val mafsInFeedAdRadioGroup: RadioGroup = findView(R.id.in_feed_ads_radio_group)

    init {
        forcePrerollsSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(ForcePrerollsChanged(isChecked))
        }
        // Only afterTextChanged does any work. The event carries the whole current text, so each
        // edit pushes one event and clearing the field pushes an empty string. A null Editable
        // pushes nothing.
        forceCreativeId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.toString()?.let { forceCreativeIdId ->
                    eventDispatcher.pushEvent(
                        ForceCreativeIdChanged(
                            forceCreativeIdId
                        )
                    )
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        bypassAdEligibilitySwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(BypassAdEligibilityChanged(isChecked))
        }
        declineAllAdsSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(DeclineAllAdsChanged(isChecked))
        }
        // Mirrors the creative id watcher. Every edit, including deleting down to empty, emits
        // ForceDeviceIdChanged with the full text.
        forceDeviceId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.toString()?.let { forceDeviceId -> eventDispatcher.pushEvent(ForceDeviceIdChanged(forceDeviceId)) }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        // Same pattern for the advertising id. Each change emits ForceAdvertisingIdChanged with
        // the entire field contents.
        forceAdvertisingId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.toString()?.let { forceAdvertisingId ->
                    eventDispatcher.pushEvent(
                        ForceAdvertisingIdChanged(forceAdvertisingId)
                    )
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        // RadioGroup reports the checked button id, and idToStreamDisplayAd maps it. For example,
        // picking banner_stream_display_ads emits ShowSdaChanged(Banner), and a cleared group
        // reporting -1 emits ShowSdaChanged(None).
        showSdaRadioGroup.setOnCheckedChangeListener { _, id ->
            eventDispatcher.pushEvent(ShowSdaChanged(idToStreamDisplayAd(id)))
        }
        showHeadlinerAdSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(ShowHeadlinerAdChanged(isChecked))
        }
        showAudioAdSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(ShowAudioAdChanged(isChecked))
        }
        // The id is mapped through idToContentClassificationWarning, so an unmatched id is
        // reported as None.
        contentClassificationRadioGroup.setOnCheckedChangeListener { _, id ->
            eventDispatcher.pushEvent(ContentClassificationWarningChanged(idToContentClassificationWarning(id)))
        }
        // The event holds no value, so one identical event is pushed per click.
        contentClassificationResetAckButton.setOnClickListener {
            eventDispatcher.pushEvent(ResetContentClassificationAck)
        }
        forceMidFeedAdSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(ForceMidFeedAdChanged(isChecked))
        }
        forceFirstFeedAdSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(ForceFirstFeedAdChanged(isChecked))
        }

        enableTestMidFeedAdsSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(EnableTestMidFeedAdsChanged(isChecked))
        }
        enableTestFirstFeedAdsSwitch.setOnCheckedChangeListener { _, isChecked ->
            eventDispatcher.pushEvent(EnableTestFirstFeedAdsChanged(isChecked))
        }
        // Clicking the label only pushes CustomAdOverrideClicked. The view holds no VAST data
        // itself.
        customVastOverride.setOnClickListener {
            eventDispatcher.pushEvent(AdsDebugSettingsPresenter.Event.CustomAdOverrideClicked)
        }
        // Uses the same id-to-enum scheme as the other radio groups, with the default branch
        // giving None.
        mafsInFeedAdRadioGroup.setOnCheckedChangeListener { _, id ->
            eventDispatcher.pushEvent(MafInFeedOverrideChanged(idToMafInFeedOverride(id)))
        }
    }

    /**
     * This when is used as an expression over the enum, so it must be exhaustive. Adding a
     * MafInFeedOverride constant will not compile until it gets a button id here.
     */
    private fun mafInFeedOverrideToId(override: MafInFeedOverride): Int {
        return when (override) {
            MafInFeedOverride.Display -> R.id.display_feed_ad_item
            MafInFeedOverride.Video -> R.id.video_feed_ad_item
            MafInFeedOverride.None -> R.id.no_debug_feed_ad_item
        }
    }

    /**
     * Inverse of mafInFeedOverrideToId. Any unmatched id, including the -1 RadioGroup reports
     * after clearCheck, falls to None, which is why no_debug_feed_ad_item needs no branch of its
     * own.
     */
    private fun idToMafInFeedOverride(id: Int): MafInFeedOverride {
        return when (id) {
            R.id.display_feed_ad_item -> MafInFeedOverride.Display
            R.id.video_feed_ad_item -> MafInFeedOverride.Video
            else -> MafInFeedOverride.None
        }
    }

    /**
     * Exhaustive over ContentClassificationWarning, so a new constant needs a matching radio
     * button id here.
     */
    private fun contentClassificationWarningToId(warning: ContentClassificationWarning): Int {
        return when (warning) {
            ContentClassificationWarning.None -> R.id.content_classification_no_show
            ContentClassificationWarning.StopSign -> R.id.content_classification_stop_sign
            ContentClassificationWarning.AgeGate -> R.id.content_classification_age_gate
        }
    }

    /**
     * Inverse mapping. Both content_classification_no_show and any unknown id resolve to None.
     */
    private fun idToContentClassificationWarning(id: Int): ContentClassificationWarning {
        return when (id) {
            R.id.content_classification_stop_sign -> ContentClassificationWarning.StopSign
            R.id.content_classification_age_gate -> ContentClassificationWarning.AgeGate
            else -> ContentClassificationWarning.None
        }
    }

    /**
     * Exhaustive over StreamDisplayAdOverride. For example, LeftThird maps to
     * left_thirds_stream_display_ads.
     */
    private fun streamDisplayAdsToId(override: StreamDisplayAdOverride): Int {
        return when (override) {
            StreamDisplayAdOverride.None -> R.id.no_stream_display_ads
            StreamDisplayAdOverride.LeftThird -> R.id.left_thirds_stream_display_ads
            StreamDisplayAdOverride.Banner -> R.id.banner_stream_display_ads
        }
    }

    /**
     * Inverse of streamDisplayAdsToId. no_stream_display_ads reaches None only through the default
     * branch.
     */
    private fun idToStreamDisplayAd(id: Int): StreamDisplayAdOverride {
        return when (id) {
            R.id.left_thirds_stream_display_ads -> StreamDisplayAdOverride.LeftThird
            R.id.banner_stream_display_ads -> StreamDisplayAdOverride.Banner
            else -> StreamDisplayAdOverride.None
        }
    }

    /**
     * Writes each State field onto its widget. The listeners from init stay attached, so a
     * programmatic change here that flips a switch or radio group fires them and pushes the
     * matching event. setText fires the TextWatchers even when the text is unchanged.
     */
    override fun render(state: AdsDebugSettingsPresenter.State) {
        forcePrerollsSwitch.isChecked = state.forcePrerolls
        forceCreativeId.setText(state.creativeId)
        bypassAdEligibilitySwitch.isChecked = state.bypassAdEligibility
        declineAllAdsSwitch.isChecked = state.declineAllAds
        forceDeviceId.setText(state.deviceId)
        forceAdvertisingId.setText(state.advertisingId)
        // For example, a state of LeftThird checks left_thirds_stream_display_ads. If that button
        // was not already checked, ShowSdaChanged(LeftThird) is pushed back through the listener.
        showSdaRadioGroup.check(streamDisplayAdsToId(state.streamDisplayAdOverride))
        showHeadlinerAdSwitch.isChecked = state.showHeadlinerAd
        showAudioAdSwitch.isChecked = state.showAudioAd
        forceMidFeedAdSwitch.isChecked = state.forceMidFeedAds
        forceFirstFeedAdSwitch.isChecked = state.forceFirstFeedAds
        enableTestMidFeedAdsSwitch.isChecked = state.enableTestMidFeedAds
        enableTestFirstFeedAdsSwitch.isChecked = state.enableTestFirstFeedAds

        mafsInFeedAdRadioGroup.check(mafInFeedOverrideToId(state.mafInFeedOverride))
        // When adEligibilityVisible is false, both eligibility switches are hidden together. When
        // it is true, this branch is skipped and their visibility is left as it is.
        if (state.adEligibilityVisible.not()) {
            bypassAdEligibilitySwitch.visibility = View.GONE
            declineAllAdsSwitch.visibility = View.GONE
        }
        contentClassificationRadioGroup.check(
            contentClassificationWarningToId(state.contentClassificationWarning)
        )
        // The label shows whether the state reports a stored theatre VAST override. The click
        // handler from init is the same in both cases.
        customVastOverride.text = if (state.hasTheatreVastOverride) {
            "VAST Override Enabled, Clear or Modify"
        } else {
            "Choose VAST XML Override"
        }
    }
}
