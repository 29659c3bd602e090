/*
 * Carries the one required story clip permission value sent as mutation input.
 */
package tv.twitch.gql.type

data class SetStoryClipSettingInput(
  val permission: StoryClipPermission,
)
