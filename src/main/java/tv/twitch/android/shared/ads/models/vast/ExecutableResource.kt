/*
 * Holds the nullable value, API framework and type of one executable resource.
 */
package tv.twitch.android.shared.ads.models.vast

data class ExecutableResource(
    val value: String?,
    val apiFramework: String?,
    val type: String?
)
