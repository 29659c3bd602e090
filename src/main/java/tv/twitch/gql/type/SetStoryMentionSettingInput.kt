/*
 * Carries the one required story mention permission value sent as mutation input.
 */
package tv.twitch.gql.type

data class SetStoryMentionSettingInput(
  val permission: StoryMentionPermission,
)
