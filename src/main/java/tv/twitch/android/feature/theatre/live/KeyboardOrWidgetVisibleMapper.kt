/*
 * Returns true when the keyboard or the widget container is visible, and false only when neither
 * is.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object KeyboardOrWidgetVisibleMapper : (TheatreViewState) -> Boolean {
    override fun invoke(state: TheatreViewState) = state.isKeyboardVisible || state.isWidgetContainerVisible
}
