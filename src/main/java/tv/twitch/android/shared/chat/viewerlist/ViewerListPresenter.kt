package tv.twitch.android.shared.chat.viewerlist

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.chat.Chatters
import tv.twitch.android.shared.chat.pub.api.ChatInfoApi

/**
 * The list of users in a channel's chat, grouped by role. show(channelName) loads the chatters and
 * asks, through a view event, for the list to be shown; the host places it (chat overlay, bottom
 * sheet) and hides it on HideViewerListRequested.
 */
class ViewerListPresenter @Inject constructor(
    private val context: ContextWrapper,
    private val chatInfoApi: ChatInfoApi
) : RxPresenter<ViewerListPresenter.State, ViewerListViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()
        data class Loaded(val chatters: Chatters) : State()
        object Error : State()
    }

    private val viewDelegate: ViewerListViewDelegate by lazy { ViewerListViewDelegate.create(context) }
    private var isViewAttached = false

    init {
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: ViewerListViewDelegate) {
        super.attach(viewDelegate)
        isViewAttached = true
    }

    override fun onViewDetached() {
        super.onViewDetached()
        isViewAttached = false
    }

    fun show(channelName: String) {
        if (!isViewAttached) {
            attach(viewDelegate)
        }
        pushState(State.Loading)
        chatInfoApi.getChatters(channelName).asyncSubscribe(
            onSuccess = { pushState(State.Loaded(it)) },
            onError = { pushState(State.Error) },
            disposeOn = DisposeOn.VIEW_DETACHED
        )
        viewDelegate.requestShow()
    }
}
