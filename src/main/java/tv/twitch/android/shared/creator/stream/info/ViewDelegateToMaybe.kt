/*
 * Converts an optional view delegate into a Maybe source through the toMaybe extension, so
 * optional delegates can be flat-mapped.
 */
package tv.twitch.android.shared.creator.stream.info

import io.reactivex.MaybeSource
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

internal object ViewDelegateToMaybe : Function1<Optional<StreamInfoViewDelegate>, MaybeSource<out StreamInfoViewDelegate>> {
    override fun invoke(it: Optional<StreamInfoViewDelegate>): MaybeSource<out StreamInfoViewDelegate> = it.toMaybe()
}
