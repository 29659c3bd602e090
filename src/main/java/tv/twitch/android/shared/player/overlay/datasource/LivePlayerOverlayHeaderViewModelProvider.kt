/*
 * Maps the clips-enabled flag to the header options for a live stream. Only clips visibility
 * varies; info and audio are always hidden, while share and stream settings are always shown.
 */
package tv.twitch.android.shared.player.overlay.datasource

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.player.overlay.PlayerOverlayHeaderViewModel

class LivePlayerOverlayHeaderViewModelProvider @Inject constructor(
    @Named("isClipsEnabled") private val isClipsEnabledProvider: DataProvider<Boolean>
): DataProvider<PlayerOverlayHeaderViewModel> {

    override fun dataObserver(): Flowable<PlayerOverlayHeaderViewModel> {
        // In the live graph this named provider is LiveOverlayClipsEnabledProvider, which already
        // drops repeated values, so one header model is built per change in encryption state.
        return isClipsEnabledProvider.dataObserver()
            .map { isClipsEnabled ->
                PlayerOverlayHeaderViewModel.PlayerOverlayOptions(
                    isInfoOptionVisible = false,
                    infoOptionContentDescription = null,
                    isShareOptionVisible = true,
                    isClipsOptionVisible = isClipsEnabled,
                    isStreamSettingsVisible = true,
                    isAudioOptionVisible = false
                )
            }
    }
}
