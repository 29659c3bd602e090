/*
 * Actions a preload ad player provider sends to its presenter: buffering start and end, split by
 * whether the active or the inactive player buffered, plus playback start, finish, errors and
 * preload readiness.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload

import tv.twitch.android.core.mvp.presenter.PresenterAction

sealed class PreloadPlayerProviderAction : PresenterAction {
    object ActivePlayerBufferStarted : PreloadPlayerProviderAction()
    object ActivePlayerBufferCompleted : PreloadPlayerProviderAction()
    object InactivePlayerBufferStarted : PreloadPlayerProviderAction()
    object InactivePlayerBufferCompleted : PreloadPlayerProviderAction()
    data class PlaybackError(val exception: Exception) : PreloadPlayerProviderAction()

    object PlaybackFinished : PreloadPlayerProviderAction()

    /**
     * The duration is carried in milliseconds, not seconds.
     */
    data class PlaybackStarted(val durationInMilliseconds: Int) : PreloadPlayerProviderAction()

    object PreloadPlayerReady : PreloadPlayerProviderAction()
}
