/*
 * Supplies a Flowable of Boolean values reporting whether the chat tray is visible.
 */
package tv.twitch.android.shared.messageinput.pub.tray

import io.reactivex.Flowable

interface ChatTrayVisibilityProvider {
    fun observeChatTrayVisibility(): Flowable<Boolean>
}
