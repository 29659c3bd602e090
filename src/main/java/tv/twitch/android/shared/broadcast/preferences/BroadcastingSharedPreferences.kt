/*
 * Holds broadcasting settings and one-time UI flags in the SharedPreferences file named by
 * sharedPreferencesFile. Most values are properties backed by one key each through the preference
 * delegates. A few values are stored in pieces and rebuilt by their accessors: enum names for
 * resolution and quality destination, and paired int keys for native resolution and
 * per-orientation bubble positions. Message-bubble toggles use keys computed from the alert type.
 * observeBroadcastPreferenceUpdate turns a change listener into a Flowable, so callers receive new
 * values for two visibility keys as they are written.
 */
package tv.twitch.android.shared.broadcast.preferences

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Camera
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.FloatDelegate
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.NonNullStringDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedLegacyFilterCategory
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType
import tv.twitch.android.shared.broadcast.quality.QualitySettingsDestination
import tv.twitch.android.shared.ui.elements.Position
import tv.twitch.android.util.Size

private const val sharedPreferencesFile = "Broadcasting"

/**
 * The resolution, frame rate and bitrate keys are removed together by clearSavedStreamQuality, so
 * any new stream-quality key should be added there as well.
 */
private const val gameBroadcastBitrateKey = "game_broadcast_quality_bitrate"

private const val didReceiveStreamControlsChatMessageKey = "did_receive_stream_controls_chat_message"

private const val hasShownStreamControlsOnboardingKey = "has_shown_sm_onboarding"

private const val didShowGameBroadcastStreamTipsFragmentKey = "did_show_game_broadcast_stream_tips_fragment"

private const val gameBroadcastFrameRateKey = "game_broadcast_quality_framerate"

private const val gameBroadcastResolutionKey = "game_broadcast_quality_resolution"

private const val didShowGameBroadcastStreamStartBannerKey = "did_show_game_broadcast_start_banner"

private const val gameBroadcastShowViewerCountKey = "game_broadcast_viewer_count_visible"

private const val gameBroadcastShowStreamPreviewKey = "game_broadcast_stream_preview_visible"

private const val lastUsedNetworkIpKey = "last_used_network_ip"

private const val showMessageBubblesKey = "show_any_message_bubbles"

private const val hasShownAutomaticallyMutedToastKey = "show_automatically_muted_toast"

private const val systemAudioVolumeGainKey = "system_audio_volume_gain"

private const val microphoneVolumeGainKey = "microphone_volume_gain"

private const val shouldShowBubbleXPositionPortraitKey = "bubble_x_position_portrait"

private const val shouldShowBubbleYPositionPortraitKey = "bubble_y_position_portrait"

private const val shouldShowBubbleXPositionLandscapeKey = "bubble_x_position_landscape"

private const val shouldShowBubbleYPositionLandscapeKey = "bubble_y_position_landscape"

private const val lastUsedQualitySettingsDestinationKey = "last_used_quality_settings_dest"

class BroadcastingSharedPreferences @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, sharedPreferencesFile) {

    var hasShownLegalView: Boolean by BooleanDelegate(
        key = "showed_legal_view",
        defaultValue = false
    )

    /**
     * ID of the preferred camera.
     */
    private var preferredCameraId: Int by IntDelegate(
        key = "CameraId",
        defaultValue = Camera.CameraInfo.CAMERA_FACING_FRONT,
    )

    private var savedStreamTitle: String by NonNullStringDelegate(
        key = "streamTitle",
        defaultValue = "",
    )

    private var savedCategoryId: String? by StringDelegate(
        key = "saved_category_id",
        defaultValue = null,
    )

    /**
     * Width and height are kept as two keys, written together by setNativeBroadcastResolution;
     * both default to 0 until that has been called.
     */
    private var nativeBroadcastResolutionWidth: Int by IntDelegate(
        key = "nativeBroadcastResolutionWidth",
        defaultValue = 0
    )

    private var nativeBroadcastResolutionHeight: Int by IntDelegate(
        key = "nativeBroadcastResolutionHeight",
        defaultValue = 0
    )

    var gameBroadcastFrameRate: Int by IntDelegate(
        key = gameBroadcastFrameRateKey,
        defaultValue = 30
    )

    var gameBroadcastBitrate: Int by IntDelegate(
        key = gameBroadcastBitrateKey,
        defaultValue = 3000
    )

    var gameBroadcastShowViewerCount: Boolean by BooleanDelegate(
        key = gameBroadcastShowViewerCountKey,
        defaultValue = true
    )

    var gameBroadcastShowStreamPreview: Boolean by BooleanDelegate(
        key = gameBroadcastShowStreamPreviewKey,
        defaultValue = true
    )

    var didShowGameBroadcastStreamStartBanner: Boolean by BooleanDelegate(
        key = didShowGameBroadcastStreamStartBannerKey,
        defaultValue = false
    )

    var hasShownStreamControlsOnboarding: Boolean by BooleanDelegate(
        key = hasShownStreamControlsOnboardingKey,
        defaultValue = false
    )

    var didShowGameBroadcastStreamTipsFragment: Boolean by BooleanDelegate(
        key = didShowGameBroadcastStreamTipsFragmentKey,
        defaultValue = false
    )

    var didReceiveStreamControlsChatMessage: Boolean by BooleanDelegate(
        key = didReceiveStreamControlsChatMessageKey,
        defaultValue = false
    )

    var hasShownAutomaticallyMutedToast: Boolean by BooleanDelegate(
        key = hasShownAutomaticallyMutedToastKey,
        defaultValue = false
    )

    /**
     * The default is an empty string rather than null, unlike the category-id properties, so
     * callers may see either "" or null for "no value".
     */
    var lastUsedNetworkIp: String? by StringDelegate(
        key = lastUsedNetworkIpKey,
        defaultValue = ""
    )

    var showMessageBubbles: Boolean by BooleanDelegate(
        key = showMessageBubblesKey,
        defaultValue = true
    )

    var savedStreamCategoryId: String? by StringDelegate(
        key = "saved_stream_category_id",
        defaultValue = null
    )

    var systemAudioVolumeGain: Float by FloatDelegate(
        key = systemAudioVolumeGainKey,
        defaultValue = 0.7f
    )

    var microphoneVolumeGain: Float by FloatDelegate(
        key = microphoneVolumeGainKey,
        defaultValue = -1.0f
    )

    /**
     * The four bubble coordinates are stored in pairs for each orientation, and each pair defaults
     * to 0, so an orientation with nothing saved yields Position(0, 0).
     */
    private var savedBubbleXPositionPortrait: Int by IntDelegate(
        key = shouldShowBubbleXPositionPortraitKey,
        defaultValue = 0
    )

    private var savedBubbleYPositionPortrait: Int by IntDelegate(
        key = shouldShowBubbleYPositionPortraitKey,
        defaultValue = 0
    )

    private var savedBubbleXPositionLandscape: Int by IntDelegate(
        key = shouldShowBubbleXPositionLandscapeKey,
        defaultValue = 0
    )

    private var savedBubbleYPositionLandscape: Int by IntDelegate(
        key = shouldShowBubbleYPositionLandscapeKey,
        defaultValue = 0
    )

    /**
     * Stored as the enum constant's name. The getter returns null when the key is absent, and
     * VideoResolution.valueOf throws if the stored text matches no constant.
     */
    var gameBroadcastResolution: VideoResolution?
        get() = preferences.getString(gameBroadcastResolutionKey, null)?.let { VideoResolution.valueOf(it) }
        set(resolution) {
            updateString(gameBroadcastResolutionKey, resolution?.name)
        }

    /**
     * Falls back to the name "SIMPLE" when nothing is stored. As with resolution, a stored name
     * that matches no QualitySettingsDestination constant makes valueOf throw.
     */
    var lastUsedQualitySettingsDestination: QualitySettingsDestination
        get() = QualitySettingsDestination.valueOf(getStringOrDefault(lastUsedQualitySettingsDestinationKey, "SIMPLE"))
        set(destination) {
            updateString(lastUsedQualitySettingsDestinationKey, destination.name)
        }

    /**
     * Chat messages and the muted-mic warning have fixed keys. Activity-feed events use a fixed
     * key for each of the seven known legacy categories, and any other category id is built into
     * the key, so id "abc" maps to "show_abc_bubbles". The outer when has no else, so a new alert
     * subtype must get a branch here before this compiles.
     */
    private fun getSharedPrefKeyForMessageBubbleType(type: StreamControlsAlertType): String {
        return when (type) {
            is StreamControlsAlertType.ChatMessages -> "show_chat_message_bubbles"
            is StreamControlsAlertType.ActivityFeedEvent -> when (type.filterCategoryId) {
                ActivityFeedLegacyFilterCategory.Followers.id -> "show_follow_bubbles"
                ActivityFeedLegacyFilterCategory.Bits.id -> "show_bits_bubbles"
                ActivityFeedLegacyFilterCategory.Subs.id -> "show_sub_bubbles"
                ActivityFeedLegacyFilterCategory.GiftedSubs.id -> "show_sub_gift_bubbles"
                ActivityFeedLegacyFilterCategory.Raids.id -> "show_raid_bubbles"
                ActivityFeedLegacyFilterCategory.Hosts.id -> "show_host_bubbles"
                ActivityFeedLegacyFilterCategory.Rewards.id -> "show_reward_request_bubbles"
                else -> "show_${type.filterCategoryId}_bubbles"
            }
            is StreamControlsAlertType.MutedMicWarning -> "show_muted_mic_bubbles"
        }
    }

    /**
     * After removal, the resolution getter returns null and the frame-rate and bitrate properties
     * read their declared defaults of 30 and 3000.
     */
    fun clearSavedStreamQuality() {
        remove(listOf(gameBroadcastResolutionKey, gameBroadcastFrameRateKey, gameBroadcastBitrateKey))
    }

    /**
     * Picks the coordinate pair matching the orientation that saveBubblePosition wrote, so the two
     * orientations never share a position.
     */
    fun getBubblePosition(isPortrait: Boolean): Position {
        return if (isPortrait) {
            Position(savedBubbleXPositionPortrait, savedBubbleYPositionPortrait)
        } else {
            Position(savedBubbleXPositionLandscape, savedBubbleYPositionLandscape)
        }
    }

    /**
     * The listener reads the property again after its key changes, so each item carries the value
     * just written. The current value is not emitted on subscribe. Topics other than the two
     * handled fall into else and never emit. LATEST keeps only the newest pending value when the
     * subscriber lags.
     */
    fun observeBroadcastPreferenceUpdate(updateTopic: BroadcastPreferenceUpdateTopic): Flowable<BroadcastPreferenceUpdate> {
        return Flowable.create({ emitter ->
            val sharedPrefChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                when (updateTopic) {
                    BroadcastPreferenceUpdateTopic.StreamPreviewVisibility -> {
                        if (key == gameBroadcastShowStreamPreviewKey) {
                            emitter.onNext(BroadcastPreferenceUpdate.StreamPreviewVisibility(gameBroadcastShowStreamPreview))
                        }
                    }
                    BroadcastPreferenceUpdateTopic.ViewerCountVisibility -> {
                        if (key == gameBroadcastShowViewerCountKey) {
                            emitter.onNext(BroadcastPreferenceUpdate.ViewerCountVisibility(gameBroadcastShowViewerCount))
                        }
                    }
                    else -> Unit
                }
            }
            // The disposable is attached before registration so that disposing the subscription
            // unregisters the listener. It also keeps a strong reference to the listener, which
            // SharedPreferences holds only weakly.
            emitter.setDisposable(Disposables.fromRunnable {
                preferences.unregisterOnSharedPreferenceChangeListener(sharedPrefChangeListener)
            })
            preferences.registerOnSharedPreferenceChangeListener(sharedPrefChangeListener)
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Removing the key rather than writing false lets the flag read its default of false again, so
     * the banner counts as not yet shown.
     */
    fun resetGameBroadcastStreamStartBanner() {
        remove(didShowGameBroadcastStreamStartBannerKey)
    }

    /**
     * Removing the key restores the false default, so onboarding counts as not yet shown.
     */
    fun resetHasShownStreamControlsOnboarding() {
        remove(hasShownStreamControlsOnboardingKey)
    }

    /**
     * Both coordinates are written to the pair for the given orientation, and the other
     * orientation's pair is left unchanged.
     */
    fun saveBubblePosition(isPortrait: Boolean, bubblePosition: Position) {
        if (isPortrait) {
            savedBubbleXPositionPortrait = bubblePosition.x
            savedBubbleYPositionPortrait = bubblePosition.y
        } else {
            savedBubbleXPositionLandscape = bubblePosition.x
            savedBubbleYPositionLandscape = bubblePosition.y
        }
    }

    /**
     * Writes to the same computed key that shouldShowMessageBubblesOfType reads, so a toggle for
     * an unknown category id persists under its generated key.
     */
    fun setMessageBubbleToggle(type: StreamControlsAlertType, isEnabled: Boolean) {
        updateBoolean(getSharedPrefKeyForMessageBubbleType(type), isEnabled)
    }

    /**
     * Splits the size into the two int keys, since there is no single stored value for it.
     */
    fun setNativeBroadcastResolution(value: Size) {
        nativeBroadcastResolutionWidth = value.width
        nativeBroadcastResolutionHeight = value.height
    }

    /**
     * Bubbles of any type are shown until setMessageBubbleToggle has stored false for that type's
     * key.
     */
    fun shouldShowMessageBubblesOfType(type: StreamControlsAlertType): Boolean {
        return getBoolean(getSharedPrefKeyForMessageBubbleType(type), true)
    }

    companion object
}
