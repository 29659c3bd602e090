/*
 * Builds the per-minute broadcast tracking model from the latest battery status, chat visibility,
 * selected camera and scene.
 */
package tv.twitch.android.shared.broadcast.tracking

import io.reactivex.Flowable
import io.reactivex.functions.Function4

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.core.BatteryManager
import tv.twitch.android.app.core.model.BatteryStatus
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.scene.Scene

class IrlMinuteBroadcastTrackingProvider @Inject constructor(
    private val batteryManager: BatteryManager,
    @Named("chat_visibility") private val chatVisibilityProvider: DataProvider<Boolean>,
    private val selectedCameraProvider: DataProvider<SelectedCamera>,
    private val sceneProvider: DataProvider<Scene>
) : DataProvider<MinuteBroadcastTrackingModel> {
    override fun dataObserver(): Flowable<MinuteBroadcastTrackingModel> {
        // combineLatest emits nothing until all four sources have each emitted once, then rebuilds
        // the model whenever any one of them changes. distinctUntilChanged drops a model equal to
        // the previous one, so a source repeating its value does not emit a duplicate.
        return Flowable.combineLatest(
            batteryManager.batteryStatusObserver(),
            chatVisibilityProvider.dataObserver(),
            selectedCameraProvider.dataObserver(),
            sceneProvider.dataObserver(),
            Function4<BatteryStatus, Boolean, SelectedCamera, Scene, MinuteBroadcastTrackingModel> { batteryStatus, isChatEnabled, selectedCamera, scene ->
                MinuteBroadcastTrackingModel(
                    batteryStatus = batteryStatus,
                    referrerProperties = null,
                    currentScene = scene.trackingName,
                    selectedCamera = selectedCamera,
                    isChatEnabled = isChatEnabled
                )
            }
        ).distinctUntilChanged()
    }
}
