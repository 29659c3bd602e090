/*
 * Models the custom data sent with a Chromecast media item, with one subclass each for live
 * streams, VODs and clips. Each subclass serializes itself through toJSON, which extends the
 * shared channel, channel_id and quality keys. Each subclass also compares itself with a JSON
 * object through isDifferentFrom, which reads the keys through valueInJSON.
 */
package tv.twitch.android.shared.chromecast.model

import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.util.Logger
import tv.twitch.android.util.StringUtils

/**
 * Defines data to transfer between the Android player and the Web player.
 */
sealed class ChromecastCustomData(open val channelName: String,
                                  open val channelId: Int,
                                  open val quality: String?) {
    /**
     * Subclasses call this first and then add their own keys; with org.json, putting a null
     * quality removes the key instead of storing null.
     */
    open fun toJSON(): JSONObject = JSONObject().apply {
        put("channel", channelName)
        put("channel_id", channelId)
        put("quality", quality)
    }

    /**
     * Returns null when json is null or lacks the key, and also when getString throws, so callers
     * cannot tell a missing key from an unreadable one.
     */
    protected fun valueInJSON(json: JSONObject?, key: String): String? {
        try {
            if (json != null && json.has(key)) {
                return json.getString(key)
            }
        } catch (e: JSONException) {
            Logger.e("Error accessing data in Chromecast: $e")
        }

        return null
    }

    /**
     * A live item matches on channel name and quality only; channelId is never compared.
     */
    data class Live(override val channelName: String, override val channelId: Int, override val quality: String?)
    : ChromecastCustomData(channelName, channelId, quality) {
        /**
         * Returns whether or not the Chromecast has a different live stream than what's to be played
         */
        fun isDifferentFrom(json: JSONObject?): Boolean =
            this.channelName != valueInJSON(json, "channel") ||
            !StringUtils.equals(valueInJSON(json, "quality"), this.quality)
    }

    /**
     * A VOD matches on vodId and quality; the channel fields and viewsCount are not compared.
     */
    data class Vod(override val channelName: String, override val channelId: Int, override val quality: String?, private val vodId: String, private val viewsCount: Long)
    : ChromecastCustomData(channelName, channelId, quality) {
        fun isDifferentFrom(json: JSONObject?): Boolean =
            !StringUtils.equals(valueInJSON(json, "vod_id"), this.vodId) ||
                    !StringUtils.equals(valueInJSON(json, "quality"), this.quality)

        override fun toJSON(): JSONObject {
            return super.toJSON().apply {
                put("views", viewsCount)
                put("vod_id", vodId)
            }
        }
    }

    /**
     * A clip matches on clipId and quality, like Vod but keyed by clip_id.
     */
    data class Clip(override val channelName: String, override val channelId: Int, override val quality: String?, private val clipId: String, private val viewsCount: Long)
        : ChromecastCustomData(channelName, channelId, quality) {
        fun isDifferentFrom(json: JSONObject?): Boolean =
            !StringUtils.equals(valueInJSON(json, "clip_id"), this.clipId) ||
                    !StringUtils.equals(valueInJSON(json, "quality"), this.quality)

        override fun toJSON(): JSONObject {
            return super.toJSON().apply {
                put("clip_id", clipId)
                put("views", viewsCount)
                // Clips also carry a vod_id key, fixed at the number 0.
                put("vod_id", 0)
            }
        }
    }
}
