/*
 * Builds the property map attached to ad tracking events for an ad session that has started.
 * getAdTrackingProperties creates one map and passes it, in a fixed order, through private helpers
 * that add player, ad, picture-by-picture, active-ad metadata, consent, multi-format and display
 * properties, and then adds GDPR properties last. Order matters because every helper writes into
 * the same map: a later write replaces an earlier key, while the multi-format and display helpers
 * fill format_name and program_id only when those keys are still null.
 * buildAdRequestFormatDeclinedReasons is a separate helper that turns declined reasons into a JSON
 * string.
 */
package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import javax.inject.Named
import org.json.JSONObject
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.models.privacy.GdprTrackingModel
import tv.twitch.android.shared.ad.context.AdSessionContextState
import tv.twitch.android.shared.ads.models.context.ActiveAdFormatData
import tv.twitch.android.shared.ads.models.context.AdSessionContext
import tv.twitch.android.shared.ads.models.context.AdSessionFormat
import tv.twitch.android.shared.ads.models.edge.api.AdRequestFormatDeclinedReason
import tv.twitch.android.shared.player.trackers.PlayerTrackingUtil
import tv.twitch.android.util.DeviceUtil

/**
 * The private helpers all change a map owned by the caller and return nothing, so the only output
 * of a tracking build is that map.
 */
class AdTrackingUtil @Inject constructor(
    private val playerTrackingUtil: PlayerTrackingUtil,
    @param:Named("deviceId") private val deviceIdentifier: String,
    private val multiAdFormatTrackingUtil: MultiAdFormatTrackingUtil,
    private val videoAdTrackingUtil: VideoAdTrackingUtil,
    private val deviceUtil: DeviceUtil,
    private val twitchAccountManager: TwitchAccountManager
) {
    /**
     * Adds channel, break, session, device and login fields; AD_FORMAT, FORMAT_NAME and ad_id come
     * from asActiveAdContext() and are stored as null when it yields nothing, while user agent and
     * commercial id are added only when non-null, so those two keys may be missing.
     */
    private fun addDefaultAdProperties(properties: MutableMap<String, Any?>, sessionStarted: AdSessionContextState.SessionStarted) {
        val adSessionContext = sessionStarted.adSessionContext
        properties[EventProperty.CHANNEL_ID.toString()] = adSessionContext.channel.id
        properties[EventProperty.CHANNEL.toString()] = adSessionContext.channel.name
        properties[EventProperty.PARTNER.toString()] = adSessionContext.channel.isPartner
        properties[EventProperty.ROLL_TYPE.toString()] = adSessionContext.breakPosition.toString()
        properties[EventProperty.TWITCH_CORRELATOR.toString()] = adSessionContext.adSessionId
        properties[EventProperty.AD_SESSION_ID.toString()] = adSessionContext.adSessionId
        properties[EventProperty.TIME_BREAK.toString()] = adSessionContext.breakLengthSeconds
        properties[EventProperty.STITCHED.toString()] = adSessionContext.isStitched
        properties[EventProperty.GAME.toString()] = adSessionContext.sessionPlayerState.getGame()
        // orNull stores null instead of a game id of "0".
        properties[EventProperty.GAME_ID.toString()] = orNull(adSessionContext.sessionPlayerState.getGameId())
        properties[EventProperty.DEVICE_ID.toString()] = deviceIdentifier
        properties["video_session_id"] = adSessionContext.videoSessionId
        properties[EventProperty.AD_FORMAT.toString()] = sessionStarted.asActiveAdContext()?.activeAdFormatData?.adFormat?.trackingString
        properties[EventProperty.FORMAT_NAME.toString()] = sessionStarted.asActiveAdContext()?.activeAdFormatData?.formatName
        properties["ad_id"] = sessionStarted.asActiveAdContext()?.activeAdFormatData?.adId
        adSessionContext.sessionPlayerState.commonSessionPlayerState.playerSize.addToProperties(properties)
        deviceUtil.getUserAgent()?.let { properties[EventProperty.USER_AGENT.toString()] = it }
        adSessionContext.commercialId?.let { properties[EventProperty.COMMERCIAL_ID.toString()] = it }
        properties["ad_server"] = "ad_edge_mafs"
        // Visibility is always reported as 100 or 0, never a value in between.
        properties["player_visibility"] = if (adSessionContext.sessionPlayerState.commonSessionPlayerState.isPlayerVisible) 100 else 0
        properties["break_length"] = adSessionContext.breakLengthSeconds
        properties["logged_in"] = twitchAccountManager.isLoggedIn
    }

    /**
     * Delegates the standard video fields to PlayerTrackingUtil and passes the VOD model only for
     * VOD sessions and the stream model only for live sessions, with null in the other case.
     */
    private fun addDefaultPlayerProperties(properties: MutableMap<String, Any?>, adSessionContext: AdSessionContext) {
        val vodModel = (adSessionContext.sessionPlayerState as? SessionPlayerState.VodSessionPlayerState)?.vodModel
        playerTrackingUtil.addDefaultVideoEvents(
            properties,
            adSessionContext.sessionPlayerState.commonSessionPlayerState.playbackSessionId,
            adSessionContext.channel.name,
            vodModel,
            adSessionContext.sessionPlayerState.commonSessionPlayerState.playerType,
            adSessionContext.sessionPlayerState.commonSessionPlayerState.contentMode,
            (adSessionContext.sessionPlayerState as? SessionPlayerState.LiveSessionPlayerState)?.streamModel,
            null
        )
        // The VOD id is stored as the string form of the numeric id, and only for VOD sessions.
        vodModel?.let { properties[EventProperty.VOD_ID.toString()] = it.getNumericId().toString() }
        adSessionContext.playerVolume?.let {
            // The volume is scaled and truncated, so 0.755 becomes 75; only a volume of exactly 0
            // counts as muted, and both keys are missing when the volume is null.
            properties["player_volume"] = (it * 100.0f).toInt()
            properties["player_mute"] = it == 0.0f
        }
    }

    /**
     * Only an active ad contributes metadata; ContextAvailable leaves the map unchanged.
     */
    private fun addMetadataProperties(properties: MutableMap<String, Any?>, sessionStarted: AdSessionContextState.SessionStarted) {
        when (sessionStarted) {
            is AdSessionContextState.SessionStarted.AdActiveContext -> {
                maybeAttachActiveAdMetadataProperties(properties, sessionStarted.activeAdFormatData)
            }
            is AdSessionContextState.SessionStarted.ContextAvailable -> {
                // No metadata to add until an ad starts.
            }
        }
    }

    /**
     * IS_PBYP and MAIN_PLAY_SESSION_ID are always written, and PBYP_PLAY_SESSION_ID is written
     * only while the theatre state is Active, where the smart cast gives access to its play
     * session id.
     */
    private fun addPbypTrackingProperties(properties: MutableMap<String, Any?>, adSessionContext: AdSessionContext) {
        val pbypState = adSessionContext.pbypState
        // Set true when the theatre state is Active, not Inactive.
        properties[EventProperty.IS_PBYP.toString()] = pbypState is PbypTheatreState.Active
        properties[EventProperty.MAIN_PLAY_SESSION_ID.toString()] = adSessionContext.sessionPlayerState.commonSessionPlayerState.playbackSessionId
        if (pbypState is PbypTheatreState.Active) {
            properties[EventProperty.PBYP_PLAY_SESSION_ID.toString()] = pbypState.pbypPlaySessionId
        }
    }

    /**
     * Applies only to an active display ad; requested_ad_size is bracketed, so 300 by 250 gives
     * "[300x250]", unlike the unbracketed ad_size written by
     * maybeAttachActiveAdMetadataProperties.
     */
    private fun maybeAddDisplayAdProperties(properties: MutableMap<String, Any?>, sessionStarted: AdSessionContextState.SessionStarted) {
        if (sessionStarted is AdSessionContextState.SessionStarted.AdActiveContext && sessionStarted.activeAdFormatData is ActiveAdFormatData.ActiveDisplayAdData) {
            val displayAdInfo = sessionStarted.activeAdFormatData.displayAdInfo
            properties["ad_placement"] = "channel_player"
            properties["requested_ad_size"] = "[" + displayAdInfo.widthPx + "x" + displayAdInfo.heightPx + "]"
            // The check is true both when the key is missing and when it holds null, so a
            // program_id written earlier is kept.
            if (properties["program_id"] == null) {
                properties["program_id"] = displayAdInfo.programId
            }
        }
    }

    /**
     * For multi-format sessions it adds the shared properties, then falls back to the primary
     * format's raw value only if format_name is still null; a missing primary format leaves the
     * key null.
     */
    private fun maybeAddMultiAdFormatProperties(properties: MutableMap<String, Any?>, adSessionContext: AdSessionContext) {
        val adSessionFormat = adSessionContext.adSessionFormat
        if (adSessionFormat is AdSessionFormat.MultiAdFormatAd) {
            multiAdFormatTrackingUtil.addCommonMafProperties(properties)
            if (properties["format_name"] == null) {
                properties["format_name"] = adSessionFormat.multiAdFormatMetadata.primaryFormat?.rawFormatValue
            }
        }
    }

    /**
     * Chooses properties by ad kind: client video ads get video and multi-format metadata,
     * SureStream ads their own metadata, display ads an ad_size such as "300x250", and audio ads
     * audio properties.
     */
    private fun maybeAttachActiveAdMetadataProperties(properties: MutableMap<String, Any?>,  activeAdFormatData: ActiveAdFormatData) {
        when (activeAdFormatData) {
            is ActiveAdFormatData.ActiveClientVideoAdData -> {
                videoAdTrackingUtil.addMetedataProperties(properties, activeAdFormatData.adMetadata)
                multiAdFormatTrackingUtil.addMultiAdFormatPropertiesFromAdMetadata(properties, activeAdFormatData.adMetadata)
            }
            is ActiveAdFormatData.ActiveSureStreamAdData -> {
                videoAdTrackingUtil.attachSureStreamMetadataProperties(properties, activeAdFormatData.sureStreamAdMetadata)
            }
            is ActiveAdFormatData.ActiveDisplayAdData -> {
                properties["ad_size"] = "${activeAdFormatData.displayAdInfo.widthPx}x${activeAdFormatData.displayAdInfo.heightPx}"
            }
            is ActiveAdFormatData.ActiveAudioAdData -> {
                multiAdFormatTrackingUtil.addAudioAdProperties(properties, activeAdFormatData.audioAd)
            }
        }
    }

    /**
     * Builds a JSON object mapping the tracking name of each of [reasons] to true.
     * Returns null if [reasons] is empty.
     */
    fun buildAdRequestFormatDeclinedReasons(reasons: List<AdRequestFormatDeclinedReason>): String? {
        return if (reasons.isEmpty()) {
            null
        } else {
            val declinedReasonsJson = JSONObject()
            reasons.forEach {
                // Reasons with the same tracking name collapse into one key, since JSONObject.put
                // replaces an existing value.
                declinedReasonsJson.put(it.trackingName, true)
            }
            declinedReasonsJson.toString()
        }
    }

    /**
     * Each call returns a new mutable map, so callers can add event-specific keys; GDPR properties
     * are added after all others and can replace any key of the same name.
     */
    fun getAdTrackingProperties(
        adSessionState: AdSessionContextState.SessionStarted,
        isComscoreSuccessfullyLoaded: Boolean,
        gdprTrackingModel: GdprTrackingModel
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            adSessionState.adSessionContext.let {
                // player related properties
                addDefaultPlayerProperties(this, it)

                // ad related properties
                addDefaultAdProperties(this, adSessionState)
                addPbypTrackingProperties(this, it)
                addMetadataProperties(this, adSessionState)

                // When comscore has not loaded, consent_comscore_ok is left out entirely rather
                // than set to false.
                if (isComscoreSuccessfullyLoaded) {
                    this["consent_comscore_ok"] = it.isComScoreConsentGiven
                }

                // Feature-specific properties
                maybeAddMultiAdFormatProperties(this, it)
                maybeAddDisplayAdProperties(this, adSessionState)
            }

            // Privacy related properties
            GdprPropertiesProvider.addGdprTrackingProperties(this, gdprTrackingModel)
        }
    }
}
