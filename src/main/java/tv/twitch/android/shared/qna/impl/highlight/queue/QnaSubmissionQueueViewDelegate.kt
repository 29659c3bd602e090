/*
 * Hosts the submission queue layout: a header, a vertical recycler list and an empty-state
 * container. Construction inflates the binding and gives the list a divider decoration and a
 * linear layout manager. The presenter supplies the adapter afterwards through setAdapter. render
 * switches between the list and the empty state from a single hasSubmissions flag, and Factory
 * builds instances from the activity.
 */
package tv.twitch.android.shared.qna.impl.highlight.queue

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.qna.impl.R
import tv.twitch.android.shared.qna.impl.databinding.QnaSubmissionQueueBinding

class QnaSubmissionQueueViewDelegate constructor(
    context: Context,
    private val binding: QnaSubmissionQueueBinding = QnaSubmissionQueueBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<QnaSubmissionQueueViewDelegate.State, QnaSubmissionQueueViewDelegate.Event>(binding.root) {

    init {
        val decoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            // If the divider drawable resolves to null, setDrawable is not called and the
            // decoration keeps its default divider.
            ContextCompat.getDrawable(
                context,
                R.drawable.qna_submission_queue_divider
            )?.let(::setDrawable)
        }
        binding.qnaSubmissionQueueList.addItemDecoration(decoration)

        binding.qnaSubmissionQueueList.layoutManager = LinearLayoutManager(context)
    }

    internal fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.qnaSubmissionQueueList.adapter = adapter
    }

    override fun render(state: State) {
        // The header and the list share one visibility and the empty container takes the opposite,
        // so one of the two states is always shown. For example, hasSubmissions = false hides the
        // header and the list and shows the empty container.
        binding.qnaSubmissionHeader.isVisible = state.hasSubmissions
        binding.qnaSubmissionQueueList.isVisible = state.hasSubmissions
        binding.noSubmissionsContainer.isVisible = !state.hasSubmissions
    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity
    ) : ViewDelegateFactory<QnaSubmissionQueueViewDelegate>() {

        /**
         * Each call builds a new delegate with a freshly inflated binding.
         */
        override fun createViewDelegate() =
            QnaSubmissionQueueViewDelegate(activity)
    }

    data class State(
        val hasSubmissions: Boolean
    ) : ViewDelegateState

    sealed class Event : ViewDelegateEvent
}
