/*
 * Base for per-content share behaviour in which every member has a no-op or empty default, so each
 * subclass overrides only what its content supports.
 */
package tv.twitch.android.shared.share.downloadable.menu.shareable

import android.net.Uri
import android.os.Bundle
import tv.twitch.android.shared.share.downloadable.menu.ShareableDownloadMenuState

abstract class ShareableDownloadWrapper {
    open fun menuState() = ShareableDownloadMenuState()
    open fun downloadUrl(): String? = null
    open fun shareableLink(): String? = null
    open fun getContentId(): String = ""
    open fun storiesArgs(): Bundle = Bundle()

    open fun showExternalShareSheet(shareFileUri: Uri) = Unit
    open fun trackLoadEnd(timerId: String) = Unit
    open fun trackLoadStart(): String = ""
    open fun trackShareComplete(sharePlatform: String) = Unit
}
