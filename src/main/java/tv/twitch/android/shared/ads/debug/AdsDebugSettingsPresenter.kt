/*
 * Backs an ads debug settings screen. On construction it reads the stored debug flags from the
 * debug SharedPreferences, the ad override provider, the content classification provider and the
 * build config into one immutable State, and pushes it for rendering. Once a view is attached,
 * each view event goes to a helper that writes one preference key; these writes push no new State.
 * The only later State update comes from onCustomVastOverrideSelected, which refreshes the VAST
 * override flag after that choice is made in a separate dialog.
 */
package tv.twitch.android.shared.ads.debug

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.fragments.routing.FragmentUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ads.models.StreamDisplayAdOverride
import tv.twitch.android.shared.ads.models.TheatreVastAdOverride

/**
 * buildConfigUtil is a plain constructor parameter, not a property, because only the init block
 * reads it.
 */
class AdsDebugSettingsPresenter @Inject constructor(
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    @Named("matureContentPrefs") private val matureContentPrefs: SharedPreferences,
    private val adOverrideProvider: AdOverrideProvider,
    private val contentClassificationWarningProvider: ContentClassificationWarningProvider,
    buildConfigUtil: BuildConfigUtil,
    private val fragmentActivity: FragmentActivity
) : RxPresenter<AdsDebugSettingsPresenter.State, AdsDebugSettingsViewDelegate>() {

    /**
     * Events the view emits when a control changes; each data class carries the new value, while
     * the two data objects carry none and trigger an action instead of a single saved value.
     */
    sealed class Event : ViewDelegateEvent {
        data class ForcePrerollsChanged(val forcePrerolls: Boolean) : Event()
        data class ForceCreativeIdChanged(val creativeId: String) : Event()
        data class BypassAdEligibilityChanged(val bypassAdEligibility: Boolean) : Event()
        data class DeclineAllAdsChanged(val declineAllAds: Boolean) : Event()
        data class ForceDeviceIdChanged(val deviceId: String) : Event()
        data class ForceAdvertisingIdChanged(val advertisingId: String) : Event()
        /**
         * The enum override is stored under its constant name and parsed back with valueOf on the
         * next load.
         */
        data class ShowSdaChanged(val streamDisplayAdOverride: StreamDisplayAdOverride) : Event()
        data class ShowHeadlinerAdChanged(val showHeadlinerAd: Boolean) : Event()
        data class ShowAudioAdChanged(val showAudioAd: Boolean) : Event()
        data class ContentClassificationWarningChanged(val contentClassificationWarning: ContentClassificationWarning) : Event()
        data class ForceMidFeedAdChanged(val shouldForceMidFeedAds: Boolean) : Event()
        data class ForceFirstFeedAdChanged(val shouldForceFirstFeedAds: Boolean) : Event()
        data class EnableTestMidFeedAdsChanged(val shouldEnableTestMidFeedAds: Boolean) : Event()
        data class EnableTestFirstFeedAdsChanged(val shouldEnableTestFirstFeedAds: Boolean) : Event()
        data class MafInFeedOverrideChanged(val mafInFeedOverride: MafInFeedOverride) : Event()

        /**
         * Opens the VAST override dialog; the selection made there is read later through
         * adOverrideProvider.
         */
        data object CustomAdOverrideClicked : Event()
        data object ResetContentClassificationAck : Event()
    }

    /**
     * Mirrors the stored settings one field per key; the String fields are nullable because
     * SharedPreferences.getString returns String?, and adEligibilityVisible comes from the build
     * config rather than from preferences.
     */
    data class State(
        val hasTheatreVastOverride: Boolean,
        val forcePrerolls: Boolean,
        val creativeId: String?,
        val adEligibilityVisible: Boolean,
        val bypassAdEligibility: Boolean,
        val declineAllAds: Boolean,
        val deviceId: String?,
        val advertisingId: String?,
        val streamDisplayAdOverride: StreamDisplayAdOverride,
        val showHeadlinerAd: Boolean,
        val showAudioAd: Boolean,
        val contentClassificationWarning: ContentClassificationWarning,
        val forceMidFeedAds: Boolean,
        val forceFirstFeedAds: Boolean,
        val enableTestMidFeedAds: Boolean,
        val enableTestFirstFeedAds: Boolean,
        val mafInFeedOverride: MafInFeedOverride,
    ) : PresenterState, ViewDelegateState

    companion object

    /**
     * Reads only the current State (take(1)), compares its VAST flag with the provider's live
     * value and pushes a copy only when they differ; for example a State holding false and a
     * provider now returning a non-None item gives a push with true, while equal values push
     * nothing.
     */
    fun onCustomVastOverrideSelected() {
        directSubscribe(stateObserver().take(1)) {
            if (hasTheatreVastOverride() != it.hasTheatreVastOverride) {
                pushState(it.copy(hasTheatreVastOverride = hasTheatreVastOverride()))
            }
        }
    }

    init {
        renderViewOnStateChange()

        // Absent boolean keys read as false and absent string keys as "", so a fresh install
        // starts with every override off.
        pushState(
            State(
                hasTheatreVastOverride = hasTheatreVastOverride(),
                forcePrerolls = debugSharedPrefs.getBoolean("force_preroll", false),
                creativeId = debugSharedPrefs.getString("force_creative_id", ""),
                adEligibilityVisible = buildConfigUtil.isDebugConfigEnabled(),
                bypassAdEligibility = debugSharedPrefs.getBoolean("bypass_ad_eligibility", false),
                declineAllAds = debugSharedPrefs.getBoolean("decline_all_ads", false),
                deviceId = debugSharedPrefs.getString("force_device_id", ""),
                advertisingId = debugSharedPrefs.getString("force_advertising_id", ""),
                streamDisplayAdOverride = getStreamDisplayAdOverride(),
                showHeadlinerAd = debugSharedPrefs.getBoolean("show_headliner_ad", false),
                showAudioAd = debugSharedPrefs.getBoolean("show_audio_ad", false),
                contentClassificationWarning = contentClassificationWarningProvider.getContentClassificationWarning(),
                forceMidFeedAds = debugSharedPrefs.getBoolean("force_mid_feed_ad", false),
                forceFirstFeedAds = debugSharedPrefs.getBoolean("force_first_feed_ad", false),
                enableTestMidFeedAds = debugSharedPrefs.getBoolean("enable_test_mid_feed_ad", false),
                enableTestFirstFeedAds = debugSharedPrefs.getBoolean("enable_test_first_feed_ad", false),
                mafInFeedOverride = getMafInFeedAdOverride()
            )
        )
    }

    /**
     * super.attach runs first so the view is bound before its events are subscribed to.
     */
    override fun attach(viewDelegate: AdsDebugSettingsViewDelegate) {
        super.attach(viewDelegate)

        // Each event maps to exactly one branch; most write a single key and leave the pushed
        // State unchanged.
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                is Event.ForcePrerollsChanged -> saveForcePrerolls(event.forcePrerolls)
                is Event.ForceCreativeIdChanged -> saveForceCreativeId(event.creativeId)
                is Event.BypassAdEligibilityChanged -> saveBypassAdEligibility(event.bypassAdEligibility)
                is Event.DeclineAllAdsChanged -> saveDeclineAllAds(event.declineAllAds)
                is Event.ForceDeviceIdChanged -> saveForceDeviceId(event.deviceId)
                is Event.ForceAdvertisingIdChanged -> saveForceAdvertisingId(event.advertisingId)
                is Event.ShowSdaChanged -> saveStreamDisplayAdOverride(event.streamDisplayAdOverride)
                is Event.ShowHeadlinerAdChanged -> saveShowHeadlinerAd(event.showHeadlinerAd)
                is Event.ShowAudioAdChanged -> saveShowAudioAd(event.showAudioAd)
                is Event.ContentClassificationWarningChanged -> contentClassificationWarningProvider.saveShowContentClassificationStopSign(
                    event.contentClassificationWarning
                )
                is Event.ResetContentClassificationAck -> resetMatureContentPrefs()
                is Event.ForceMidFeedAdChanged -> saveForceMidFeedAds(event.shouldForceMidFeedAds)
                is Event.ForceFirstFeedAdChanged -> saveForceFirstFeedAds(event.shouldForceFirstFeedAds)
                is Event.EnableTestMidFeedAdsChanged -> saveEnableTestMidFeedAds(event.shouldEnableTestMidFeedAds)
                is Event.EnableTestFirstFeedAdsChanged -> saveEnableTestFirstFeedAds(event.shouldEnableTestFirstFeedAds)
                // This branch writes no preference; the dialog fragment is added under a fixed tag
                // on the hosting activity.
                Event.CustomAdOverrideClicked -> {
                    FragmentUtil.showDialogFragmentIfEmpty(
                        fragmentActivity,
                        VastAdOverrideFragment(),
                        "VastAdOverrideFragment"
                    )
                }
                is Event.MafInFeedOverrideChanged -> {
                    // Stored by enum name so getMafInFeedAdOverride can parse it back.
                    saveMafInFeedOverride(event.mafInFeedOverride)
                }
            }
        }
    }

    /**
     * Falls back to "None" when the key is missing or null; valueOf throws
     * IllegalArgumentException for any stored string that is not a constant name, so only
     * saveMafInFeedOverride, which writes .name, should set this key.
     */
    private fun getMafInFeedAdOverride(): MafInFeedOverride {
        return MafInFeedOverride.valueOf(debugSharedPrefs.getString("maf_in_feed_ad_override", "None") ?: "None")
    }

    /**
     * Same pattern as the feed override: the stored name or "None" is passed to valueOf, with the
     * same need for an exact constant name.
     */
    private fun getStreamDisplayAdOverride(): StreamDisplayAdOverride {
        return StreamDisplayAdOverride.valueOf(debugSharedPrefs.getString("stream_display_ad_override", "None") ?: "None")
    }

    /**
     * True for any selected item except TheatreVastAdOverride.None.
     */
    private fun hasTheatreVastOverride(): Boolean {
        return adOverrideProvider.getCustomVastSelectedItem() != TheatreVastAdOverride.None
    }

    /**
     * Clears every key in the mature content preferences, not just an acknowledgement flag; apply
     * writes to disk asynchronously.
     */
    private fun resetMatureContentPrefs() {
        matureContentPrefs.edit().clear().apply()
    }

    /**
     * The edit extension applies asynchronously by default; the key must match the one read in
     * init or the saved value is never loaded.
     */
    private fun saveForcePrerolls(forcePrerolls: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("force_preroll", forcePrerolls)
        }
    }

    /**
     * Saved as given, so an empty string reads back the same as the unset default "".
     */
    private fun saveForceCreativeId(creativeId: String) {
        debugSharedPrefs.edit {
            putString("force_creative_id", creativeId)
        }
    }

    /**
     * Loaded into bypassAdEligibility on the next construction.
     */
    private fun saveBypassAdEligibility(bypassAdEligibility: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("bypass_ad_eligibility", bypassAdEligibility)
        }
    }

    /**
     * Loaded into declineAllAds on the next construction.
     */
    private fun saveDeclineAllAds(declineAllAds: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("decline_all_ads", declineAllAds)
        }
    }

    /**
     * Saved as given; empty reads back the same as unset.
     */
    private fun saveForceDeviceId(deviceId: String) {
        debugSharedPrefs.edit {
            putString("force_device_id", deviceId)
        }
    }

    /**
     * Saved as given; empty reads back the same as unset.
     */
    private fun saveForceAdvertisingId(advertisingId: String) {
        debugSharedPrefs.edit {
            putString("force_advertising_id", advertisingId)
        }
    }

    /**
     * Writes the enum name, the form getStreamDisplayAdOverride expects.
     */
    private fun saveStreamDisplayAdOverride(streamDisplayAdOverride: StreamDisplayAdOverride) {
        debugSharedPrefs.edit {
            putString("stream_display_ad_override", streamDisplayAdOverride.name)
        }
    }

    /**
     * Loaded into showHeadlinerAd on the next construction.
     */
    private fun saveShowHeadlinerAd(showHeadlinerAd: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("show_headliner_ad", showHeadlinerAd)
        }
    }

    /**
     * Loaded into showAudioAd on the next construction.
     */
    private fun saveShowAudioAd(showAudioAd: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("show_audio_ad", showAudioAd)
        }
    }

    /**
     * Loaded into forceMidFeedAds on the next construction.
     */
    private fun saveForceMidFeedAds(shouldForceMidFeedAds: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("force_mid_feed_ad", shouldForceMidFeedAds)
        }
    }

    /**
     * Loaded into forceFirstFeedAds on the next construction.
     */
    private fun saveForceFirstFeedAds(shouldForceFirstFeedAds: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("force_first_feed_ad", shouldForceFirstFeedAds)
        }
    }

    /**
     * Loaded into enableTestMidFeedAds on the next construction.
     */
    private fun saveEnableTestMidFeedAds(shouldEnableTestMidFeedAds: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("enable_test_mid_feed_ad", shouldEnableTestMidFeedAds)
        }
    }

    /**
     * Loaded into enableTestFirstFeedAds on the next construction.
     */
    private fun saveEnableTestFirstFeedAds(shouldEnableTestFirstFeedAds: Boolean) {
        debugSharedPrefs.edit {
            putBoolean("enable_test_first_feed_ad", shouldEnableTestFirstFeedAds)
        }
    }

    /**
     * Pairs with getMafInFeedAdOverride; keep the key string identical in both.
     */
    private fun saveMafInFeedOverride(mafInFeedOverride: MafInFeedOverride) {
        debugSharedPrefs.edit {
            putString("maf_in_feed_ad_override", mafInFeedOverride.name)
        }
    }
}
