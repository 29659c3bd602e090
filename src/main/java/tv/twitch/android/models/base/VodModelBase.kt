package tv.twitch.android.models.base

import androidx.annotation.Keep
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.videos.VodModel

@Keep
abstract class VodModelBase : Playable {
    abstract val id: String
    abstract val displayName: String?
    abstract val channelName: String?
    abstract val title: String?
    abstract val gameId: String?
    abstract val game: String?
    abstract val gameDisplayName: String?
    abstract val thumbnailUrl: String?
    abstract val type: VodModel.VodType?
    abstract val createdAt: String?
    abstract val publishedAt: String?
    abstract val createdAtMus: Long?
    abstract val isRestricted: Boolean
    abstract val tags: List<CuratedTag>

    /**
     * Shows the blur filter with the reason
     *
     * @see ThumbnailProperties.BlurReason
     */
    abstract val blurReason: ThumbnailProperties.BlurReason?

    abstract val length: Int

    /**
     * Null when the VOD carries no channel data.
     */
    abstract val channel: ChannelModel?

    /**
     * Describes different things that need to be taken into account
     * for Mods/VIPs/Subs to have access to this VOD
     */
    abstract val restrictionOptions: List<RestrictionOption>

    /**
     * Parses the id, with or without a leading "v", as a number;
     * Long.MAX_VALUE when it is not one.
     */
    fun getNumericId(): Long {
        // "v123" and "123" both give 123; the prefix path falls through to the plain parse when
        // the rest is not numeric.
        if (id.startsWith("v")) {
            try {
                return id.substring(1).toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Runs for ids that start with "v" only after the stripped parse failed, and then fails
        // again, since "v" is not a digit.
        try {
            return id.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // Non-numeric ids map to Long.MAX_VALUE, so they sort after every numeric id and several
        // can compare equal.
        return Long.MAX_VALUE
    }

    /**
     * Who besides the channel may access a restricted VOD.
     */
    @Keep
    enum class RestrictionOption {
        ALLOW_CHANNEL_VIP,
        ALLOW_CHANNEL_MODERATOR,
        ALLOW_TIER_3_ONLY,
        ALLOW_TIER_2_AND_3_ONLY,
        ALLOW_ALL_TIERS,
        /**
         * Fallback for restriction values this enum does not list.
         */
        UNKNOWN
    }
}
