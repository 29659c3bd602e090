/*
 * Drives the text editor's navigation bar. It registers with its view delegate factory on
 * construction and then forwards every event from the attached view into the navigation event
 * dispatcher. show inflates the view through the factory and hide detaches it, so callers control
 * whether the bar is present.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.navigation

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.viewEventObserver

class CreatorBriefsTextEditorNavigationPresenter @Inject constructor(
    private val viewDelegateFactory: CreatorBriefsTextEditorNavigationViewDelegateFactory,
    private val navigationEventDispatcher: CreatorBriefsTextEditorNavigationEventDispatcher
) : RxPresenter<PresenterState, CreatorBriefsTextEditorNavigationViewDelegate>() {

    init {
        registerWithContainer(viewDelegateFactory)

        // Events are pushed on unchanged, so subscribers of the dispatcher receive the same
        // DoneClicked object that the view emitted.
        directSubscribe(viewEventObserver()) { event ->
            navigationEventDispatcher.pushEvent(event)
        }
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }
}
