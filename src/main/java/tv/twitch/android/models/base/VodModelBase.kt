package tv.twitch.android.models.base

import androidx.annotation.Keep
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.videos.VodModel

@Keep
abstract class VodModelBase : Playable {
    abstract fun getId(): String
    abstract fun getDisplayName(): String?
    abstract fun getChannelName(): String?
    abstract fun getTitle(): String?
    abstract fun getGameId(): String?
    abstract fun getGame(): String?
    abstract fun getGameDisplayName(): String?
    abstract fun getThumbnailUrl(): String?
    abstract fun getType(): VodModel.VodType?
    abstract fun getCreatedAt(): String?
    abstract fun getPublishedAt(): String?
    abstract fun getCreatedAtMus(): Long?
    abstract fun isRestricted(): Boolean
    abstract fun getTags(): List<CuratedTag>

    /**
     * Shows the blur filter with the reason
     *
     * @see ThumbnailProperties.BlurReason
     */
    abstract fun getBlurReason(): ThumbnailProperties.BlurReason?

    abstract fun getLength(): Int

    /**
     * Null when the VOD carries no channel data.
     */
    abstract fun getChannel(): ChannelModel?

    /**
     * Describes different things that need to be taken into account
     * for Mods/VIPs/Subs to have access to this VOD
     */
    abstract fun getRestrictionOptions(): List<RestrictionOption>

    /**
     * Parses the id, with or without a leading "v", as a number;
     * Long.MAX_VALUE when it is not one.
     */
    fun getNumericId(): Long {
        // "v123" and "123" both give 123; the prefix path falls through to the plain parse when
        // the rest is not numeric.
        if (getId().startsWith("v")) {
            try {
                return getId().substring(1).toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Runs for ids that start with "v" only after the stripped parse failed, and then fails
        // again, since "v" is not a digit.
        try {
            return getId().toLong()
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
