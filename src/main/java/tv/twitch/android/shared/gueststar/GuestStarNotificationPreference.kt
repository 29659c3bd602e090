/*
 * Reports whether guest star push notifications are on by fetching the user's notification
 * settings and reducing them to one enabled flag. checkNotificationPreference starts the fetch
 * when subscribed and returns the dispatcher's stream. The fetch callback pushes a success or
 * failure Result into that stream, so fetch errors arrive as values rather than as stream errors.
 */
package tv.twitch.android.shared.gueststar

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.notifications.pub.NotificationSettingsFetcher
import tv.twitch.android.shared.notifications.pub.UserNotificationSettingsQueryResponse

class GuestStarNotificationPreference @Inject constructor(
    private val notificationSettingsFetcher: NotificationSettingsFetcher
) {
    /**
     * Each instance holds one dispatcher, and every call to checkNotificationPreference reuses it.
     */
    private val checkNotificationPrefDispatcher =
        EventDispatcher<Result<GuestStarNotificationPrefModel>>()

    data class GuestStarNotificationPrefModel(
        val enabled: Boolean
    )

    private fun getGuestStarNotificationPref(notifSettings: UserNotificationSettingsQueryResponse)
            : GuestStarNotificationPrefModel {
        // A missing key counts as disabled, and enabled is true only when both ALL and GUEST_STAR
        // are true; for example, ALL=true with GUEST_STAR absent gives false.
        val isNotificationPrefAllEnabled =
            notifSettings.pushSettings["ALL"] as Boolean? ?: false
        val isNotificationPrefGuestStarEnabled =
            notifSettings.pushSettings["GUEST_STAR"] as Boolean? ?: false

        return GuestStarNotificationPrefModel(
            enabled = isNotificationPrefAllEnabled && isNotificationPrefGuestStarEnabled
        )
    }

    fun checkNotificationPreference(): Flowable<Result<GuestStarNotificationPrefModel>> {
        // defer holds back the fetch until subscription, so each subscription starts its own
        // request.
        return Flowable.defer {
            notificationSettingsFetcher.getNotificationSettings(object : NotificationSettingsFetcher.NotificationFetchCallback {
                override fun onRequestFailed(error: Throwable) {
                    checkNotificationPrefDispatcher.pushEvent(Result.failure(error))
                }

                override fun onRequestSucceeded(response: UserNotificationSettingsQueryResponse) {
                    checkNotificationPrefDispatcher.pushEvent(
                        Result.success(getGuestStarNotificationPref(response))
                    )
                }
            })

            // The returned stream is the dispatcher's observer, so results come from the callback
            // above and not from the fetch call's return value.
            checkNotificationPrefDispatcher.eventObserver()
        }
    }
}
