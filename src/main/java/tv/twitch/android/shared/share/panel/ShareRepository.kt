/*
 * Passes share completions from whoever reports them to any subscriber. Because the class is a
 * singleton, all injectors share one dispatcher. notifyShareComplete wraps the platform and
 * content id into an event and pushes it. observeCompletedShares exposes that stream as a
 * Flowable.
 */
package tv.twitch.android.shared.share.panel

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

@Singleton
class ShareRepository @Inject constructor() {
    data class ShareCompleteEvent(
        val sharePlatform: String,
        val contentId: String?
    )

    private val shareEventDispatcher = EventDispatcher<ShareCompleteEvent>()

    fun notifyShareComplete(sharePlatform: String, contentId: String?) {
        shareEventDispatcher.pushEvent(ShareCompleteEvent(sharePlatform, contentId))
    }

    fun observeCompletedShares(): Flowable<ShareCompleteEvent> {
        return shareEventDispatcher.eventObserver()
    }
}
