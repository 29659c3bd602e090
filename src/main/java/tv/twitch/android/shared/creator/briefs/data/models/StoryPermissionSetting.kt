/*
 * Three story permission levels, from ANYONE through FOLLOWING to NO_ONE.
 */
package tv.twitch.android.shared.creator.briefs.data.models

enum class StoryPermissionSetting {
    ANYONE, FOLLOWING, NO_ONE;
}
