/*
 * Renders the IRL broadcast activity feed: a collapsed container holds notifications, and an
 * expanded container holds the full feed list. The init block builds the list inside the expanded
 * container and reports taps on that container to the presenter. Each render applies the presenter
 * state's visibility and expanded flag.
 */
package tv.twitch.android.feature.broadcast.irl.activityfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.broadcast.irl.databinding.IrlActivityFeedLayoutBinding
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class IrlActivityFeedViewDelegate(context: Context,
                                  container: ViewGroup,
                                  private val binding: IrlActivityFeedLayoutBinding = IrlActivityFeedLayoutBinding.inflate(
                                      LayoutInflater.from(context), container, true
                                  )
) : RxViewDelegate<IrlActivityFeedPresenter.State, IrlActivityFeedPresenter.Event.View>(binding.root) {

    /**
     * Wrapped as a container so a notification view delegate can be attached here; it is shown
     * only while the state is not expanded.
     */
    internal val activityFeedNotificationContainer: ViewDelegateContainer =
        binding.collapsedActivityFeedContainer.toContainer()

    internal val activityFeedViewDelegate: ActivityFeedViewDelegate

    init {
        val layoutInflater = LayoutInflater.from(context)
        val contentListViewDelegate = ContentListViewDelegate.createCustom(
            layoutInflater,
            binding.expandedActivityFeedContainer,
            ListViewDelegateConfig.rowsWithCustomDivider(null),
            NoContentConfig()
        )
        contentListViewDelegate.setGridViewId(R.id.irl_activity_feed_recycler)
        activityFeedViewDelegate = ActivityFeedViewDelegate(contentListViewDelegate)

        // Taps caught by the expanded container's click intercept are sent to the presenter as
        // ActivityFeedClick.
        binding.expandedActivityFeedContainer.clickInterceptAction = {
            pushEvent(IrlActivityFeedPresenter.Event.View.ActivityFeedClick)
        }
    }

    override fun render(state: IrlActivityFeedPresenter.State) {
        setVisible(state.isVisible)

        if (state.isExpanded) {
            // The feed is detached from any current parent before being attached here; when
            // collapsed it is only detached, so it sits in no container.
            activityFeedViewDelegate.removeFromParentAndAddTo(binding.expandedActivityFeedContainer)
        } else {
            activityFeedViewDelegate.removeFromParent()
        }

        // The two containers always get opposite visibility, so at most one shows at a time.
        binding.collapsedActivityFeedContainer.visibilityForBoolean(state.isExpanded.not())
        binding.expandedActivityFeedContainer.visibilityForBoolean(state.isExpanded)
    }
}
