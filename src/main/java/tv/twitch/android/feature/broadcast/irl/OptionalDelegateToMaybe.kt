/*
 * Maps an optional view delegate to a MaybeSource through the toMaybe extension, for operators
 * expecting such a function.
 */
package tv.twitch.android.feature.broadcast.irl

import io.reactivex.MaybeSource
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

private object OptionalDelegateToMaybe :
    (Optional<IrlBroadcastViewDelegate>) -> MaybeSource<out IrlBroadcastViewDelegate> {
    override fun invoke(it: Optional<IrlBroadcastViewDelegate>) = it.toMaybe()
}
