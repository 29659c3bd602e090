/*
 * Treats the chat drawer as visible whenever either the keyboard or the widget container is
 * visible.
 */
package tv.twitch.android.shared.one.chat

import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object ChatDrawerVisibilitySelector : Function1<TheatreViewState, Boolean> {

    override fun invoke(it: TheatreViewState): Boolean {
        return it.isKeyboardVisible || it.isWidgetContainerVisible
    }
}
