/*
 * Names the two kinds of directory where the banner can appear.
 */
package tv.twitch.android.shared.discovery.preferences.banners

enum class ContentDiscoveryFilteredSnackbarDirectoryType {
    Category,
    Search,
}
