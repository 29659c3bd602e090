/*
 * Fetches notification settings through either a GraphQL callback or the nested success and
 * failure callback, returning a Disposable that can cancel the request.
 */
package tv.twitch.android.shared.notifications.pub

import io.reactivex.disposables.Disposable

import tv.twitch.android.network.graphql.GraphQlCallback

interface NotificationSettingsFetcher {
    fun getNotificationSettings(callback: GraphQlCallback<in UserNotificationSettingsQueryResponse>): Disposable
    fun getNotificationSettings(callback: NotificationFetchCallback): Disposable
    fun updateNotificationSettingsIfNeeded()

    interface NotificationFetchCallback {
        fun onRequestSucceeded(response: UserNotificationSettingsQueryResponse)
        fun onRequestFailed(error: Throwable)
    }
}
