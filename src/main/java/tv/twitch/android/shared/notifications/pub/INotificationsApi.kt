package tv.twitch.android.shared.notifications.pub

import io.reactivex.Single

/**
 * Each mutation reports success as a Single<Boolean>; the two settings setters return nothing to
 * the caller.
 */
interface INotificationsApi {

    /**
     * Updates a user's push or email setting
     *
     * @param userId The user ID in which to update the setting for.
     * @param isEnabled Whether to enable or disable notification
     * @param notificationKey The notification key to be updated
     */
    fun setNotificationSetting(userId: String, isEnabled: Boolean, notificationKey: String)

    /**
     * Batch updates a user's push or email settings
     *
     * @param userId The user ID in which to update the settings for.
     * @param settings A map of settings to update
     */
    fun setNotificationSettings(userId: String, settings: Map<String, Boolean>)

    /**
     * Updates User's notification setting for a specified streamer
     * True is for on, False for off
     *
     * @param streamerId UserId of the streamer
     * @param isEnabled Boolean, True for on and False for off
     *
     * @return Boolean, returns if the mutation succeeded or failed
     */
    fun setChannelNotificationStatus(streamerId: String, isEnabled: Boolean): Single<Boolean>

    /**
     * Update the brief notification subscription setting
     *
     * @param streamerId UserId of the streamer
     * @param briefSetting BriefChannelNotificationSetting, Possible values: ALWAYS, SOMETIMES, NEVER
     * @return Boolean, returns if the mutation succeeded or failed
     */
    fun setChannelBriefNotificationSetting(
        streamerId: String,
        briefSetting: BriefChannelNotificationSetting
    ): Single<Boolean>
}
