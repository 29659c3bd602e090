/*
 * Tracks downloads enqueued by the presenter, keyed by DownloadManager id, and emits each one to
 * observers when its completion is reported. Because the class is a singleton, all injected users
 * share the same map and stream.
 */
package tv.twitch.android.shared.mediadownloader

import io.reactivex.Flowable
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

@Singleton
class MediaDownloadsRepository @Inject constructor() {

    private val eventDispatcher: EventDispatcher<DownloadModel> = EventDispatcher()
    private val downloadsInFlight: HashMap<Long, DownloadModel> = hashMapOf()

    fun addDownloadInFlight(downloadModel: DownloadModel) {
        downloadsInFlight[downloadModel.downloadId] = downloadModel
    }

    fun observeCompletedDownloads(): Flowable<DownloadModel> {
        return eventDispatcher.eventObserver()
    }

    /**
     * The download is removed before observers are notified, so a repeated or unknown id returns
     * null and emits nothing.
     */
    fun removeAndNotifyOfCompletedDownload(downloadId: Long): DownloadModel? {
        val download: DownloadModel? = downloadsInFlight.remove(downloadId)
        if (download != null) {
            eventDispatcher.pushEvent(download)
        }
        return download
    }

}
