/*
 * Forwards each broadcast controls event it receives, unchanged, to the presenter's
 * onBroadcastControlsEvents handler.
 */
package tv.twitch.android.feature.broadcast.irl

import tv.twitch.android.feature.broadcast.irl.controls.IrlBroadcastControlsEvent

private class BroadcastControlsEventsReference(
    private val presenter: IrlBroadcastPresenter
) : (IrlBroadcastControlsEvent) -> Unit {
    override fun invoke(broadcastControlsEvent: IrlBroadcastControlsEvent) {
        presenter.onBroadcastControlsEvents(broadcastControlsEvent)
    }
}
