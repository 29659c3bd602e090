/*
 * Supplies view delegate factories for the community points screens, and each one builds its
 * delegate with the injected activity as context. Every public property wraps a private builder in
 * viewDelegateFactory, so the factory's lambda runs that builder. The container and reward-flow
 * builders share the injected CommunityPointsUtil. The emote grid builder inflates its own layout
 * and wires a content list delegate into it.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.mvp.viewfactory.viewDelegateFactory
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsContainerViewDelegate
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsEmoteGridViewDelegate
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardFlowViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.EmoteWidth
import tv.twitch.android.shared.ui.elements.list.createEmoteListViewDelegate

class CommunityPointsViewFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val communityPointsUtil: CommunityPointsUtil,
) {

    private fun createContainerViewDelegate(context: Context) =
        CommunityPointsContainerViewDelegate(context, communityPointsUtil)

    private fun createRewardFlowViewDelegate(context: Context): CommunityPointsRewardFlowViewDelegate {
        // Inflated with no parent and not attached, so the error screen arrives as a detached view
        // that the reward-flow delegate can place itself.
        val errorView: View = LayoutInflater.from(context).inflate(R.layout.community_points_error_screen, null, false)
        return CommunityPointsRewardFlowViewDelegate(context, errorView, communityPointsUtil)
    }

    val containerViewDelegateFactory: ViewDelegateFactory<CommunityPointsContainerViewDelegate> =
        viewDelegateFactory {
            createContainerViewDelegate(activity)
        }

    val rewardFlowViewDelegateFactory: ViewDelegateFactory<CommunityPointsRewardFlowViewDelegate> =
        viewDelegateFactory {
            createRewardFlowViewDelegate(activity)
        }

    private fun createSubEmotesGridViewDelegate(context: Context): CommunityPointsEmoteGridViewDelegate {
        val layoutInflater = LayoutInflater.from(context)
        val view =
            layoutInflater.inflate(R.layout.community_points_emotes_grid, null, false)

        // The emote list delegate is built over the grid layout just inflated. It hosts its list
        // inside the emote_grid_container view and sizes cells for the emote picker.
        val contentListViewDelegate: ContentListViewDelegate =
            createEmoteListViewDelegate(
                layoutInflater,
                view,
                context,
                R.id.emote_grid_container,
                EmoteWidth.EMOTE_PICKER
            )
        contentListViewDelegate.apply {
            // Nested scrolling is turned off so the grid does not take part in nested scrolling
            // with an enclosing scrollable parent.
            gridView.isNestedScrollingEnabled = false
            // The grid id comes from the core resources module, not from this module's R.
            setGridViewId(tv.twitch.android.core.resources.R.id.community_points_emote_recycler)
        }

        return CommunityPointsEmoteGridViewDelegate(context, view, contentListViewDelegate)
    }

    val subEmotesGridViewFactory: ViewDelegateFactory<CommunityPointsEmoteGridViewDelegate> =
        viewDelegateFactory {
            createSubEmotesGridViewDelegate(activity)
        }
}
