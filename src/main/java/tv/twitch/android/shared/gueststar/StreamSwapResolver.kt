package tv.twitch.android.shared.gueststar

import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestStatus

/**
 * Resolves a drop-in request for the given stream: asks to swap a pending request
 * made in another channel, or makes the request.
 */
internal class StreamSwapResolver(
    private val currentState: GuestStarRequestsPresenter.State,
    private val presenter: GuestStarRequestsPresenter
) : (StreamModel) -> StateAndAction<GuestStarRequestsPresenter.State, GuestStarRequestsPresenter.Action> {

    /**
     * A swap dialog is shown only when a pending request exists for a host other than this
     * channel; otherwise the request is made and success is tracked right away, before any
     * response arrives.
     */
    override operator fun invoke(model: StreamModel): StateAndAction<GuestStarRequestsPresenter.State, GuestStarRequestsPresenter.Action> =
        if (currentState.dropInRequest != null
            && currentState.dropInRequest
                .requestStatus == DropInRequestStatus.Pending
            && currentState.dropInRequest.hostId != model.channelId.toString()
        ) {
            // We have an existing pending request present in a different channel.  Show the swap request dialog.
            currentState + GuestStarRequestsPresenter.Action.ShowSwapRequestDialog(
                model.channelId.toString(),
                model.channelName,
                currentState
            )
        } else {
            // Make the drop-in request and track success for analytics.
            (currentState + GuestStarRequestsPresenter.Action.MakeDropInRequest(
                model.channelId.toString(),
                model.channelName
            )) + presenter.trackRequestAction(
                currentState,
                RequestAction.RequestSuccess
            )
        }
}
