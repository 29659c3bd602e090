/*
 * Carries a selected profile scope as a value compared by that scope.
 */
package tv.twitch.android.feature.profile

import tv.twitch.android.models.profile.ProfileScope

data class ProfileScopeSelectedEvent(
    val scope: ProfileScope
)
