/*
 * Applies one visibility value to the widget container and then to landscape chat, and finally
 * passes it to an optional callback; with no callback the result is null rather than Unit.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.feature.theatre.LandscapeChatLayoutController

internal class SetLandscapeChatVisibilityLambda(
    private val visible: Boolean,
    private val onSetEvent: ((Boolean) -> Unit)?
) : Function2<PlayerCoordinatorViewDelegate, LandscapeChatLayoutController, Unit?> {
    override fun invoke(
        viewDelegate: PlayerCoordinatorViewDelegate,
        landscapeChatController: LandscapeChatLayoutController
    ): Unit? {
        viewDelegate.setWidgetContainerVisibility(visible)
        landscapeChatController.setLandscapeChatVisibility(visible)
        return onSetEvent?.invoke(visible)
    }
}
