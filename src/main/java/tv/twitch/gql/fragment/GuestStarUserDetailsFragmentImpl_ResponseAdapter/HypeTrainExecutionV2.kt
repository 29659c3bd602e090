/*
 * Holds one hype train execution as read from a response, with timestamps kept as strings and
 * endedAt, endReason and allTimeHigh nullable. Each nested class pairs the object's __typename
 * with a fragment value that carries its fields.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.HypeTrainEndReason

public data class HypeTrainExecutionV2(
  public val id: String,
  public val isActive: Boolean,
  public val startedAt: String,
  public val expiresAt: String,
  public val updatedAt: String,
  public val endedAt: String?,
  public val endReason: HypeTrainEndReason?,
  public val progress: Progress,
  public val conductors: List<Conductor>,
  public val config: Config,
  public val allTimeHigh: AllTimeHigh?,
  public val isGoldenKappaTrain: Boolean,
) : Executable.Data {
  public data class Progress(
    public val __typename: String,
    public val hypeTrainProgressV2: HypeTrainProgressV2,
  )

  public data class Conductor(
    public val __typename: String,
    public val hypeTrainConductor: HypeTrainConductor,
  )

  public data class Config(
    public val __typename: String,
    public val hypeTrainConfigV2: HypeTrainConfigV2,
  )

  /**
   * Unlike the other nested holders, this one is optional on the parent, where allTimeHigh may be
   * null.
   */
  public data class AllTimeHigh(
    public val __typename: String,
    public val hypeTrainCompletedV2: HypeTrainCompletedV2,
  )
}
