/*
 * Groups four settings-update results; the tag and content-label results are nullable, the other
 * two are not.
 */
package tv.twitch.android.models.broadcast

data class BroadcastSettingsModel(
    val updateBroadcastSettingsResponse: UpdateBroadcastSettingsResponse,
    val updateLiveUpNotificationResponse: UpdateLiveUpNotificationResponse,
    val freeformTagsResponse: SetFreeformTagsResponse?,
    val contentLabelsResponse: SetContentLabelsResponse?
)
