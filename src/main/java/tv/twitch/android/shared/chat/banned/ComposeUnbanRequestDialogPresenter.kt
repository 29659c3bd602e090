/*
 * Runs the unban request sheet as a small state machine: InputRequest for editing, Submitting
 * while the API call runs, and RequestSubmitted once the server accepts. Confirm events submit,
 * Undo events cancel the request just sent and return to editing with its text, and Cancel calls
 * the dismiss listener set by the fragment. Each accepted submit and each successful undo is also
 * published to the opener through the result publisher.
 */
package tv.twitch.android.shared.chat.banned

import android.text.Spanned
import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.pub.api.UnbanRequestApi
import tv.twitch.android.shared.chat.pub.model.unbanrequests.CreateUnbanRequestResponse
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ModifyUnbanRequestStatus

/**
 * Backs the sheet where a banned viewer writes an unban request: submits it, offers an undo for
 * the request just sent, and reports each change to the opener as a RequestUpdatedEvent.
 */
class ComposeUnbanRequestDialogPresenter @Inject constructor(
    private val arguments: ComposeUnbanRequestDialogFragment.FragmentArgumentsBundle,
    private val unbanRequestApi: UnbanRequestApi,
    private val unbanRequestsTracker: UnbanRequestsTracker,
    private val resultPublisher: FragmentResultPublisher<RequestUpdatedEvent>
) : RxPresenter<ComposeUnbanRequestDialogPresenter.State, ComposeUnbanRequestViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        data class InputRequest(
            val channelId: String,
            val initialMessage: String?,
            val messageHistory: List<Spanned>
        ) : State()

        object Submitting : State()

        data class RequestSubmitted(
            val channelId: String,
            val requestId: String,
            val requestBody: String
        ) : State()
    }

    /**
     * Every event carries channelId, so a listener can read it from the base type without matching
     * on the subtype.
     */
    sealed class RequestUpdatedEvent {
        abstract val channelId: String

        data class Submitted(override val channelId: String, val requestId: String) : RequestUpdatedEvent()

        data class Cancelled(override val channelId: String, val requestId: String) : RequestUpdatedEvent()
    }

    /**
     * Null until the fragment's onAttach sets it; a Cancel before then does nothing.
     */
    private var onDismissListener: (() -> Unit)? = null

    init {
        renderViewOnStateChange()
        // The form-opened event is tracked once per presenter, at construction, before the first
        // state is pushed.
        unbanRequestsTracker.trackUnbanRequestFormOpened(arguments.channelId)
        pushState(State.InputRequest(arguments.channelId, arguments.initialMessage, emptyList()))

        viewEventObserver().directSubscribe { event ->
            when (event) {
                ComposeUnbanRequestEvent.Cancel -> onDismissListener?.invoke()
                is ComposeUnbanRequestEvent.Confirm -> submit(event.channelId, event.requestText)
                is ComposeUnbanRequestEvent.Undo -> undo(event)
            }
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * Submitting is pushed before the call starts. On success, the submission is tracked,
     * RequestSubmitted is shown with the server's requestId, and Submitted is published, in that
     * order. A failed call, like a refused response, returns to InputRequest with the typed text
     * as the initial message.
     */
    private fun submit(channelId: String, requestText: String) {
        pushState(State.Submitting)
        unbanRequestApi.submitUnbanRequest(channelId, requestText).asyncSubscribe(
            onSuccess = { response ->
                when (response) {
                    is CreateUnbanRequestResponse.Success -> {
                        unbanRequestsTracker.trackUnbanRequestSubmitted(channelId, requestText)
                        pushState(State.RequestSubmitted(channelId, response.requestId, requestText))
                        resultPublisher.publishResult(RequestUpdatedEvent.Submitted(channelId, response.requestId))
                    }
                    // A refused request leaves the text in place so the viewer can try again.
                    is CreateUnbanRequestResponse.Error ->
                        pushState(State.InputRequest(channelId, requestText, emptyList()))
                }
            },
            onError = { pushState(State.InputRequest(channelId, requestText, emptyList())) }
        )
    }

    /**
     * Only a SUCCESS status publishes Cancelled and reopens the input with event.requestBody; any
     * other status leaves RequestSubmitted showing. No Submitting state is pushed while the cancel
     * runs. Example: the viewer sends "please unban" and taps undo; the cancel succeeds, and the
     * sheet is back in InputRequest prefilled with "please unban".
     */
    private fun undo(event: ComposeUnbanRequestEvent.Undo) {
        unbanRequestApi.cancelUnbanRequest(event.requestId).asyncSubscribe(
            onSuccess = { status ->
                if (status == ModifyUnbanRequestStatus.SUCCESS) {
                    resultPublisher.publishResult(RequestUpdatedEvent.Cancelled(event.channelId, event.requestId))
                    pushState(State.InputRequest(event.channelId, event.requestBody, emptyList()))
                }
            },
            // When the request can't be taken back it simply stays submitted.
            onError = {}
        )
    }
}
