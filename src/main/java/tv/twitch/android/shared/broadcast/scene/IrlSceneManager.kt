/*
 * Drives the scenes of an IRL broadcast. Selecting BRB starts an animated background at about 30
 * frames per second on the main thread and draws the be-right-back overlay once. CHATTING stops
 * the animation, and GAMING throws. initialize sets up both renderers, the overlay at the default
 * broadcasting resolution, and clear stops the animation and clears both renderers.
 */
package tv.twitch.android.shared.broadcast.scene

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.util.Size
import tv.twitch.android.util.plusAssign
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class IrlSceneManager @Inject constructor(
    private val animatedBackgroundRenderer: AnimatedBackgroundRenderer,
    private val beRightBackOverlayRenderer: BeRightBackOverlayRenderer
) : SceneManager {
    /**
     * Holds the running background animation; clear keeps it reusable, so a later BRB selection
     * can subscribe again.
     */
    private var backgroundAnimationDisposable = CompositeDisposable()

    private fun drawAnimatedBackground() {
        backgroundAnimationDisposable.plusAssign(
            observeFrameRequestResolutionInterval()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { animatedBackgroundRenderer.drawFrame(it!!) }
        )
    }

    private fun drawBrbOverlay() {
        beRightBackOverlayRenderer.drawFrame()
    }

    private fun observeFrameRequestResolutionInterval(): Flowable<Size> =
        Flowable.interval(33, TimeUnit.MILLISECONDS).map { BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION.dimensions }.onBackpressureLatest()

    override fun clear() {
        backgroundAnimationDisposable.clear()
        animatedBackgroundRenderer.clear()
        beRightBackOverlayRenderer.clear()
    }

    override fun initialize() {
        animatedBackgroundRenderer.initialize()
        beRightBackOverlayRenderer.initialize(BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION)
    }

    override fun onSceneSelected(scene: Scene) {
        when (scene) {
            Scene.BRB -> {
                drawAnimatedBackground()
                drawBrbOverlay()
            }
            Scene.CHATTING -> backgroundAnimationDisposable.clear()
            Scene.GAMING -> throw IllegalArgumentException("Gaming scene is not supported in IRL broadcasting.")
        }
    }
}
