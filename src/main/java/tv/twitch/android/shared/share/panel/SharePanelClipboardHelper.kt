package tv.twitch.android.shared.share.panel

import javax.inject.Inject
import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ShareTextData
import tv.twitch.android.util.ToastUtil

/**
 * A stateless helper class for SharePanelLiveChannelPresenter that handles actions when "Link Copy to Clipboard"
 * is clicked, including copying the url to clipboard and showing a Toast.
 */
class SharePanelClipboardHelper @Inject constructor(
    private val copyToClipboardHelper: CopyToClipboardHelper,
    private val toastUtil: ToastUtil
) {
    /**
     * Copies only the url of the share text, then always shows the copied toast, even if the url
     * is empty.
     */
    fun copyUrlToClipboard(shareTextData: ShareTextData) {
        copyToClipboardHelper.copyTextToClipboard(shareTextData.url)
        toastUtil.showToast(R.string.copied_to_clipboard_toast)
    }
}
