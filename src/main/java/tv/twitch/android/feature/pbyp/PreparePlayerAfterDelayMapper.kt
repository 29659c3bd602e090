/*
 * Discards the timer tick and returns the captured delayed-prepare action, so the delay emission
 * carries it.
 */
package tv.twitch.android.feature.pbyp

class PreparePlayerAfterDelayMapper(
    private val action: PbypPresenter.Action.PreparePlayerAfterDelay
) : (Long) -> PbypPresenter.Action.PreparePlayerAfterDelay {
    override fun invoke(tick: Long): PbypPresenter.Action.PreparePlayerAfterDelay = action
}
