/*
 * A PipPresenter whose three overrides do nothing, so attaching a player, asking to enter PiP and
 * reporting PiP state have no effect.
 */
package tv.twitch.android.shared.pip

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

class NoOpPipPresenter @Inject constructor() : BasePresenter(), PipPresenter {
    override fun attachViewContainer(viewDelegate: PlayerViewDelegate) { }
    override fun maybeEnterPipMode() { }
    override fun onPipStateChanged(isPip: Boolean) { }
}
