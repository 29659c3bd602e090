/*
 * Pairs the captured view delegate with each active flag it receives, view first, so every flag
 * carries its view.
 */
package tv.twitch.android.feature.theatre.common

internal class ViewAttachedPairLambda(private val view: PlayerCoordinatorViewDelegate) : Function1<Boolean, Pair<PlayerCoordinatorViewDelegate, Boolean>> {
    override fun invoke(active: Boolean): Pair<PlayerCoordinatorViewDelegate, Boolean> {
        return Pair(view, active)
    }
}
