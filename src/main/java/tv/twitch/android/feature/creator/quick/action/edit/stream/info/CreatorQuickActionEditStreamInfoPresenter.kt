/*
 * Backs the edit-stream-info quick action. A tap on the factory's view emits a GoToEditStreamInfo
 * event. The presenter records the tap with the tracker and then asks the router to open the
 * stream info editor.
 */
package tv.twitch.android.feature.creator.quick.action.edit.stream.info

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class CreatorQuickActionEditStreamInfoPresenter @Inject constructor(
    private val viewFactory: CreatorQuickActionEditStreamInfoViewDelegateFactory,
    private val router: CreatorQuickActionEditStreamInfoRouter,
    private val tracker: CreatorQuickActionsEditStreamInfoTracker
) : RxPresenter<PresenterState, CreatorQuickActionEditStreamInfoViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
        viewEventObserver()
            .ofType(ViewEvent.GoToEditStreamInfo::class.java)
            .doOnNext { tracker.trackQuickActionTapped() }
            .directSubscribe { router.goToEditStreamInfo() }
    }

    fun show() {
        viewFactory.inflate()
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object GoToEditStreamInfo : ViewEvent()
    }
}
