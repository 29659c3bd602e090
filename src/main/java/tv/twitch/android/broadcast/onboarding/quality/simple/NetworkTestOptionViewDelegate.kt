/*
 * Displays one network test option. render copies the title and description from the state's view
 * state, resolving them against the context, and uses testComplete to switch between a progress
 * bar and a retest button. Taps on retest are pushed as RerunTestClicked events.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate

/**
 * The layout is inflated with a null parent, so the root's XML layout params are not applied to
 * any container.
 */
class NetworkTestOptionViewDelegate(
        context: Context
) : RxViewDelegate<NetworkTestOptionPresenter.State, NetworkTestOptionPresenter.Event>(
        context = context,
        contentView = View.inflate(context, R.layout.view_network_test_option, null)
) {
    private val title = findView<TextView>(R.id.network_test_item_title)
    private val description = findView<TextView>(R.id.network_test_item_description)
    private val loadingView = findView<ProgressBar>(R.id.network_test_progress_indicator)
    private val retestButton = findView<TextView>(R.id.network_test_retest_button)

    init {
        retestButton.setOnClickListener {
            pushEvent(NetworkTestOptionPresenter.Event.RerunTestClicked)
        }
    }

    override fun render(state: NetworkTestOptionPresenter.State) {
        title.text = state.viewState.titleText.getString(context)
        description.text = state.viewState.detailsText.getString(context)
        // The two calls get opposite booleans. While testComplete is false the loading view gets
        // true and the retest button gets false, and this reverses once the test is complete.
        loadingView.visibilityForBoolean(!state.viewState.testComplete)
        retestButton.visibilityForBoolean(state.viewState.testComplete)
    }
}
