package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * Token is required; only the type-matching on-field in it is expected to be set.
 */
data class ActivityFeedTextContentFragment(
  val token: Token,
  val hasEmphasis: Boolean
) : Executable.Data {

  /**
   * Each on-field is non-null only when __typename names that type, so at most one is normally
   * set.
   */
  data class Token(
    val __typename: String,
    /**
     * A text token to display in an activity.
     */
    val onActivityFeedTextToken: OnActivityFeedTextToken?,
    /**
     * An integer token to display in an activity.
     */
    val onActivityFeedIntegerToken: OnActivityFeedIntegerToken?,
    /**
     * A percentage token to display in an activity.
     */
    val onActivityFeedPercentToken: OnActivityFeedPercentToken?,
    /**
     * A link to a user.
     */
    val onUser: OnUser?,
    /**
     * An emote in an activity.
     */
    val onEmote: OnEmote?,
    /**
     * A user which the user does not exist.
     */
    val onUserDoesNotExist: OnUserDoesNotExist?,
    /**
     * A user which there was an error getting the user.
     */
    val onUserError: OnUserError?
  )

  /**
   * A text token to display in an activity.
   */
  data class OnActivityFeedTextToken(
    val text: String
  )

  /**
   * An integer token to display in an activity.
   */
  data class OnActivityFeedIntegerToken(
    val number: Int
  )

  /**
   * A percentage token to display in an activity.
   */
  data class OnActivityFeedPercentToken(
    val percent: Double
  )

  /**
   * A link to a user.
   */
  data class OnUser(
    val userId: String,
    val login: String,
    val displayName: String
  )

  /**
   * An emote in an activity.
   */
  data class OnEmote(
    val emoteId: String?
  )

  /**
   * A user which the user does not exist.
   */
  data class OnUserDoesNotExist(
    val key: String
  )

  /**
   * A user which there was an error getting the user.
   */
  data class OnUserError(
    val key: String
  )
}
