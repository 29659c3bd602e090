/*
 * Moves a live or VOD presenter to the manifest's audio-only rendition and later back to the
 * quality it had before. The switch methods save the presenter's current quality in
 * foregroundQuality, then act on the first manifest response; the leave methods restore that saved
 * quality, or "auto" if none, and then clear it. Core players are driven through setQuality with
 * an adaptive flag, Exo2 players through play, and any other implementation only has
 * currentPlaybackQuality updated. The single foregroundQuality field means a switch is expected to
 * be followed by its matching leave on the same presenter.
 */
package tv.twitch.android.shared.player.presenters

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.provider.experiments.helpers.CorePlayerAdaptiveAutoQualityExperiment
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse

/**
 * Switches the player to the audio-only quality for background audio and restores the
 * foreground quality afterwards.
 */
class BackgroundAudioQualitySwitcher @Inject constructor(
    private val corePlayerAdaptiveAutoQualityExperiment: CorePlayerAdaptiveAutoQualityExperiment
) {
    /**
     * Quality saved by the last switch; null when nothing is saved, after a leave, or after a
     * manifest error.
     */
    private var foregroundQuality: String? = null

    /**
     * For example, a null saved quality yields "auto", and a saved "720p" yields "720p".
     */
    private val foregroundQualityOrAuto: String
        get() = foregroundQuality ?: "auto"

    private fun shouldUseAdaptiveSwitch(quality: String?): Boolean {
        // Experiment off with quality null or "auto" gives false; experiment off with any other
        // quality gives true; experiment on always gives true.
        return (corePlayerAdaptiveAutoQualityExperiment.isEnabled || (quality != null && quality != "auto"))
    }

    /*
     * Leaves background audio and restores foreground video on a StreamPlayerPresenter.
     */
    fun leaveBackgroundAudioLive(playerPresenter: StreamPlayerPresenter) {
        when (playerPresenter.playerImplementation) {
            PlayerImplementation.Core -> {
                playerPresenter.setQuality(
                    foregroundQualityOrAuto,
                    shouldUseAdaptiveSwitch(foregroundQuality)
                )
            }
            PlayerImplementation.Exo2 -> {
                playerPresenter.play(foregroundQualityOrAuto)
            }
            else -> {}
        }
        // Copies the saved value, which may be null, onto the presenter, then clears it so a
        // repeated leave falls back to "auto".
        playerPresenter.currentPlaybackQuality = foregroundQuality
        foregroundQuality = null
    }

    /*
     * Leaves background audio and restores foreground video on an IVodPlayerPresenter.
     */
    fun leaveBackgroundAudioVod(playerPresenter: IVodPlayerPresenter) {
        // Unlike the live variant, the presenter's quality is assigned before the player is
        // switched.
        playerPresenter.currentPlaybackQuality = foregroundQuality
        when (playerPresenter.playerImplementation) {
            PlayerImplementation.Core -> {
                playerPresenter.setQuality(
                    foregroundQualityOrAuto,
                    shouldUseAdaptiveSwitch(foregroundQuality)
                )
            }
            PlayerImplementation.Exo2 -> {
                playerPresenter.play(requestedQuality = foregroundQualityOrAuto)
            }
            else -> {}
        }
        foregroundQuality = null
    }

    /*
     * Subscribes to the presenter's manifest observable and switches to the audio-only quality.
     */
    fun switchToBackgroundAudioLive(playerPresenter: StreamPlayerPresenter): Disposable {
        // Captured right away, before the manifest arrives, so the quality in use before
        // background audio is kept.
        foregroundQuality = playerPresenter.currentPlaybackQuality
        // take(1) acts only on the first manifest response; the caller can dispose the result to
        // cancel before it arrives.
        return playerPresenter.manifestObservable
            .take(1)
            .subscribe { response ->
                when (response) {
                    is ManifestResponse.Error -> foregroundQuality = null
                    is ManifestResponse.Success -> {
                        // With no audio-only rendition in the manifest, nothing changes and the
                        // saved quality remains for the later leave.
                        response.model.audioOnlyName?.let { audioQuality ->
                            when (playerPresenter.playerImplementation) {
                                PlayerImplementation.Core -> {
                                    // The adaptive flag comes from the saved foreground quality,
                                    // not from the audio-only name.
                                    playerPresenter.setQuality(
                                        audioQuality,
                                        shouldUseAdaptiveSwitch(foregroundQuality)
                                    )
                                }
                                PlayerImplementation.Exo2 -> {
                                    playerPresenter.play(audioQuality)
                                }
                                else -> {}
                            }
                            playerPresenter.currentPlaybackQuality = audioQuality
                        }
                    }
                }
            }
    }

    /*
     * Subscribes to the presenter's manifest observable and switches to the audio-only quality.
     */
    fun switchToBackgroundAudioVod(playerPresenter: IVodPlayerPresenter): Disposable {
        // Same flow as the live switch, but uses the VOD presenter type and play's named argument.
        foregroundQuality = playerPresenter.currentPlaybackQuality
        return playerPresenter.manifestObservable
            .take(1)
            .subscribe { response ->
                when (response) {
                    is ManifestResponse.Error -> foregroundQuality = null
                    is ManifestResponse.Success -> {
                        response.model.audioOnlyName?.let { audioQuality ->
                            when (playerPresenter.playerImplementation) {
                                PlayerImplementation.Core -> {
                                    playerPresenter.setQuality(
                                        audioQuality,
                                        shouldUseAdaptiveSwitch(foregroundQuality)
                                    )
                                }
                                PlayerImplementation.Exo2 -> {
                                    playerPresenter.play(requestedQuality = audioQuality)
                                }
                                else -> {}
                            }
                            playerPresenter.currentPlaybackQuality = (audioQuality)
                        }
                    }
                }
            }
    }
}
