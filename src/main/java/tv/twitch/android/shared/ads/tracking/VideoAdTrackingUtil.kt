/*
 * Builds the maps of analytics properties sent with video ad tracking events, and a JSON string of
 * them for a viewability script. Each default map starts from an IPlayerAdTrackingSnapshot.
 * PlayerTrackingUtil adds the default video events first, then ad fields are added, then the map
 * goes to the GDPR provider. Because all steps write into one mutable map, a later step overwrites
 * any earlier key of the same name. Public builders then layer client ad metadata, SureStream
 * metadata or decline reasons on top, and the companion object maps CompletionRate values to
 * quartile numbers and names.
 */
package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

import tv.twitch.android.core.analytics.AnalyticsUtil
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.models.ads.VASTManagement
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.player.trackers.PlayerTrackingUtil
import tv.twitch.android.util.DeviceUtil

/**
 * Stateless apart from injected collaborators; deviceIdentifier is written under the "deviceId"
 * key of every default map.
 */
class VideoAdTrackingUtil @Inject constructor(
    private val playerTrackingUtil: PlayerTrackingUtil,
    @Named("deviceId") private val deviceIdentifier: String,
    private val twitchAccountManager: TwitchAccountManager,
    private val gdprPropertiesProvider: GdprPropertiesProvider,
    private val analyticsUtil: AnalyticsUtil
) {

    companion object {
        // Returns quartile values 1 through 3; start and finish have none
        fun getQuartileValue(completionRate: CompletionRate): Int? {
            // Finish maps to null here, unlike getMultiAdFormatQuartileValue, which gives 4 for
            // it.
            return when (completionRate) {
                CompletionRate.FirstQuartile -> 1
                CompletionRate.Midpoint -> 2
                CompletionRate.ThirdQuartile -> 3
                else -> null
            }
        }

        /**
         * The when has no else branch, so a new CompletionRate constant will not compile here
         * until it is given a name.
         */
        fun getQuartileNameForCompletionRate(completionRate: CompletionRate): String {
            return when (completionRate) {
                CompletionRate.Start -> "0"
                CompletionRate.FirstQuartile -> "0.25"
                CompletionRate.Midpoint -> "0.50"
                CompletionRate.ThirdQuartile -> "0.75"
                CompletionRate.Finish -> "1"
            }
        }

        /**
         * Only Start maps to null; for example Midpoint gives 2 here and in getQuartileValue,
         * while Finish gives 4 only here.
         */
        fun getMultiAdFormatQuartileValue(completionRate: CompletionRate): Int? {
            return when (completionRate) {
                CompletionRate.FirstQuartile -> 1
                CompletionRate.Midpoint -> 2
                CompletionRate.ThirdQuartile -> 3
                CompletionRate.Finish -> 4
                else -> null
            }
        }
    }

    /**
     * Steps run in a fixed order (player defaults, VOD id, ad properties, GDPR), so ad properties
     * take precedence over player defaults on shared keys.
     */
    private fun createDefaultVideoAdPropertiesMapFromPlayerAdTrackingSnapshot(
        playerTrackingSnapshot: IPlayerAdTrackingSnapshot
    ): MutableMap<String, Any?> {
        val properties = mutableMapOf<String, Any?>()
        playerTrackingUtil.addDefaultVideoEvents(
            properties = properties,
            playSessionId = playerTrackingSnapshot.playbackSessionId,
            channel = playerTrackingSnapshot.channel?.name,
            vodTrackingModel = playerTrackingSnapshot.vodTrackingType,
            player = playerTrackingSnapshot.videoRequestPlayerType,
            contentMode = playerTrackingSnapshot.contentMode,
            streamModel = playerTrackingSnapshot.streamModel,
            broadcasterSoftware = playerTrackingSnapshot.channel?.broadcasterSoftware
        )

        (playerTrackingSnapshot.vodTrackingType as? VodModel)?.let {
            // Written only when vodTrackingType is a VodModel; for other tracking types the VOD_ID
            // key is left as the player defaults set it.
            properties[EventProperty.VOD_ID.toString()] = orNull(it.getNumericId().toString())
        }

        addDefaultAdProperties(properties, playerTrackingSnapshot)

        gdprPropertiesProvider.attachGdprTrackingProperties(properties)

        return properties
    }

    /**
     * Fills the map in place. Nullable snapshot fields such as the channel id are stored as null
     * values, not skipped, so the keys are always present.
     */
    private fun addDefaultAdProperties(
        properties: MutableMap<String, Any?>,
        playerTrackingSnapshot: IPlayerAdTrackingSnapshot
    ) {
        val channelModel = playerTrackingSnapshot.channel
        val channelId = channelModel?.id
        val gameName = getName(playerTrackingSnapshot)
        properties[EventProperty.CHANNEL_ID.toString()] = channelId
        properties[EventProperty.AD_TYPE.toString()] = "video"
        properties[EventProperty.ROLL_TYPE.toString()] = playerTrackingSnapshot.position.toString()
        // The same adSessionId is stored under both the correlator and ad session keys.
        properties[EventProperty.TWITCH_CORRELATOR.toString()] = playerTrackingSnapshot.adSessionId
        properties[EventProperty.AD_SESSION_ID.toString()] = playerTrackingSnapshot.adSessionId
        properties[EventProperty.TIME_BREAK.toString()] = playerTrackingSnapshot.timebreak
        // Always false here; attachSureStreamMetadataProperties overwrites it with true when
        // SureStream metadata is layered on.
        properties[EventProperty.STITCHED.toString()] = false
        properties[EventProperty.PROVIDER.toString()] = "VAES"
        properties[EventProperty.AD_SERVER.toString()] = "VAES"
        properties[EventProperty.PARTNER.toString()] = channelModel?.isPartner
        properties[EventProperty.GAME.toString()] = gameName
        properties[EventProperty.BACKEND.toString()] = playerTrackingSnapshot.playerImplementation.toString()
        properties[EventProperty.IS_FALLBACK_PLAYER.toString()] = playerTrackingSnapshot.isFallbackPlayer
        properties[EventProperty.GAME_ID.toString()] = channelModel?.gameId
        properties["autoplayed"] = false
        properties["mature"] = channelModel?.isMature
        properties["deviceId"] = deviceIdentifier
        properties["video_session_id"] = playerTrackingSnapshot.videoSessionId
        // With no player size, the size keys are simply absent.
        playerTrackingSnapshot.playerSize?.addToProperties(properties)
        properties[EventProperty.AD_FORMAT.toString()] = playerTrackingSnapshot.adFormat.trackingString
        properties[EventProperty.FORMAT_NAME.toString()] = "STANDARD_VIDEO"
        properties["content_type"] = playerTrackingSnapshot.contentMode?.toString()
        properties[EventProperty.IS_MAFS.toString()] = getIsMafs(playerTrackingSnapshot)
        // Unlike most fields, the user agent and commercial id keys are omitted entirely when
        // null.
        DeviceUtil.getUserAgent()?.let { userAgent ->
            properties[EventProperty.USER_AGENT.toString()] = userAgent
        }
        playerTrackingSnapshot.commercialId?.let { commercialId ->
            properties[EventProperty.COMMERCIAL_ID.toString()] = commercialId
        }
        properties[EventProperty.IS_PBYP.toString()] = playerTrackingSnapshot.pbypEnabled
        // just default to main
        properties[EventProperty.MAIN_PLAY_SESSION_ID.toString()] =
            playerTrackingSnapshot.playbackSessionId
        properties[EventProperty.PBYP_PLAY_SESSION_ID.toString()] = "na"
        // Visibility is binary, 100 when visible and 0 otherwise, never a partial percentage.
        properties["player_visibility"] = if (playerTrackingSnapshot.isPlayerVisible) 100 else 0
        properties["break_length"] = playerTrackingSnapshot.timebreak
        properties["logged_in"] = twitchAccountManager.isLoggedIn
        properties["player_volume"] = playerTrackingSnapshot.playerVolume
        // Muted if the flag is set or the volume is exactly 0.0f; for example volume 0.0f with
        // isPlayerMuted false still reports true.
        val isMuted = playerTrackingSnapshot.isPlayerMuted || playerTrackingSnapshot.playerVolume == 0.0f
        properties["player_mute"] = isMuted
    }

    /**
     * True only for LIVE content at a Midroll position; the position is compared by identity (===)
     * against the Midroll instance.
     */
    private fun getIsMafs(playerTrackingSnapshot: IPlayerAdTrackingSnapshot) =
        playerTrackingSnapshot.contentMode == ContentMode.LIVE &&
            playerTrackingSnapshot.position === AdBreakPosition.Midroll

    /**
     * Falls back in order: channel game, then stream game, then VOD game; returns null when none
     * has a game.
     */
    private fun getName(playerTrackingSnapshot: IPlayerAdTrackingSnapshot): String? {
        playerTrackingSnapshot.channel?.game?.let { return it }

        playerTrackingSnapshot.streamModel?.game?.let { return it }

        return playerTrackingSnapshot.vodTrackingType?.game
    }

    /**
     * Adds per-ad fields on top of a default map; available_impressions repeats podLength.
     */
    fun addMetedataProperties(properties: MutableMap<String, Any?>, adMetadata: AdMetadata) {
        with(properties) {
            put("ad_id", adMetadata.adId)
            put("duration", adMetadata.adDuration)
            put("creative_id", adMetadata.creativeId)
            put("ad_position", adMetadata.podPosition)
            put("total_ads", adMetadata.podLength)
            put("available_impressions", adMetadata.podLength)
            // adDuration is parsed as a whole number and scaled by 1000, e.g. "30" gives 30000; a
            // non-integer string such as "30.5" gives null.
            put("duration_actual", adMetadata.adDuration.toIntOrNull()?.times(1000))
        }
    }

    /**
     * Compared with addMetedataProperties, this writes line_item_id but no available_impressions
     * or duration_actual, and it overwrites the stitched, format and format-name keys set by the
     * defaults.
     */
    fun attachSureStreamMetadataProperties(
        properties: MutableMap<String, Any?>,
        sureStreamAdMetadata: SureStreamAdMetadata
    ) {
        with(properties) {
            put("ad_id", sureStreamAdMetadata.id)
            put("duration", sureStreamAdMetadata.duration)
            put("creative_id", sureStreamAdMetadata.creativeId)
            put("ad_position", sureStreamAdMetadata.podPosition)
            put("total_ads", sureStreamAdMetadata.podLength)
            put(EventProperty.STITCHED.toString(), true)
            put(EventProperty.AD_FORMAT.toString(), sureStreamAdMetadata.adFormat.trackingString)
            put(EventProperty.FORMAT_NAME.toString(), "STANDARD_VIDEO")
            put("line_item_id", sureStreamAdMetadata.adLineItemId)
        }
    }

    /**
     * Client ads get the full snapshot-based defaults; SureStream ads here get only their own
     * metadata, with no player or channel fields.
     */
    fun createAdPropertiesJsonString(
        trackingVideoAdType: TrackingVideoAdType,
        scriptVersion: String
    ): String {
        val trackingParamsMap: MutableMap<String, Any?> = when (trackingVideoAdType) {
            is TrackingVideoAdType.Client -> {
                createDefaultVideoAdPropertiesMap(trackingVideoAdType.adRequestInfo).apply {
                    // adMetadata may be null, in which case only the default map is used.
                    trackingVideoAdType.adMetadata?.let { adMetadata ->
                        addMetedataProperties(this, adMetadata)
                    }
                }
            }
            is TrackingVideoAdType.SureStream -> {
                mutableMapOf<String, Any?>().apply {
                    attachSureStreamMetadataProperties(this, trackingVideoAdType.sureStreamAdMetadata)
                }
            }
        }
        // Added after either branch, so both ad types carry the script version.
        trackingParamsMap += mapOf("om_sdk_viewability_script_version" to scriptVersion)

        // The global properties are put last, so on a key clash they replace the ad-specific
        // value.
        val trackingParams = HashMap(trackingParamsMap).apply {
            putAll(analyticsUtil.staticGlobalProperties)
        }
        // Output has one top-level key, e.g. {"trackingParams":{...}}.
        return JSONObject().put("trackingParams", JSONObject(trackingParams)).toString()
    }

    /**
     * Every listed reason key is always written as true or false depending on whether the set
     * contains it, so an empty set yields all false.
     */
    fun createDeclineProperties(
        adRequestInfo: AdRequestInfo,
        declineReasons: Set<VASTManagement.AdDeclineReason>
    ): MutableMap<String, Any?> {
        return createDefaultVideoAdPropertiesMap(adRequestInfo).apply {
            put(
                "reason_turbo",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_TURBO
                )
            )
            put(
                "reason_channelsub",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_CHANSUB
                )
            )
            put(
                "reason_ratelimit",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_SPACING
                )
            )
            put(
                "reason_channeladfree",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_DISABLED
                )
            )
            put(
                "reason_chromecast",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_CHROMECAST
                )
            )
            put(
                "reason_pip",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_PIP
                )
            )
            put(
                "reason_raid",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_RAIDS
                )
            )
            put(
                "reason_vod_ads_disabled",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_VOD_ADS_DISABLED
                )
            )
            put(
                "reason_ad_properties_unavailable",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_PROPERTIES_UNAVAILABLE
                )
            )
            put(
                "reason_squad_stream_secondary_player",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_SQUAD_SECONDARY
                )
            )
            put(
                "reason_audio_only",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_AUDIO_ONLY
                )
            )
            put(
                "reason_lt",
                declineReasons.contains(
                    VASTManagement.AdDeclineReason.LONG_TAIL
                )
            )
            // reason_other is added only when REASON_OTHER is in the set and the map has no key
            // equal to REASON_OTHER.reason; its value is that reason string, not a boolean.
            if (declineReasons.contains(VASTManagement.AdDeclineReason.REASON_OTHER) &&
                !containsKey(VASTManagement.AdDeclineReason.REASON_OTHER.reason)
            ) {
                put(
                    "reason_other",
                    VASTManagement.AdDeclineReason.REASON_OTHER.reason
                )
            }
        }
    }

    /**
     * Entry point for callers holding an AdRequestInfo; the snapshot is read from its
     * baseAdRequestInfo.
     */
    fun createDefaultVideoAdPropertiesMap(adRequestInfo: AdRequestInfo): MutableMap<String, Any?> {
        return createDefaultVideoAdPropertiesMapFromPlayerAdTrackingSnapshot(
            adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot
        )
    }

    /**
     * Uses the request info carried inside the metadata itself, so callers need pass only the
     * AdMetadata.
     */
    fun createVideoAdPropertiesForAdMetadata(adMetadata: AdMetadata): MutableMap<String, Any?> {
        return createDefaultVideoAdPropertiesMap(adMetadata.adRequestInfo).apply {
            addMetedataProperties(this, adMetadata)
        }
    }

    /**
     * Unlike the SureStream branch of createAdPropertiesJsonString, this starts from the full
     * snapshot defaults; the SureStream metadata then overwrites the stitched, ad format and
     * format name keys.
     */
    fun getPropertiesForSurestream(
        sureStreamAdMetadata: SureStreamAdMetadata,
        playerTrackingSnapshot: IPlayerAdTrackingSnapshot
    ) = createDefaultVideoAdPropertiesMapFromPlayerAdTrackingSnapshot(playerTrackingSnapshot).apply {
        attachSureStreamMetadataProperties(this, sureStreamAdMetadata)
    }
}
