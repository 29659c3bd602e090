/*
 * Wraps the presenter's onChommentEvent as a Function1 value, so chomment events can be handed
 * over as a plain callback object.
 */
package tv.twitch.android.feature.theatre.vod

import tv.twitch.android.feature.theatre.chomments.ChommentsPresenter

// Forwards chomment events to the given VodPresenter.
internal class VodChommentEventReference(val receiver: VodPresenter) : Function1<ChommentsPresenter.Event, Unit> {
    override fun invoke(event: ChommentsPresenter.Event) {
        receiver.onChommentEvent(event)
    }
}
