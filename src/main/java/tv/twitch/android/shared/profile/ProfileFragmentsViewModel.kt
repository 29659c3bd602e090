/*
 * Keeps the follow status of a watched channel both in a nullable field and in a BehaviorSubject.
 * watchChannel subscribes to the follows manager and writes each result into both. onDestroy
 * disposes that subscription.
 */
package tv.twitch.android.shared.profile

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.util.async

class ProfileFragmentsViewModel @Inject constructor(

) : ViewModel() {
    private var disposable: Disposable? = null
    /**
     * Null means no status has arrived yet or the last lookup failed.
     */
    private var followingChannel: Boolean? = null

    /**
     * Replays the latest status to new subscribers. After onError it stays terminated, so statuses
     * from a later watchChannel call no longer reach it.
     */
    private val isFollowingChannelSubject = BehaviorSubject.create<Boolean>()

    fun isFollowingChannel(): Boolean? { return followingChannel }
    fun setFollowingChannel(isFollowingChannel: Boolean?) {
        followingChannel = isFollowingChannel
    }

    fun getLatestFollowStatus(): Single<Boolean> {
        return isFollowingChannelSubject.firstOrError()
    }

    /**
     * Calling again disposes the previous subscription and replaces it.
     */
    fun watchChannel(followsManager: FollowsManager, channelInfo: ChannelInfo)  {
        disposable?.dispose()
        disposable = followsManager.getFollowStatusObservable(
                channelInfo.name,
                channelInfo.id.toString()
            ).async().subscribe(
            {
                setFollowingChannel(it)
                isFollowingChannelSubject.onNext(it)
            },
            {
                setFollowingChannel(null)
                isFollowingChannelSubject.onError(Throwable("Get channel following status failed!"))
            }
        )
    }

    fun onDestroy() {
        disposable?.dispose()
    }

}
