/*
 * Carries one captured picture-in-picture flag and reports it to a presenter when invoked.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.pip.PipPresenter

internal class PipStateForwarder(
    private val inPictureInPictureMode: Boolean,
) : Function1<PipPresenter, Unit> {
    override fun invoke(presenter: PipPresenter) {
        // The flag is fixed at construction.
        presenter.onPipStateChanged(inPictureInPictureMode)
    }
}
