/*
 * An activatable object that also emits an optional ActivatableObject over time.
 */
package tv.twitch.android.shared.ui.cards.autoplay

import io.reactivex.Flowable
import tv.twitch.android.util.Optional

interface ActivatableContainer: ActivatableObject {
    fun activatableObjectObserver(): Flowable<Optional<ActivatableObject>>
}
