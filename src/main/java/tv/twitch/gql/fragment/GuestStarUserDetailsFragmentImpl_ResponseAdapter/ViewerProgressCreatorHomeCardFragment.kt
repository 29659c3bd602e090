/*
 * Holds one progress card: a previous value, a current value and an optional delta, an optional
 * time window, optional users wrapping InsightsUserFragment, and an optional error carrying a
 * CreatorHomeErrorCode.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CreatorHomeErrorCode

data class ViewerProgressCreatorHomeCardFragment(
  val type: String,
  val previousValue: Double,
  val currentValue: Double,
  val delta: Double?,
  val users: List<User>?,
  val startAt: String?,
  val endAt: String?,
  val error: Error?
) : Executable.Data {

  data class Error(
    val code: CreatorHomeErrorCode
  )

  data class User(
    val __typename: String,
    val insightsUserFragment: InsightsUserFragment
  )
}
