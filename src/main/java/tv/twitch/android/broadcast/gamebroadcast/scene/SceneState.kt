/*
 * Holds the selected scene with camera permission and camera choice, and turns them into the set
 * of surfaces and cameras the broadcast should use.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SceneDevicesState
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.scene.Scene

data class SceneState(
    val scene: Scene,
    val isCameraPermissionEnabled: Boolean?,
    val selectedCamera: SelectedCamera,
) {
    /**
     * Examples: GAMING uses only the game surface. CHATTING with permission true and FrontCamera
     * uses the background surface and the front camera, with no overlay. CHATTING with permission
     * null or false uses the background and overlay surfaces and neither camera.
     */
    fun toSceneDevicesState() = SceneDevicesState(
        usesGameSurface = scene == Scene.GAMING,
        usesBackgroundSurface = scene in setOf(Scene.BRB, Scene.CHATTING),
        usesOverlaySurface = scene == Scene.BRB ||
            scene == Scene.CHATTING && isCameraPermissionEnabled != true,
        usesFrontCamera = scene == Scene.CHATTING && isCameraPermissionEnabled == true && selectedCamera == SelectedCamera.FrontCamera,
        usesBackCamera = scene == Scene.CHATTING && isCameraPermissionEnabled == true && selectedCamera == SelectedCamera.BackCamera
    )
}
