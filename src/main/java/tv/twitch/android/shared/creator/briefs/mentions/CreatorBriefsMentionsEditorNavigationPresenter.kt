/*
 * Connects the editor's navigation view to the shared navigation event stream by turning the
 * view's CancelClicked events into a Cancel event on the dispatcher. show and hide inflate and
 * detach the view through the factory. Registration with the factory and the cancel subscription
 * both run at construction, so both are in place before any call to show.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer

class CreatorBriefsMentionsEditorNavigationPresenter @Inject constructor(
    private val viewDelegateFactory: CreatorBriefsMentionsEditorNavigationViewDelegateFactory,
    private val navigationEventDispatcher: CreatorBriefsMentionsEditorNavigationEventDispatcher
) : RxPresenter<PresenterState, CreatorBriefsMentionsEditorNavigationViewDelegate>() {

    init {
        registerWithContainer(viewDelegateFactory)
        observeCancel()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * The view's event stream is filtered down to CancelClicked, so any other view event type that
     * arrives is ignored here.
     */
    private fun observeCancel() {
        val cancelEvents = viewEventObserver()
            .ofType(
                CreatorBriefsMentionsEditorNavigationViewDelegate.ViewEvent.CancelClicked::class.java
            )
        directSubscribe(cancelEvents) {
            navigationEventDispatcher.pushEvent(CreatorBriefsMentionsEditorNavigationEvent.Cancel)
        }
    }
}
