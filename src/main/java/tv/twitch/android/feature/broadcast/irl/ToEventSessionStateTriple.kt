/*
 * Combiner that packs a broadcast solution event, a broadcast session id and the presenter state
 * into one Triple, kept in that order, so later steps can read all three from a single value.
 */
package tv.twitch.android.feature.broadcast.irl

import tv.twitch.android.shared.broadcast.solution.IrlBroadcastSolutionEvent

private object ToEventSessionStateTriple :
    (IrlBroadcastSolutionEvent, String, IrlBroadcastPresenter.State) -> Triple<IrlBroadcastSolutionEvent, String, IrlBroadcastPresenter.State> {
    override fun invoke(
        event: IrlBroadcastSolutionEvent,
        broadcastSessionId: String,
        state: IrlBroadcastPresenter.State
    ): Triple<IrlBroadcastSolutionEvent, String, IrlBroadcastPresenter.State> = Triple(event, broadcastSessionId, state)
}
