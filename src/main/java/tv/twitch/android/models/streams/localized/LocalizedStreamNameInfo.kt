/*
 * Plain channel name and display name pair, without Gson annotations.
 */
package tv.twitch.android.models.streams.localized

data class LocalizedStreamNameInfo(
    val name: String,
    val displayName: String
)
