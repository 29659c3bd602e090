/*
 * Renders a state onto its view delegate by unpacking a ViewAndState and passing the state to that
 * delegate's render.
 */
package tv.twitch.android.shared.stories.composition

import tv.twitch.android.core.mvp.presenter.ViewAndState

internal object StoryCompositionStateRenderer : (ViewAndState<StoryCompositionViewDelegate, StoryCompositionPresenter.State>) -> Unit {
    override fun invoke(viewAndState: ViewAndState<StoryCompositionViewDelegate, StoryCompositionPresenter.State>) {
        // Destructuring yields the view delegate first and the state second.
        val (viewDelegate, state) = viewAndState
        viewDelegate.render(state)
    }
}
