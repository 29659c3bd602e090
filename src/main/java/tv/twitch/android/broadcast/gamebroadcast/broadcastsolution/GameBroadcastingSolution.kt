package tv.twitch.android.broadcast.gamebroadcast.broadcastsolution

import io.reactivex.Flowable
import tv.twitch.android.app.broadcast.GameBroadcastStartData
import tv.twitch.android.broadcast.gamebroadcast.scene.SceneState

/**
 * The broadcasting backend of a game broadcast: it owns the session that sends the captured
 * screen, and reports its progress as BroadcastSolutionEvent values.
 */
interface GameBroadcastingSolution {
    val version: String

    fun observeBroadcastingEvents(): Flowable<BroadcastSolutionEvent>

    fun observeSurfaceStatus(): Flowable<SurfaceCreationStatus>

    fun startBroadcast(startData: GameBroadcastStartData)

    fun stopBroadcast()

    fun setMuted(muted: Boolean)

    fun switchScene(sceneState: SceneState)

    fun clearResources()
}
