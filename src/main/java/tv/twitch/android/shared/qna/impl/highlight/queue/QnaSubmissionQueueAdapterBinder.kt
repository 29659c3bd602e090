/*
 * Turns Q&A submissions into recycler items and loads them into one shared TwitchAdapter.
 * setSubmissionQueue maps each submission to a QnaSubmissionRecyclerItem carrying the activity,
 * the channel id, the submission, the span factory and a name-color function, then replaces the
 * adapter's contents. The adapter is public so the presenter can hand the same instance to the
 * view.
 */
package tv.twitch.android.shared.qna.impl.highlight.queue

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanFactory
import tv.twitch.android.shared.chat.settings.data.readablecolors.NameColorHelper
import tv.twitch.android.shared.qna.pub.models.QnaSubmission

class QnaSubmissionQueueAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val chatMessageSpanFactory: ChatMessageSpanFactory,
    private val nameColorHelper: NameColorHelper,
) {

    private fun convertToRecyclerItem(
        channelId: Int,
        submission: QnaSubmission
    ): QnaSubmissionRecyclerItem {
        return QnaSubmissionRecyclerItem(
            activity,
            channelId,
            { context ->
                nameColorHelper.getAdjustedNameColorInt(
                    submission.author.authorColorHex,
                    submission.author.authorUserName,
                    backgroundColor = ContextCompat.getColor(context, R.color.background_alt2)
                )
            },
            submission,
            chatMessageSpanFactory
        )
    }

    fun setSubmissionQueue(
        channelId: Int,
        submissions: List<QnaSubmission>
    ) {
        val queueItems = submissions.map {
            convertToRecyclerItem(channelId, it)
        }
        adapter.setAdapterItems(queueItems)
        // The whole item list is replaced on each call, so every row is refreshed; an empty
        // submissions list gives an empty item list.
        adapter.notifyDataSetChanged()
    }

}
