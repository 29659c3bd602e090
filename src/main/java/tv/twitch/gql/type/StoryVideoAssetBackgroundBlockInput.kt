/*
 * Input with one required assetID, which has no default and must be passed.
 */
package tv.twitch.gql.type

data class StoryVideoAssetBackgroundBlockInput(
  val assetID: String
)
