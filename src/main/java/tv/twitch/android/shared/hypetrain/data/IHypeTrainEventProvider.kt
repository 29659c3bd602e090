/*
 * Declares a single shared Flowable of HypeTrainEvent values for consumers to observe.
 */
package tv.twitch.android.shared.hypetrain.data

import io.reactivex.Flowable
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent

interface IHypeTrainEventProvider {
    val hypeTrainEventObserver: Flowable<HypeTrainEvent>
}
