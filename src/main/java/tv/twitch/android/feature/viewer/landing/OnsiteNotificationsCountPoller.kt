/*
 * Keeps the unseen notifications count in a shared StateObserverRepository. For a logged-in user,
 * initPoller merges a one-time summary fetch with pubsub updates on the io scheduler and pushes
 * each count as it arrives; otherwise it pushes 0 once. deInitPoller clears the subscriptions.
 * CompositeDisposable.clear leaves the container usable, so initPoller can be called again
 * afterwards, but calling it twice without deInitPoller keeps two subscriptions.
 */
package tv.twitch.android.feature.viewer.landing

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.notification.center.pubsub.OnsiteNotificationsPubSubClient
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationSummaryResponse
import tv.twitch.android.shared.notification.center.pub.NotificationCenterApi
import tv.twitch.android.util.plusAssign

class OnsiteNotificationsCountPoller @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val pubSubClient: OnsiteNotificationsPubSubClient,
    private val notificationCenterApi: NotificationCenterApi,
    @param:Named("NotificationsUnseenCount") private val unseenCountEventDispatcher: StateObserverRepository<Int>,
) {

    private val disposable = CompositeDisposable()

    private fun updateUnseenViewCount(count: Int) {
        unseenCountEventDispatcher.pushUpdate(count)
    }

    /**
     * Any response other than Success counts as 0. The Single becomes a Flowable so it can be
     * merged with the pubsub stream.
     */
    private fun observeInitialUnseenNotificationsCount() =
        notificationCenterApi.getNotificationsSummary(twitchAccountManager.getUserId().toString()).map {
            if (it is OnsiteNotificationSummaryResponse.Success) it.unseenViewCount
            else 0
        }.toFlowable()

    /**
     * Events without a summary are dropped rather than mapped to 0, so they leave the last pushed
     * count unchanged.
     */
    private fun observePubSubEvents() = pubSubClient.subscribeToPubSub(twitchAccountManager.getUserId())
        .filter { it.container.summary != null }
        .map { it.container.summary?.unseenViewCount ?: 0 }

    private fun subscribeToPubSub() {
        disposable += Flowable.merge(observeInitialUnseenNotificationsCount(), observePubSubEvents())
            .subscribeOn(
                Schedulers.io()
            ).subscribe {
                updateUnseenViewCount(it)
            }
    }

    fun initPoller() {
        if (twitchAccountManager.isLoggedIn()) {
            subscribeToPubSub()
        } else {
            updateUnseenViewCount(0)
        }
    }

    fun deInitPoller() {
        disposable.clear()
    }
}
