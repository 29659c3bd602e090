/*
 * A function that takes Unit and does nothing, for use as an empty callback.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

internal object IgnoreUnit : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
    }
}
