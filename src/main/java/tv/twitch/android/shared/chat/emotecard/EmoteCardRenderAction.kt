/*
 * Renders an emote card by passing the state from a view-and-state pair to its view delegate.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.mvp.presenter.ViewAndState

internal object EmoteCardRenderAction : Function1<ViewAndState<EmoteCardViewDelegate, EmoteCardState>, Unit> {
    override fun invoke(viewAndState: ViewAndState<EmoteCardViewDelegate, EmoteCardState>) {
        val (viewDelegate, state) = viewAndState
        viewDelegate.render(state)
    }
}
