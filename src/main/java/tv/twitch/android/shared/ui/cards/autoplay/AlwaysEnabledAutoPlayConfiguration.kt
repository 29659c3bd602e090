/*
 * Auto-play configuration that emits true once, so auto-play is always enabled.
 */
package tv.twitch.android.shared.ui.cards.autoplay

import io.reactivex.Flowable
import javax.inject.Inject

class AlwaysEnabledAutoPlayConfiguration @Inject constructor() : AutoPlayConfiguration {
    override fun isAutoPlayEnabledObserver(): Flowable<Boolean> = Flowable.just(true)
}
