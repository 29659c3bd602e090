/*
 * Exposes a Flowable that emits activity feed items as they arrive.
 */
package tv.twitch.android.shared.activityfeed.pub.data

import io.reactivex.Flowable

interface ActivityFeedItemProvider {
    fun eventObserver(): Flowable<ActivityFeedItemModel>
}
