/*
 * Asks a picture-in-picture presenter to enter that mode.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.pip.PipPresenter

internal object PipEnterCaller : Function1<PipPresenter, Unit> {
    override fun invoke(presenter: PipPresenter) {
        // The presenter decides whether to actually enter.
        presenter.maybeEnterPipMode()
    }
}
