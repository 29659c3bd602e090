/*
 * Immutable snapshot of the badge inputs, currently only the live flag.
 */
package tv.twitch.android.shared.profile.iconbadge

data class ProfileIconBadgeParams(
    val isLive: Boolean,
)
