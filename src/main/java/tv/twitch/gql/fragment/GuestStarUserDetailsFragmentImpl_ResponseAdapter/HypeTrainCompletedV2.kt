/*
 * Holds a level, given as an id and integer value, together with integer goal, progression and
 * total; every field is non-null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

// Automatically generated from Apollo

data class HypeTrainCompletedV2(
  val level: Level,
  val goal: Int,
  val progression: Int,
  val total: Int
) : Executable.Data {
  data class Level(
    val id: String,
    val value: Int
  )
}
