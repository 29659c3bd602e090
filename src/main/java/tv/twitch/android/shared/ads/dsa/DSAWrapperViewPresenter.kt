/*
 * Shows the DSA panel, hands its container to DSAWebViewPresenter, and hides the panel and tells a
 * dismiss listener when that presenter reports a close. Construction pushes Shown at once, while
 * attach places the web view inside the panel's container and inflates it.
 */
package tv.twitch.android.shared.ads.dsa

import javax.inject.Inject
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer

class DSAWrapperViewPresenter @Inject constructor(
    private val dsaWebViewPresenter: DSAWebViewPresenter
) : RxPresenter<DSAWrapperViewPresenter.State, DSAWrapperViewDelegate>() {

    private var dismissListener: ((canceled: Boolean) -> Unit)? = null

    @Inject
    lateinit var snackbarHelperWrapper: SnackbarHelperWrapper

    init {
        registerSubPresentersForLifecycleEvents(dsaWebViewPresenter)
        renderViewOnStateChange()
        show()
        // A close in the Error state is reported as canceled true, and any other close as false.
        directSubscribe(dsaWebViewPresenter.webViewCloseObserver()) { state ->
            hide(state is DSAWebViewPresenter.State.Error)
        }
    }

    private fun hide(canceled: Boolean) {
        pushState(State.Hidden)
        // Only the last listener passed to addDismissListener is called; if none was set, the
        // panel hides without notice.
        dismissListener?.invoke(canceled)
    }

    private fun show() {
        pushState(State.Shown)
    }

    fun addDismissListener(listener: (canceled: Boolean) -> Unit) {
        this.dismissListener = listener
    }

    override fun attach(viewDelegate: DSAWrapperViewDelegate) {
        super.attach(viewDelegate)
        // Hands the panel's container to the sub-presenter, then asks its factory to inflate the
        // web view.
        dsaWebViewPresenter.setViewDelegateContainer(viewDelegate.dsaContainer.toContainer())
        dsaWebViewPresenter.viewDelegateFactory.inflate()
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Shown : State()
    }
}
