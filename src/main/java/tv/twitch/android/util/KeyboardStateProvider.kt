/*
 * Contract for tracking keyboard visibility through listeners, a synchronous query or a Flowable
 * stream.
 */
package tv.twitch.android.util

import io.reactivex.Flowable

interface KeyboardStateProvider {
    fun addListener(listener: KeyboardListener)
    fun isKeyboardOpen(): Boolean
    fun keyboardStateObserver(): Flowable<KeyboardVisibilityState>
    fun removeListener(listener: KeyboardListener)
}
