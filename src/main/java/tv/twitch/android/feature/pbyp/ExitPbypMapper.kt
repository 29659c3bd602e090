/*
 * Discards the timer tick and returns the captured exit action unchanged.
 */
package tv.twitch.android.feature.pbyp

class ExitPbypMapper(
    private val action: PbypPresenter.Action.ExitPbyp
) : (Long) -> PbypPresenter.Action.ExitPbyp {
    override fun invoke(tick: Long): PbypPresenter.Action.ExitPbyp = action
}
