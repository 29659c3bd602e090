/*
 * Drives the Q&A submission queue panel. Session state from a DataProvider configures or clears
 * the queue data source. Each queue emission pushes a hasSubmissions state and refills the
 * binder's adapter. Pushed state reaches the view through viewAndStateObserver, which maps it to
 * the view's State and renders it. show and hide inflate and detach the view through the factory,
 * and attach wires the binder's adapter into each attached view.
 */
package tv.twitch.android.shared.qna.impl.highlight.queue

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.shared.qna.network.QnaSubmissionQueueDataSource
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

class QnaSubmissionQueuePresenter @Inject constructor(
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>,
    private val qnaSubmissionQueueDataSource: QnaSubmissionQueueDataSource,
    private val qnaSubmissionQueueAdapterBinder: QnaSubmissionQueueAdapterBinder,
    private val viewDelegateFactory: QnaSubmissionQueueViewDelegate.Factory
) : RxPresenter<QnaSubmissionQueuePresenter.State, QnaSubmissionQueueViewDelegate>() {

    data class State(
        val hasSubmissions: Boolean
    ) : PresenterState

    init {
        registerWithContainer(viewDelegateFactory)
        observeQnaSessionUpdates()
        observeQnaSubmissionQueueUpdates()
        observeViewAndState()
        observeViewEvents()
    }

    private fun observeQnaSessionUpdates() {
        directSubscribe(qnaSessionStateProvider.dataObserver(),
            onNext = { qnaSessionState ->
                if (qnaSessionState is QnaSessionState.NoSession) {
                    // With no session the data source is cleared; session states other than
                    // NoSession and ActiveSession leave it unchanged.
                    qnaSubmissionQueueDataSource.clear()
                } else if (qnaSessionState is QnaSessionState.ActiveSession) {
                    // The channel id and session id of the active session are handed to the data
                    // source.
                    qnaSubmissionQueueDataSource.setSessionInfo(
                        qnaSessionState.channel.id,
                        qnaSessionState.session.id
                    )
                }
            })
    }

    private fun observeQnaSubmissionQueueUpdates() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                qnaSubmissionQueueDataSource.submissionQueueObserver()
            ),
            onNext = { qnaSubmissionQueue ->
                pushState(State(qnaSubmissionQueue.submissions.isNotEmpty()))
                qnaSubmissionQueueAdapterBinder.setSubmissionQueue(
                    qnaSubmissionQueue.channelId,
                    qnaSubmissionQueue.submissions
                )
            }
        )
    }

    private fun observeViewAndState() {
        // Only the hasSubmissions flag is copied into the view's State.
        directSubscribe(viewAndStateObserver().map { (viewDelegate, state) ->
            Pair(viewDelegate, QnaSubmissionQueueViewDelegate.State(state.hasSubmissions))
        },
            onNext = { (viewDelegate, state) ->
                viewDelegate.render(state)
            }
        )
    }

    private fun observeViewEvents() {
        directSubscribe(
            viewEventObserver(),
            onNext = {}
        )
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: QnaSubmissionQueueViewDelegate) {
        super.attach(viewDelegate)
        // Runs after super.attach so every newly attached view shows the adapter the binder fills,
        // including items set before the attach.
        viewDelegate.setAdapter(qnaSubmissionQueueAdapterBinder.adapter)
    }
}
