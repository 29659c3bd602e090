/*
 * Presents a story's colour background. Each bound background becomes a new presenter state, and
 * show and hide inflate or detach the view through the injected factory. The init block wires
 * state changes to rendering and registers that factory with the container.
 */
package tv.twitch.android.shared.stories.composer.background.color

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground

class StoriesComposerColorBackgroundPresenter @Inject constructor(
    private val viewFactory: StoriesComposerColorBackgroundViewDelegateFactory,
) : RxPresenter<StoriesComposerColorBackgroundPresenter.State, StoriesComposerColorBackgroundViewDelegate>() {
    data class State(
        val background: StoriesBackground,
    ) : PresenterState, ViewDelegateState

    init {
        renderViewOnStateChange()
        registerWithContainer(viewFactory)
    }

    /**
     * Replaces the whole state; nothing carries over from the previous background.
     */
    fun bindBackground(background: StoriesBackground) {
        pushState(State(background = background))
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }
}
