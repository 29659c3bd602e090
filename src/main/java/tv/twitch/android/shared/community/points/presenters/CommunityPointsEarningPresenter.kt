/*
 * Shows a bottom sheet listing how community points were earned, driven by the RxPresenter state.
 * When a Visible state is pushed, the subscription set up at construction binds the earning items
 * into a shared adapter and renders the totals. When a view is attached, its events are wired to
 * either dismissing the sheet or opening the help page, and it is given that same adapter. The
 * adapter is therefore filled and displayed through separate paths that meet at the binder.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.models.communitypoints.CommunityPointsEarnings
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.ui.CommunityPointsEarningsAdapterBinder
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsEarningsViewDelegate

class CommunityPointsEarningPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: CommunityPointsEarningsAdapterBinder,
    private val webViewRouter: WebViewRouter
) : RxPresenter<CommunityPointsEarningPresenter.State, CommunityPointsEarningsViewDelegate>() {

    /**
     * Has a single case, so the when in init has no other branch to handle.
     */
    sealed class State : PresenterState {
        data class Visible(val earnings: CommunityPointsEarnings, val pointsName: String) : State()
    }

    private var dismissListener: (() -> Unit)? = null

    override fun attach(viewDelegate: CommunityPointsEarningsViewDelegate) {
        super.attach(viewDelegate)
        // Dismiss goes to the registered listener, and LearnMore opens the same help URL that the
        // bottom sheet presenter uses.
        directSubscribe(viewDelegate.eventObserver(), onNext = { event ->
            when (event) {
                is CommunityPointsEarningsViewDelegate.ViewEvent.Dismiss -> {
                    dismiss()
                }
                is CommunityPointsEarningsViewDelegate.ViewEvent.LearnMoreClicked -> {
                    showLearnMore()
                }
            }
        })
        // The adapter instance belongs to adapterBinder, so items bound earlier appear as soon as
        // the view receives it.
        viewDelegate.setAdapter(adapterBinder.adapter)
    }

    /**
     * This runs at construction, before any attach. For each emitted view-and-state pair it
     * renders, so the state is drawn once a view is present.
     */
    init {
        directSubscribe(viewAndStateObserver(), onNext = { (view, state) ->
            when (state) {
                is State.Visible -> {
                    // The list is bound into the adapter before the header view renders, so both
                    // reflect the same earnings.
                    adapterBinder.bind(state.earnings.gainItemModels)
                    view.render(CommunityPointsEarningsViewDelegate.ViewState.Visible(
                        state.earnings,
                        state.pointsName
                    ))
                }
            }
        })
    }

    /**
     * Does nothing if no listener has been registered.
     */
    private fun dismiss() {
        dismissListener?.invoke()
    }

    private fun showLearnMore() {
        webViewRouter.showWebViewActivity(
            activity,
            R.string.community_points_help_url,
            tv.twitch.android.core.strings.R.string.learn_more
        )
    }

    /**
     * Keeps one listener, and a later call overwrites the previous one.
     */
    fun addDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

}
