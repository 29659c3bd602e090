/*
 * Carries optional story content parts for a request. Every field defaults to Optional.Absent, so
 * callers set only what they supply. Absent is distinct from Present(null).
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StoryContentInput(
    val baseLayer: Optional<List<StoryBaseLayerInput>?> = Optional.Absent,
    val caption: Optional<List<StoryTextTokenInput>?> = Optional.Absent,
    val flattenedAssetID: Optional<String?> = Optional.Absent,
    val interactiveLayers: Optional<List<StoryInteractiveLayerInput>?> = Optional.Absent
)
