package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

import tv.twitch.gql.type.HypeTrainAllTimeHighState

/**
 * Provides a data model for the progress of a hype train
 */
data class HypeTrainProgressV2(
  val level: Level,
  val goal: Int,
  val progression: Int,
  val total: Int,
  val remainingSeconds: Int,
  val allTimeHighState: HypeTrainAllTimeHighState,
) : Executable.Data {
  /**
   * Pairs the level's __typename with its HypeTrainLevel fragment fields, both read from one JSON
   * object.
   */
  data class Level(
    val __typename: String,
    val hypeTrainLevel: HypeTrainLevel,
  )
}
