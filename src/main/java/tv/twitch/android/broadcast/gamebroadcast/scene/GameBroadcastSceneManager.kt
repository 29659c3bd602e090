/*
 * Draws an animated background for the BRB and CHATTING scenes, one frame per stream frame
 * interval, while a broadcast is streaming. Screen-capture parameters and broadcast state are
 * combined, and each new pair restarts a timer that emits the native resolution to draw at. Frames
 * are drawn on the main thread, and a single subscription field tracks the running animation so
 * that selecting GAMING or calling clear stops it.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.broadcast.ScreenCaptureParams
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer
import tv.twitch.android.shared.broadcast.scene.AnimatedBackgroundRenderer
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.scene.SceneManager
import tv.twitch.android.util.Size

class GameBroadcastSceneManager @Inject constructor(
    private val animatedBackgroundRenderer: AnimatedBackgroundRenderer,
    private val screenCaptureParamsConsumer: ScreenCaptureParamsConsumer,
    private val gameBroadcastStateConsumer: GameBroadcastStateConsumer
) : SceneManager {

    /**
     * Null whenever no animation is running; the null check in drawAnimatedBackground relies on
     * every stop resetting it.
     */
    private var backgroundAnimationDisposable: Disposable? = null

    private fun drawAnimatedBackground() {
        // Only start one animation
        if (backgroundAnimationDisposable == null) {
            backgroundAnimationDisposable = observeFrameRequestResolutionInterval()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { size ->
                    animatedBackgroundRenderer.drawFrame(size)
                }
        }
    }

    private fun observeFrameRequestResolutionInterval(): Flowable<Size> {
        // combineLatest waits until both consumers have emitted once, then emits a new pair
        // whenever either one changes.
        return Flowable.combineLatest(
            screenCaptureParamsConsumer.stateObserver(),
            gameBroadcastStateConsumer.stateObserver(),
            BiFunction { screenCaptureParams: ScreenCaptureParams, gameBroadcastState: GameBroadcastState ->
                return@BiFunction Pair(screenCaptureParams, gameBroadcastState)
            }
        ).switchMap {
            val screenCaptureParams = it.first
            val gameBroadcastState = it.second
            if (gameBroadcastState.streamingState.isStreaming) {
                // switchMap drops the previous timer, so a new frame rate or resolution takes
                // effect at once. Integer division is used: a frameRate of 30 gives 1000 / 30 = 33
                // ms between frames.
                return@switchMap Flowable.interval(
                    (1000 / screenCaptureParams.streamQualityParams.frameRate).toLong(),
                    TimeUnit.MILLISECONDS
                )
                    .map { screenCaptureParams.streamQualityParams.nativeResolution }
                    .onBackpressureLatest()
            } else {
                // While not streaming nothing is drawn, but the subscription stays alive, so
                // frames resume as soon as streaming starts.
                return@switchMap Flowable.empty<Size>()
            }
        }
    }

    override fun clear() {
        backgroundAnimationDisposable?.dispose()
        // Resetting to null lets a later BRB or CHATTING selection start a fresh animation.
        backgroundAnimationDisposable = null
        animatedBackgroundRenderer.clear()
    }

    override fun initialize() {
        animatedBackgroundRenderer.initialize()
    }

    override fun onSceneSelected(scene: Scene) {
        when (scene) {
            Scene.BRB, Scene.CHATTING -> {
                drawAnimatedBackground()
            }
            Scene.GAMING -> {
                // Switching to GAMING only stops the timer; the renderer itself is not cleared
                // here.
                backgroundAnimationDisposable?.dispose()
                backgroundAnimationDisposable = null
            }
            else -> {
            }
        }
    }
}
