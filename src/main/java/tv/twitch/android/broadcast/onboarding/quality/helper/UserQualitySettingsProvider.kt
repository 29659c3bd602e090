package tv.twitch.android.broadcast.onboarding.quality.helper

import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.network.info.NetworkIpProvider

/**
 * Provides streaming quality defined by user via the broadcast quality settings menu.
 */
class UserQualitySettingsProvider @Inject constructor(
    private val networkIpProvider: NetworkIpProvider,
    private val sharedPreferences: BroadcastingSharedPreferences,
    private val streamQualityHelper: StreamQualityHelper,
    private val broadcastingExperiment: MobileBroadcastingExperiment
) {

    private val qualitySettingsSelectionRequiredObserver = StateObserver<Boolean>()

    /**
     * @see StreamQualityHelper.getGameBroadcastQualityParams
     */
    fun getGameBroadcastQualityParams(): StreamQualityParams? {
        return streamQualityHelper.getGameBroadcastQualityParams()
    }

    /**
     * Returns observable for a flag which indicates whether or not quality settings menu should be shown
     */
    fun observeQualitySettingsSelectionRequired(): Flowable<Boolean> {
        // Emits the values pushed through updateShouldShowQualitySelection, including those from
        // updateLastUsedNetwork.
        return qualitySettingsSelectionRequiredObserver.stateObserver()
    }

    /**
     * Update the user defined stream quality.
     */
    fun update(params: StreamQualityParams) {
        // Writes the four values one by one; a reader between writes can see a mix of old and new
        // settings.
        with(sharedPreferences) {
            // Update native resolution stream quality param
            setNativeBroadcastResolution(params.nativeResolution)

            // Update game broadcast resolution stream quality param
            gameBroadcastResolution = params.resolution

            // Update game broadcast stream quality param
            gameBroadcastFrameRate = params.frameRate
            gameBroadcastBitrate = params.bitrate
        }
    }

    /**
     * Fetches the current network IP, stores it as the last used one and updates whether
     * the quality settings menu should be shown.
     */
    fun updateLastUsedNetwork(): Completable {
        // The menu is always flagged when the updated quality settings experience is on; otherwise
        // only when the IP differs from the last stored one.
        return networkIpProvider.fetchNetworkIp()
            .doOnSuccess { networkIp ->
                updateShouldShowQualitySelection(
                    broadcastingExperiment.isUpdatedQualitySettingsExperience() ||
                        networkIp != sharedPreferences.lastUsedNetworkIp
                )
                // Stored after the comparison so the check uses the previous IP.
                sharedPreferences.lastUsedNetworkIp = networkIp
            }.onErrorReturn {
                // Show quality settings menu since we couldn't get network value
                updateShouldShowQualitySelection(true)
                // Clearing the stored IP makes the next successful fetch count as a changed
                // network, so the menu is flagged again.
                sharedPreferences.lastUsedNetworkIp = null
                ""
            }
            .ignoreElement()
    }

    /**
     * Update the flag which indicates whether or not quality settings menu should be shown
     */
    fun updateShouldShowQualitySelection(shouldShow: Boolean) {
        qualitySettingsSelectionRequiredObserver.pushState(shouldShow)
    }
}
