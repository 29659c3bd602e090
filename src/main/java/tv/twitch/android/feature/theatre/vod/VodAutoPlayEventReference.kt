package tv.twitch.android.feature.theatre.vod

import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter

// Forwards auto play events to the given VodPresenter.
internal class VodAutoPlayEventReference(val receiver: VodPresenter) : Function1<RecommendationAutoPlayPresenter.Event, Unit> {
    /**
     * Delegates straight to the presenter with no filtering of events.
     */
    override fun invoke(event: RecommendationAutoPlayPresenter.Event) {
        receiver.onAutoPlayEvent(event)
    }
}
