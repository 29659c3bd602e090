/*
 * On each tick, calls the timeout callback with the configured timeout and ignores the tick value.
 */
package tv.twitch.android.shared.audio.ads.player

internal class TimeoutTrigger(
    private val onTimeOut: (Long) -> Unit,
    private val timeout: Long
) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        onTimeOut(timeout)
    }
}
