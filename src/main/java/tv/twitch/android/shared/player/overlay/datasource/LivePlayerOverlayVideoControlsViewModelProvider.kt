/*
 * Combines the player mode and the player presenter state into the video controls model. The
 * loading state counts only while a player is actually present. The second constructor argument is
 * always true.
 */
package tv.twitch.android.shared.player.overlay.datasource

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.overlay.PlayerOverlayVideoControlsViewModel
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.models.player.hasPlayer

class LivePlayerOverlayVideoControlsViewModelProvider @Inject constructor(
    private val playerModeProvider: PlayerModeProvider,
    private val playerPresenterStateProvider: DataProvider<PlayerPresenterState>
) : DataProvider<PlayerOverlayVideoControlsViewModel> {

    override fun dataObserver(): Flowable<PlayerOverlayVideoControlsViewModel> {

        val isPlayerPresent = playerModeProvider.playerModeObserver()
            .map { playerMode -> playerMode.hasPlayer() }

        val isPlayerLoading = playerPresenterStateProvider.dataObserver()
            .map { playerState -> playerState is PlayerPresenterState.Loading }

        // combineLatest emits nothing until both sources have produced a value. Example: a mode
        // with a player plus a Loading state gives true, and any later non-Loading state gives
        // false.
        return Flowable.combineLatest(isPlayerPresent, isPlayerLoading) { playerPresent: Boolean, isLoading: Boolean ->
            PlayerOverlayVideoControlsViewModel(playerPresent && isLoading, true)
        }.distinctUntilChanged()
    }
}
