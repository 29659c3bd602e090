/*
 * Gradient background input with no defaults, so callers must pass all three values explicitly.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StoryGradientBackgroundBlockInput(
    val assetURL: Optional<String?>,
    val colors: Optional<List<String>?>,
    val direction: Double
)
