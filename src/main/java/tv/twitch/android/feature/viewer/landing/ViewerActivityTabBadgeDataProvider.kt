package tv.twitch.android.feature.viewer.landing

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository

/**
 * Counts shown on the activity tab: unseen notifications and unread whispers, in the order of the
 * tab's pages. Each count is 0 until its repository gets a first value.
 */
class ViewerActivityTabBadgeDataProvider @Inject constructor(
    @param:Named("NotificationsUnseenCount") private val notificationsUnseenCountProvider: StateObserverRepository<Int>,
    @param:Named("WhispersUnreadCount") private val whispersUnreadCountProvider: StateObserverRepository<Int>,
) {
    fun observeUnreadCounts(): Flowable<List<Int>> =
        Flowable.combineLatest(
            notificationsUnseenCountProvider.dataObserver().startWith(0),
            whispersUnreadCountProvider.dataObserver().startWith(0)
        ) { notifications: Int, whispers: Int -> listOf(notifications, whispers) }

    fun observeUnreadCountTotal(): Flowable<Int> = observeUnreadCounts().map { it.sum() }
}
