/*
 * Works in a fixed order: super.onReceive injects the fields, broadcasts with other actions are
 * dropped, and the download id is read from the intent. That id first takes the entry out of
 * MediaDownloadsRepository, then drives a DownloadManager status query that picks Success or
 * Failure.
 */
package tv.twitch.android.shared.mediadownloader

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import tv.twitch.android.shared.mediadownloader.tracking.DownloadTracker

/**
 * Receives DownloadManager's completion broadcast: a download this app still tracks is removed from
 * the repository, its observers are told, and its requester gets the outcome.
 */
class MediaDownloaderBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject lateinit var downloadRepository: MediaDownloadsRepository
    @Inject lateinit var tracker: DownloadTracker

    override fun onReceive(context: Context, intent: Intent) {
        // DaggerBroadcastReceiver injects the fields in super.onReceive.
        super.onReceive(context, intent)
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return

        // A missing extra yields -1, which is still handed to the repository.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // The entry is removed before the status is checked, so it leaves the repository whether
        // the download succeeded or failed.
        val download = downloadRepository.removeAndNotifyOfCompletedDownload(downloadId) ?: return
        download.onDownloadResult(if (isSuccessful(context, downloadId)) DownloadResult.Success else DownloadResult.Failure)
    }

    private fun isSuccessful(context: Context, downloadId: Long): Boolean {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // query may return null and the cursor may be empty; both fall through to false. use
        // closes the cursor, even on the early return inside it.
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                return status == DownloadManager.STATUS_SUCCESSFUL
            }
        }
        return false
    }
}
