/*
 * Combines the user's autoplay setting, the battery state and the player's visibility into one
 * Boolean stream saying whether cards may autoplay. The three private streams are gates chained
 * with switchMap in isAutoPlayEnabledObserver: a later gate is subscribed only while the earlier
 * ones emit true, and otherwise the result is a fixed false. Each stage drops repeats with
 * distinctUntilChanged, so subscribers see only changes.
 */
package tv.twitch.android.shared.ui.cards.autoplay

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.app.core.BatteryManager
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.network.NetworkManager
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.preferences.AutoPlaySettingProvider
import tv.twitch.android.shared.preferences.AutoplaySetting

class CommonAutoPlayConfiguration @Inject constructor(
    private val autoPlaySettingsProvider: AutoPlaySettingProvider,
    private val networkManager: NetworkManager,
    private val batteryManager: BatteryManager,
    private val playerVisibilitySubject: PlayerVisibilitySubject
) : AutoPlayConfiguration {
    private fun autoPlayIsEnabledInSettingsObserver(): Flowable<Boolean> {
        return autoPlaySettingsProvider.autoPlaySettingObserver.map {
            when (it) {
                // The Wi-Fi check runs once per setting emission; a later network change alone
                // emits nothing here.
                AutoplaySetting.WifiOnly -> networkManager.isConnectedToWifi()
                AutoplaySetting.Always -> true
                AutoplaySetting.Never -> false
            }
        }.distinctUntilChanged()
    }

    private fun batteryNotRestrictedObserver(): Flowable<Boolean> {
        // Power saving mode forces false; otherwise the value follows the low-battery flag, and
        // switchMap drops that inner stream whenever the mode changes.
        return batteryManager.powerSavingModeEnabledObserver().switchMap {
            if (it) {
                Flowable.just(false)
            } else {
                batteryManager.batteryStatusObserver().map { status -> !status.isBatteryLow }
            }
        }.distinctUntilChanged()
    }

    private fun theatreIsClosedObservableObserver(): Flowable<Boolean> {
        return playerVisibilitySubject.observePlayerVisibility().map {
            when (it) {
                TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY,
                TwitchFragment.VisibilityTransition.PLAYER_OPENED,
                TwitchFragment.VisibilityTransition.OVERLAY_CLOSED -> false
                // Only PLAYER_CLOSED counts as closed; every other transition blocks autoplay.
                TwitchFragment.VisibilityTransition.PLAYER_CLOSED -> true
            }
        }.distinctUntilChanged()
    }

    override fun isAutoPlayEnabledObserver(): Flowable<Boolean> {
        // For example, with the setting Always, power saving off and battery not low, the output
        // is false after PLAYER_OPENED and true after PLAYER_CLOSED.
        return autoPlayIsEnabledInSettingsObserver().switchMap { autoPlaySettingEnabled ->
            if (autoPlaySettingEnabled) {
                batteryNotRestrictedObserver()
            } else {
                Flowable.just(false)
            }
        }.switchMap { noBatteryRestriction ->
            if (noBatteryRestriction) {
                theatreIsClosedObservableObserver()
            } else {
                Flowable.just(false)
            }
        }.distinctUntilChanged()
    }
}
