package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * Contains information about a channel. This information is not dependent on whether
 * or not the channel is streaming.
 */
data class ChannelModelWithoutStreamModelFragment(
  val channelId: String,
  /**
   * The users following this broadcaster.
   */
  val followers: Followers?,
  /**
   * A description of the broadcaster, if set.
   */
  val description: String?,
  /**
   * The broadcaster's login.
   */
  val login: String,
  /**
   * The broadcaster's display name.
   */
  val displayName: String,
  /**
   * Url of the broadcaster's profile image if set.
   */
  val profileImageURL: String?,
  /**
   * Url of the broadcaster's banner image if set.
   */
  val bannerImageURL: String?,
  val roles: Roles?,
  val lastBroadcast: LastBroadcast?,
  val broadcastSettings: BroadcastSettings?,
) : Executable.Data {
  /**
   * totalCount may be null even when the followers object is present.
   */
  data class Followers(
    val totalCount: Int?,
  )

  /**
   * Each flag is nullable, so null means the value was not returned rather than false.
   */
  data class Roles(
    /**
     * Whether the broadcaster is a Twitch Partner.
     */
    val isPartner: Boolean?,
    /**
     * Whether the broadcaster is a Twitch Affiliate.
     */
    val isAffiliate: Boolean?,
    val isParticipatingDJ: Boolean?,
  )

  /**
   * startedAt is kept as an unparsed string and may be null.
   */
  data class LastBroadcast(
    /**
     * When the broadcaster started their most recent broadcast.
     */
    val startedAt: String?,
  )

  /**
   * isMature is non-null, but the settings object as a whole may be absent.
   */
  data class BroadcastSettings(
    /**
     * Whether the broadcaster's channel is marked as mature.
     */
    val isMature: Boolean,
  )
}
