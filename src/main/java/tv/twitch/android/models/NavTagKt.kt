/*
 * Maps a medium string, the kind NavTag.medium() returns, back to its navigation root tag;
 * matching is exact and case-sensitive, and null or any unlisted string yields null.
 */
@file:JvmName("NavTagKt")

package tv.twitch.android.models

fun getNavRootFromMedium(medium: String?): NavTag? {
    return when (medium) {
        "following" -> Following()
        "browse" -> Browse()
        "discover" -> Discover()
        "search" -> Search()
        "me" -> Me
        "toast" -> Toast()
        "onboarding" -> Onboarding
        "theatre" -> Theatre()
        "push" -> Push()
        "email" -> Email()
        "dashboard" -> Dashboard
        "external" -> External
        "notification-center" -> NotificationCenter
        "social" -> Social()
        else -> null
    }
}
