/*
 * Represents a live-up notification update result: success carrying a CustomLiveUpModel, or an
 * error code.
 */
package tv.twitch.android.models.broadcast

import tv.twitch.android.models.CustomLiveUpModel

sealed class UpdateLiveUpNotificationResponse {
    data class Success(val model: CustomLiveUpModel) : UpdateLiveUpNotificationResponse()
    data class Error(val code: UpdateLiveUpNotificationErrorCode) : UpdateLiveUpNotificationResponse()
}
