/*
 * Converts ad and preroll-warmup metadata from the player into ad model objects. Each message kind
 * has two entry points that read the same key names: one from a JSONObject, and one from a raw
 * playlist tag string that MediaPlaylistTagParser first splits into a key-to-value map with double
 * quotes stripped. When a required key is missing, the JSON variants fail through org.json's
 * getString or getInt with a JSONException, and the tag variants throw IllegalArgumentException.
 * In both paths a malformed number throws NumberFormatException. The injected Experience and
 * Context are used only when mapping multi ad format primary pod code 4.
 */
package tv.twitch.android.shared.player.parsers

import android.content.Context
import javax.inject.Inject
import org.json.JSONObject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.AdFormat
import tv.twitch.android.models.ads.AdQuartileEvent
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.ads.PbypPreflightMessage
import tv.twitch.android.models.ads.SelectionSignals
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.util.JSONUtil

/**
 * Stateless apart from its injected collaborators, so one instance can serve every parse call in
 * any order.
 */
class PlayerMetadataParser @Inject constructor(
    private val mediaPlaylistTagParser: MediaPlaylistTagParser,
    private val experienceHelper: Experience,
    private val context: Context
) {
    /**
     * Every key below is looked up by both the JSON and the tag variant of its message, so
     * renaming one changes both parse paths at once.
     */
    companion object {
        // JSON data keys
        const val DATA_KEY_DURATION = "DURATION"
        const val DATA_KEY_ID = "ID"
        /**
         * Pod length and position are read as integers from string values, so a value such as
         * "2.0" throws NumberFormatException rather than being rounded.
         */
        const val DATA_KEY_AD_POD_LENGTH = "X-TV-TWITCH-AD-POD-LENGTH"
        const val DATA_KEY_AD_POD_POS = "X-TV-TWITCH-AD-POD-POSITION"
        const val DATA_KEY_AD_ROLL_TYPE = "X-TV-TWITCH-AD-ROLL-TYPE"
        const val DATA_KEY_AD_CREATIVE_ID = "X-TV-TWITCH-AD-CREATIVE-ID"
        const val DATA_KEY_AD_LINE_ITEM_ID = "X-TV-TWITCH-AD-LINE-ITEM-ID"
        const val DATA_KEY_AD_ORDER_ID = "X-TV-TWITCH-AD-ORDER-ID"
        const val DATA_KEY_CREATIVE_URL = "X-TV-TWITCH-AD-URL"
        const val DATA_KEY_AD_VERIFICATIONS = "X-TV-TWITCH-AD-ADVERIFICATIONS"
        const val DATA_KEY_ADVERTISER = "X-TV-TWITCH-AD-ADVERTISER-ID"
        const val DATA_KEY_CLICK_TRACKING_URL = "X-TV-TWITCH-AD-CLICK-TRACKING-URL"
        const val DATA_KEY_AD_RADS_TOKEN = "X-TV-TWITCH-AD-RADS-TOKEN"
        const val DATA_KEY_COMMERCIAL_ID = "X-TV-TWITCH-AD-COMMERCIAL-ID"
        const val DATA_KEY_AD_FORMAT = "X-TV-TWITCH-AD-AD-FORMAT"
        const val DATA_KEY_AD_SESSION_ID = "X-TV-TWITCH-AD-AD-SESSION-ID"

        // ssai player message keys
        // quartile events
        const val QUARTILE_EVENT_KEY_QUARTILE = "X-TV-TWITCH-AD-QUARTILE"

        // transparency
        const val AD_DSA_VERSION_KEY = "X-TV-TWITCH-AD-DSA-VERSION"
        /**
         * Transparency keys are optional in both paths: a missing version becomes 0, missing
         * booleans become false and missing strings become empty, so TransparencyInfo is always
         * built.
         */
        const val AD_DSA_ADVERTISER_ID_KEY = "X-TV-TWITCH-AD-DSA-ADVERTISER-ID"
        const val AD_DSA_CAMPAIGN_ID_KEY = "X-TV-TWITCH-AD-DSA-CAMPAIGN-ID"
        const val AD_DSA_SS_CONTEXT_KEY = "X-TV-TWITCH-AD-DSA-SS-CONTEXT"
        const val AD_DSA_SS_LOCATION_KEY = "X-TV-TWITCH-AD-DSA-SS-LOCATION"
        const val AD_DSA_SS_PAST_ACTIVITY_KEY =  "X-TV-TWITCH-AD-DSA-SS-PAST-ACTIVITY"

        // client midroll tag keys
        const val DATA_KEY_PLANNED_DURATION = "PLANNED-DURATION"
        /**
         * Viewer-level midroll flag; only a value that parses to the integer 1 counts as true.
         */
        const val DATA_KEY_VLM = "X-TV-TWITCH-AD-VLM"

        // multi ad format
        const val DATA_KEY_MAF_PLANNED_DURATION = "PLANNED-DURATION"
        const val DATA_KEY_MAF_COMMERCIAL_ID = "X-TTV-MAF-AD-COMMERCIAL-ID"
        const val DATA_KEY_MAF_RADS_TOKEN = "X-TTV-MAF-AD-RADS-TOKEN"
        const val DATA_KEY_MAF_AD_SESSION_ID = "X-TTV-MAF-AD-AD-SESSION-ID"
        const val DATA_KEY_MAF_DECISION = "X-TTV-MAF-AD-DECISION"
        const val DATA_KEY_MAF_PRIMARY_POD = "X-TTV-MAF-AD-PRIMARY-POD"

        // pbyp events
        const val PBYP_WARMUP_TIME_KEY = "X-NET-LIVE-VIDEO-METADATA-PBYP-WARMUP-TIME"
        const val PBYP_JITTER_TIME_KEY = "X-NET-LIVE-VIDEO-METADATA-PBYP-JITTER-TIME"
        const val PBYP_JITTER_BUCKETS_KEY = "X-NET-LIVE-VIDEO-METADATA-PBYP-JITTER-BUCKETS"
        const val PBYP_COMMERCIAL_ID_KEY = "X-NET-LIVE-VIDEO-METADATA-PBYP-COMMERCIAL-ID"
        const val PBYP_WEIGHTED_BUCKETS_KEY = "X-NET-LIVE-VIDEO-METADATA-PBYP-WEIGHTED-BUCKETS"
    }

    /**
     * Splits on the pipe character, so "a|b" gives ["a", "b"]. A null input gives an empty list,
     * but an empty string gives a one-element list holding "".
     */
    private fun parseClickTrackingUrls(urlString: String?): List<String> {
        return urlString?.split("|") ?: emptyList()
    }

    /**
     * Comma-separated doubles, e.g. "0.5,0.25,0.25" gives [0.5, 0.25, 0.25]. Any blank or
     * non-numeric piece, including an empty input, throws NumberFormatException.
     */
    private fun parseWeightedBuckets(string: String): Array<Double> {
        return string.split(",").map { it.toDouble() }.toTypedArray()
    }

    /**
     * Duration, id, pod length, pod position and roll type are required and fail through getString
     * when absent; every other ad field is read through JSONUtil.optString as a nullable value.
     */
    fun parseAdMetadata(data: JSONObject): SureStreamAdMetadata {
        val duration = data.getString(DATA_KEY_DURATION).toFloat()
        val id = data.getString(DATA_KEY_ID)
        val podLength = data.getString(DATA_KEY_AD_POD_LENGTH).toInt()
        val podPos = data.getString(DATA_KEY_AD_POD_POS).toInt()
        val type = AdBreakPosition.fromString(data.getString(DATA_KEY_AD_ROLL_TYPE))
        val creativeUrl = JSONUtil.optString(data, DATA_KEY_CREATIVE_URL)
        val adVerifications = JSONUtil.optString(data, DATA_KEY_AD_VERIFICATIONS)
        val advertiser = JSONUtil.optString(data, DATA_KEY_ADVERTISER)
        val clickTrackingUrls = parseClickTrackingUrls(JSONUtil.optString(data, DATA_KEY_CLICK_TRACKING_URL))
        val creativeId = JSONUtil.optString(data, DATA_KEY_AD_CREATIVE_ID)
        val lineItemId = JSONUtil.optString(data, DATA_KEY_AD_LINE_ITEM_ID)
        val orderId = JSONUtil.optString(data, DATA_KEY_AD_ORDER_ID)
        val radsToken = JSONUtil.optString(data, DATA_KEY_AD_RADS_TOKEN)
        val commercialId = JSONUtil.optString(data, DATA_KEY_COMMERCIAL_ID)
        // A missing format is passed to AdFormat.fromString as an empty string instead of null, so
        // the mapping decides the result for an absent key.
        val format = AdFormat.fromString(JSONUtil.optString(data, DATA_KEY_AD_FORMAT).orEmpty())
        val adSessionId = JSONUtil.optString(data, DATA_KEY_AD_SESSION_ID)

        // optInt and optBoolean fall back to 0 and false when a key is missing or cannot be
        // coerced; optBoolean also accepts the strings "true" and "false".
        val transparencyInfo = TransparencyInfo(
            version = data.optInt(AD_DSA_VERSION_KEY),
            advertiserId = JSONUtil.optString(data, AD_DSA_ADVERTISER_ID_KEY) ?: "",
            campaignId = JSONUtil.optString(data, AD_DSA_CAMPAIGN_ID_KEY) ?: "",
            selectionSignals = SelectionSignals(
                context = data.optBoolean(AD_DSA_SS_CONTEXT_KEY),
                location = data.optBoolean(AD_DSA_SS_LOCATION_KEY),
                pastActivity = JSONUtil.optString(data, AD_DSA_SS_PAST_ACTIVITY_KEY) ?: ""
            )
        )

        // Arguments are positional up to adSessionId, so their order must match the
        // SureStreamAdMetadata constructor.
        return SureStreamAdMetadata(
            duration,
            id,
            podLength,
            podPos,
            type,
            creativeUrl,
            adVerifications,
            advertiser,
            clickTrackingUrls,
            creativeId,
            lineItemId,
            orderId,
            radsToken,
            commercialId,
            format,
            adSessionId,
            transparencyInfo = transparencyInfo
        )
    }

    /**
     * Mirrors parseAdMetadata field for field, but reads from the tag attribute map, so every
     * value starts out as a string and numbers are converted here.
     */
    fun parseAdMetadataFromTag(tag: String): SureStreamAdMetadata {
        val map = mediaPlaylistTagParser.parseTag(tag)
        val duration = map[DATA_KEY_DURATION]?.toFloat() ?: throw IllegalArgumentException("duration cannot be null")
        val id = map[DATA_KEY_ID] ?: throw IllegalArgumentException("id cannot be null")
        val podLength = map[DATA_KEY_AD_POD_LENGTH]?.toInt() ?: throw IllegalArgumentException("podLength cannot be null")
        val podPos = map[DATA_KEY_AD_POD_POS]?.toInt() ?: throw IllegalArgumentException("podPosition cannot be null")
        // The throw fires when the roll type attribute is absent; a present value is handed to
        // AdBreakPosition.fromString unchanged.
        val type = map[DATA_KEY_AD_ROLL_TYPE]?.let { AdBreakPosition.fromString(it) }
            ?: throw IllegalArgumentException("type cannot be null")
        val creativeUrl = map[DATA_KEY_CREATIVE_URL]
        val adVerifications = map[DATA_KEY_AD_VERIFICATIONS]
        val advertiser = map[DATA_KEY_ADVERTISER]
        val clickTrackingUrls = parseClickTrackingUrls(map[DATA_KEY_CLICK_TRACKING_URL])
        val creativeId = map[DATA_KEY_AD_CREATIVE_ID]
        val lineItemId = map[DATA_KEY_AD_LINE_ITEM_ID]
        val orderId = map[DATA_KEY_AD_ORDER_ID]
        val radsToken = map[DATA_KEY_AD_RADS_TOKEN]
        val commercialId = map[DATA_KEY_COMMERCIAL_ID]
        val format = AdFormat.fromString(map[DATA_KEY_AD_FORMAT].orEmpty())
        val adSessionId = map[DATA_KEY_AD_SESSION_ID]

        // toBoolean is true only for "true" in any letter case, so "1" or "yes" yields false. A
        // non-integer version string throws NumberFormatException instead of defaulting to 0.
        val transparencyInfo = TransparencyInfo(
            version = map[AD_DSA_VERSION_KEY]?.toInt() ?: 0,
            advertiserId = map[AD_DSA_ADVERTISER_ID_KEY] ?: "",
            campaignId = map[AD_DSA_CAMPAIGN_ID_KEY] ?: "",
            selectionSignals = SelectionSignals(
                context = map[AD_DSA_SS_CONTEXT_KEY]?.toBoolean() ?: false,
                location = map[AD_DSA_SS_LOCATION_KEY]?.toBoolean() ?: false,
                pastActivity = map[AD_DSA_SS_PAST_ACTIVITY_KEY] ?: ""
            )
        )

        return SureStreamAdMetadata(
            duration,
            id,
            podLength,
            podPos,
            type,
            creativeUrl,
            adVerifications,
            advertiser,
            clickTrackingUrls,
            creativeId,
            lineItemId,
            orderId,
            radsToken,
            commercialId,
            format,
            adSessionId,
            transparencyInfo = transparencyInfo
        )
    }

    /**
     * Planned duration is required, while commercial id and the viewer-level flag are optional.
     */
    fun parseClientMidrollRequest(data: JSONObject): ClientAdRequestMetadata.ClientMidrollMetadata {
        // Parsed as a float and truncated toward zero, so "30.9" gives a timebreak of 30 seconds.
        val plannedDuration = data.getString(DATA_KEY_PLANNED_DURATION).toFloat().toInt()
        val commercialId = JSONUtil.optString(data, DATA_KEY_COMMERCIAL_ID)
        // "1" gives true, while a missing key, "0", "true" or any non-integer all give false.
        val vlm = JSONUtil.optString(data, DATA_KEY_VLM)?.toIntOrNull() == 1

        return ClientAdRequestMetadata.ClientMidrollMetadata(
            timebreakSec = plannedDuration,
            commercialId = commercialId,
            isViewerLevelMidroll = vlm
        )
    }

    /**
     * Tag form of parseClientMidrollRequest, with the same truncation and flag rules; only planned
     * duration can trigger IllegalArgumentException.
     */
    fun parseClientMidrollRequestFromTag(tag: String): ClientAdRequestMetadata.ClientMidrollMetadata {
        val map = mediaPlaylistTagParser.parseTag(tag)
        val plannedDuration = map[DATA_KEY_PLANNED_DURATION]?.toFloat()?.toInt()
            ?: throw IllegalArgumentException("planned duration cannot be null")
        val commercialId = map[DATA_KEY_COMMERCIAL_ID]
        val vlm = map[DATA_KEY_VLM]?.toIntOrNull() == 1

        return ClientAdRequestMetadata.ClientMidrollMetadata(
            timebreakSec = plannedDuration,
            commercialId = commercialId,
            isViewerLevelMidroll = vlm
        )
    }

    /**
     * All fields except the primary pod are required; getInt accepts a JSON number or a numeric
     * string.
     */
    fun parseMultiAdFormatMetadata(data: JSONObject): MultiAdFormatMetadata {
        val plannedDuration = data.getInt(DATA_KEY_MAF_PLANNED_DURATION)
        val commercialId = data.getString(DATA_KEY_MAF_COMMERCIAL_ID)
        val adSessionId = data.getString(DATA_KEY_MAF_AD_SESSION_ID)
        val radsToken = data.getString(DATA_KEY_MAF_RADS_TOKEN)
        val decision = data.getString(DATA_KEY_MAF_DECISION)
        // A missing or non-integer primary pod falls back to -99, which matches no case in
        // toMultiAdFormat and leaves the format null.
        val multiAdFormat = toMultiAdFormat(data.optInt(DATA_KEY_MAF_PRIMARY_POD, -99))

        return MultiAdFormatMetadata(
            plannedDuration,
            commercialId,
            adSessionId,
            radsToken,
            decision,
            multiAdFormat
        )
    }

    /**
     * Unlike the JSON variant, a missing primary pod is simply null here instead of going through
     * the -99 fallback. A present but non-integer value throws NumberFormatException.
     */
    fun parseMultiAdFormatMetadataFromTag(tag: String): MultiAdFormatMetadata {
        val tagMap = mediaPlaylistTagParser.parseTag(tag)
        // Float-then-int conversion truncates, so "15.5" gives 15.
        val plannedDuration = tagMap[DATA_KEY_MAF_PLANNED_DURATION]?.toFloat()?.toInt()
            ?: throw IllegalArgumentException("planned duration cannot be null")
        val commercialId = tagMap[DATA_KEY_MAF_COMMERCIAL_ID]
            ?: throw IllegalArgumentException("commercial id cannot be null")
        val adSessionId = tagMap[DATA_KEY_MAF_AD_SESSION_ID]
            ?: throw IllegalArgumentException("ad session id cannot be null")
        val radsToken = tagMap[DATA_KEY_MAF_RADS_TOKEN]
            ?: throw IllegalArgumentException("rads token cannot be null")
        val decision = tagMap[DATA_KEY_MAF_DECISION]
            ?: throw IllegalArgumentException("decision cannot be null")
        val multiAdFormatPrimaryPriority = tagMap[DATA_KEY_MAF_PRIMARY_POD]?.toInt()
            ?.let { toMultiAdFormat(it) }

        return MultiAdFormatMetadata(
            plannedDuration,
            commercialId,
            adSessionId,
            radsToken,
            decision,
            multiAdFormatPrimaryPriority
        )
    }

    /**
     * Every field is required; the weighted buckets arrive as one comma-separated string and are
     * expanded by parseWeightedBuckets.
     */
    fun parsePbypPreflightMessage(data: JSONObject): PbypPreflightMessage {
        val warmupTime = data.getInt(PBYP_WARMUP_TIME_KEY)
        val jitterTime = data.getInt(PBYP_JITTER_TIME_KEY)
        val jitterBuckets = data.getInt(PBYP_JITTER_BUCKETS_KEY)
        val commercialId = data.getString(PBYP_COMMERCIAL_ID_KEY)
        val weightedBuckets = parseWeightedBuckets(data.getString(PBYP_WEIGHTED_BUCKETS_KEY))

        return PbypPreflightMessage(
            warmupTime,
            jitterTime,
            jitterBuckets,
            commercialId,
            weightedBuckets
        )
    }

    /**
     * Tag form of parsePbypPreflightMessage. Each missing key throws IllegalArgumentException, and
     * each malformed number throws NumberFormatException.
     */
    fun parsePbypPreflightMessageFromTag(tag: String): PbypPreflightMessage {
        val map = mediaPlaylistTagParser.parseTag(tag)
        val warmupTime = map[PBYP_WARMUP_TIME_KEY]?.toInt()
            ?: throw IllegalArgumentException("warmup time cannot be null")
        val jitterTime = map[PBYP_JITTER_TIME_KEY]?.toInt()
            ?: throw IllegalArgumentException("jitter time cannot be null")
        val jitterBuckets = map[PBYP_JITTER_BUCKETS_KEY]?.toInt()
            ?: throw IllegalArgumentException("jitter buckets cannot be null")
        val commercialId = map[PBYP_COMMERCIAL_ID_KEY]
            ?: throw IllegalArgumentException("commercial id cannot be null")
        // The bucket string is split only when present; a present but empty value still reaches
        // parseWeightedBuckets and throws NumberFormatException.
        val weightedBuckets = map[PBYP_WEIGHTED_BUCKETS_KEY]?.let { parseWeightedBuckets(it) }
            ?: throw IllegalArgumentException("weighted buckets cannot be null")

        return PbypPreflightMessage(
            warmupTime,
            jitterTime,
            jitterBuckets,
            commercialId,
            weightedBuckets
        )
    }

    /**
     * The duration is passed along with the quartile number so the resulting event can carry the
     * ad length.
     */
    fun parseQuartileData(data: JSONObject): AdQuartileEvent {
        val adDuration = data.getString(DATA_KEY_DURATION).toFloat()
        val quartileNumber = data.getString(QUARTILE_EVENT_KEY_QUARTILE).toInt()
        // A null from fromQuartileInt means the number is outside the quartiles it recognises, and
        // that is reported as IllegalArgumentException.
        val quartile = AdQuartileEvent.fromQuartileInt(adDuration, quartileNumber)
        return quartile ?: throw IllegalArgumentException("$quartileNumber is not a valid quartile value")
    }

    /**
     * Tag form of parseQuartileData; both attributes are required and go through the same quartile
     * validation.
     */
    fun parseQuartileDataFromTag(tag: String): AdQuartileEvent {
        val map = mediaPlaylistTagParser.parseTag(tag)
        val adDuration = map[DATA_KEY_DURATION]?.toFloat()
            ?: throw IllegalArgumentException("duration cannot be null")
        val quartileNumber = map[QUARTILE_EVENT_KEY_QUARTILE]?.toInt()
            ?: throw IllegalArgumentException("quartile cannot be null")
        val quartile = AdQuartileEvent.fromQuartileInt(adDuration, quartileNumber)
        return quartile ?: throw IllegalArgumentException("$quartileNumber is not a valid quartile value")
    }

    /**
     * Maps the primary pod code to a format. Codes 0, 2, 3 and 4 are recognised; 1, negatives such
     * as the -99 fallback, and any other value give null.
     */
    private fun toMultiAdFormat(value: Int): MultiAdFormat? {
        return when (value) {
            0 -> MultiAdFormat.StandardVideo
            2 -> MultiAdFormat.StandardAudio
            3 -> MultiAdFormat.Mirror_C
            // Code 4 is the only one that depends on device state: portrait mode at parse time
            // selects Banner, otherwise LeftThird, so the same message can yield different formats
            // after rotation.
            4 -> if (experienceHelper.isPortraitMode(context)) MultiAdFormat.Banner else MultiAdFormat.LeftThird
            else -> null
        }
    }
}
