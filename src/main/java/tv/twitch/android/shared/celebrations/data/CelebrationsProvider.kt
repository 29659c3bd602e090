package tv.twitch.android.shared.celebrations.data

import io.reactivex.Flowable
import tv.twitch.android.shared.celebrations.model.CelebrationEvent

/**
 * A source of celebration events: the pub-sub topics of the bound channel, or the debug menu's test buttons.
 */
interface CelebrationsProvider {
    fun celebrationsObserver(): Flowable<CelebrationEvent>
}
