/*
 * Builds the per-minute broadcast tracking model by merging battery status, the latest game
 * broadcast state and referrer properties into one stream. From the broadcast state only the
 * current scene's tracking name and selected camera reach the model.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.app.core.BatteryManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider

class GameMinuteBroadcastTrackingProvider @Inject constructor(
    private val batteryManager: BatteryManager,
    private val gameBroadcastStateConsumer: GameBroadcastStateConsumer,
    private val referrerPropertiesProvider: ReferrerPropertiesProvider,
) : DataProvider<MinuteBroadcastTrackingModel> {
    override fun dataObserver(): Flowable<MinuteBroadcastTrackingModel> {
        val batteryStatusFlowable = batteryManager.batteryStatusObserver()
        val gameBroadcastStateFlowable = gameBroadcastStateConsumer.stateObserver()
        // take(1) freezes referrer properties at their first emission, so later changes never
        // reach the model.
        val referrerPropertiesFlowable = referrerPropertiesProvider.observeProperties().take(1)

        // combineLatest emits nothing until every source has emitted once, then rebuilds the model
        // whenever battery status or broadcast state changes. isChatEnabled is fixed to true in
        // every model. distinctUntilChanged then drops any model equal to the previous one, so a
        // state change that touches only an ignored field such as isMuted adds no new emission
        // when the model compares by value.
        return Flowable.combineLatest(
            batteryStatusFlowable, gameBroadcastStateFlowable, referrerPropertiesFlowable,
        ) { batteryStatus, gameBroadcastState, referrerProperties ->
            MinuteBroadcastTrackingModel(
                batteryStatus = batteryStatus,
                referrerProperties = referrerProperties,
                currentScene = gameBroadcastState.currentScene.scene.trackingName,
                selectedCamera = gameBroadcastState.currentScene.selectedCamera,
                isChatEnabled = true,
            )
        }.distinctUntilChanged()
    }
}
