/*
 * Declares setup, teardown and scene-selection callbacks for a scene manager.
 */
package tv.twitch.android.shared.broadcast.scene

interface SceneManager {
    fun initialize()
    fun clear()
    fun onSceneSelected(scene: Scene)
}
