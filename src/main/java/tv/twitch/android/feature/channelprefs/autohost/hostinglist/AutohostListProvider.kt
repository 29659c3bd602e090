/*
 * Holds the current hosting list for one activity: each updateHostingList call pushes a list into
 * the StateObserver, and callers of hostingListObserver get those lists as a Flowable.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel

@ActivityScoped
class AutohostListProvider @Inject constructor() : AutohostListUpdater {
    private val hostingListStateObserver = StateObserver<List<AutohostChannelModel>>()
    /**
     * Every caller in the same activity scope subscribes to this one observer and so sees the same
     * pushed lists.
     */
    fun hostingListObserver(): Flowable<List<AutohostChannelModel>> = hostingListStateObserver.stateObserver()

    override fun updateHostingList(hostingList: List<AutohostChannelModel>) {
        hostingListStateObserver.pushState(hostingList)
    }
}
