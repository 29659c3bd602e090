/*
 * Loads the user's notification settings, remembers when they were last loaded, and mirrors the
 * push state into the account manager. Both public getNotificationSettings overloads lead into the
 * NotificationFetchCallback version, which subscribes to NotificationSettingsApi.
 * updateNotificationSettingsIfNeeded reads the stored timestamp and starts a fetch only when a day
 * or more has passed. A private SharedPreferences file holds that timestamp, and only a successful
 * fetch writes it.
 */
package tv.twitch.android.shared.notifications.network

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlEmptyCallback
import tv.twitch.android.shared.notifications.pub.NotificationSettingsApi
import tv.twitch.android.shared.notifications.pub.NotificationSettingsFetcher
import tv.twitch.android.shared.notifications.pub.UserNotificationSettingsQueryResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.async

class NotificationSettingsFetcherImpl @Inject constructor(
    context: Context,
    private val coreDateUtil: CoreDateUtil,
    private val twitchAccountManager: TwitchAccountManager,
    private val notificationSettingsApi: NotificationSettingsApi
) : NotificationSettingsFetcher {

    /**
     * A private preferences file holding one long value: the time in milliseconds of the last
     * successful fetch.
     */
    private val lastUpdatedPreferencesFile: SharedPreferences =
        context.getSharedPreferences(NOTIFICATIONS_LAST_UPDATED_PREFERENCES_FILE, Context.MODE_PRIVATE)

    /**
     * Adapts a GraphQlCallback to the NotificationFetchCallback overload, so every fetch takes the
     * same path of timestamp update and account sync.
     */
    override fun getNotificationSettings(callback: GraphQlCallback<in UserNotificationSettingsQueryResponse>): Disposable {
        return getNotificationSettings(object : NotificationSettingsFetcher.NotificationFetchCallback {
            override fun onRequestSucceeded(response: UserNotificationSettingsQueryResponse) {
                callback.onRequestSucceeded(response)
            }

            override fun onRequestFailed(error: Throwable) {
                // The Throwable is dropped here because this callback's failure method takes no
                // argument.
                callback.onRequestFailed()
            }
        })
    }

    override fun updateNotificationSettingsIfNeeded() {
        // If no fetch has succeeded yet, the key is missing and the value reads as 0, the epoch.
        val lastUpdatedTime = lastUpdatedPreferencesFile.getLong(NOTIFICATIONS_LAST_UPDATED_KEY, 0L)
        val daysBetween = coreDateUtil.daysBetweenTodayAnd(Date(lastUpdatedTime))
        // Refreshes only when CoreDateUtil reports a positive day count. Results arrive in an
        // empty callback, so the point of the call is its side effects on the timestamp and the
        // account.
        if (daysBetween > 0) {
            getNotificationSettings(GraphQlEmptyCallback())
        }
    }

    override fun getNotificationSettings(callback: NotificationSettingsFetcher.NotificationFetchCallback): Disposable {
        // The timestamp is written only on success, so after a failed fetch the next
        // updateNotificationSettingsIfNeeded call tries again.
        return notificationSettingsApi.getNotificationSettings().async().subscribe({ response ->
            lastUpdatedPreferencesFile.edit().putLong(NOTIFICATIONS_LAST_UPDATED_KEY, Calendar.getInstance().timeInMillis).apply()
            // Push counts as enabled only when both the ALL and LIVE push flags are on. For
            // example, ALL on with LIVE off stores false.
            twitchAccountManager.setPushNotificationsEnabled(response.pushAllOn && response.pushLiveOn)
            callback.onRequestSucceeded(response)
        }, { e ->
            callback.onRequestFailed(e)
        })
    }

    companion object {
        private const val NOTIFICATIONS_LAST_UPDATED_PREFERENCES_FILE = "notifications_last_updated_preferences_file"
        private const val NOTIFICATIONS_LAST_UPDATED_KEY = "notifications_last_updated"
    }
}
