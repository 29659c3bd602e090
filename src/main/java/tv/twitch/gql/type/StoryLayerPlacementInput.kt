/*
 * Story layer placement input; every field is required except relative width and height.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StoryLayerPlacementInput(
  val positionX: Double,
  val positionY: Double,
  val relativeHeight: Optional<Double?>,
  val relativeWidth: Optional<Double?>,
  val rotation: Double,
  val scale: Double,
  val zIndex: Int,
)
