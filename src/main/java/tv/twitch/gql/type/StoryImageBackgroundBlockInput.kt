/*
 * Image background input whose asset URL and placement both default to Optional.Absent when
 * omitted.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StoryImageBackgroundBlockInput(
    val assetURL: Optional<String?> = Optional.Absent,
    val placement: Optional<StoryLayerPlacementInput?> = Optional.Absent
)
