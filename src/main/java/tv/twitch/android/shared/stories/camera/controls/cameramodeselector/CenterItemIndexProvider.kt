/*
 * Wraps a Compose State holding the centered index as a function that reads its current value on
 * each call.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.runtime.State

internal class CenterItemIndexProvider(private val centerItemIndex: State<Int>) : Function0<Int> {
    override fun invoke(): Int = centerItemIndex.value
}
