/*
 * Records, in memory only, which directories the banner was dismissed for, shared through the
 * singleton and lost when the process ends. The set ignores repeated dismissals.
 */
package tv.twitch.android.shared.discovery.preferences.banners

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentDiscoveryFilteredSnackbarDismissedPersistence @Inject constructor() {
    private val dismissedKeys = mutableSetOf<String>()

    /**
     * Joins the type name and id, so Category with "42" gives "Category-42", while a null id gives
     * just "Category".
     */
    private fun buildKey(
        type: ContentDiscoveryFilteredSnackbarDirectoryType,
        directoryId: String?
    ): String {
        return buildString {
            append(type)
            directoryId?.let { append("-$it") }
        }
    }

    fun dismissDirectory(
        type: ContentDiscoveryFilteredSnackbarDirectoryType,
        directoryId: String?
    ) {
        dismissedKeys.add(buildKey(type, directoryId))
    }

    fun isDirectoryDismissed(
        type: ContentDiscoveryFilteredSnackbarDirectoryType,
        directoryId: String? = null
    ): Boolean {
        return dismissedKeys.contains(buildKey(type, directoryId))
    }
}
