/*
 * Input with one required assetKey that, unlike Optional fields, has no default.
 */
package tv.twitch.gql.type

data class StoryTwitchImageBackgroundBlockInput(
  val assetKey: String
)
