/*
 * Holds the alert's visibility, optional string resource ids and optional progress fraction.
 */
package tv.twitch.android.shared.stories.loading.alert

data class LoadingAlertState(
    val isShown: Boolean = false,
    val titleText: Int? = null,
    val bodyText: Int? = null,
    val progress: Float? = null,
)
