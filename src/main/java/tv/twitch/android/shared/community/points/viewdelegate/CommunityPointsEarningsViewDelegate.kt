/*
 * Builds and drives the dialog that explains how to earn channel points. create inflates the
 * dialog layout, places a default content list inside its descriptions container and hands both to
 * the constructor. The caller supplies the list's adapter through setAdapter. render fills the
 * title and learn-more link for a Visible state and turns taps into Dismiss or LearnMoreClicked
 * events. The container's height is set from orientation when the delegate is built and again on
 * every configuration change.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setHeightAsScreenHeightPercentage
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.communitypoints.CommunityPointsEarnings
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.android.core.strings.R as StringsR

class CommunityPointsEarningsViewDelegate(
    context: Context,
    contentView: View,
    private val listViewDelegate: ContentListViewDelegate,
    private val experience: Experience
) : RxViewDelegate<CommunityPointsEarningsViewDelegate.ViewState, CommunityPointsEarningsViewDelegate.ViewEvent>(
    context,
    contentView
) {
    sealed class ViewState : ViewDelegateState {
        data class Visible(val earnings: CommunityPointsEarnings, val pointsName: String) : ViewState()
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object LearnMoreClicked : ViewEvent()
        object Dismiss : ViewEvent()
    }

    private fun setHeightByExperience() {
        // Full screen height in landscape, half of it in portrait
        earningsContainer.setHeightAsScreenHeightPercentage(if (experience.isLandscapeMode(context)) 100 else 50)
    }

    /**
     * Orientation can change with the configuration, so the container height is recomputed after
     * the base handling runs.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        setHeightByExperience()
    }

    companion object {
        fun create(context: Context, container: ViewGroup?, experience: Experience): CommunityPointsEarningsViewDelegate {
            val inflater = LayoutInflater.from(context)
            // The container is passed only for layout params; with attachToRoot false the inflated
            // view is returned unattached, so the caller decides where it goes.
            val contentView = inflater.inflate(R.layout.community_points_earning_dialog, container, false)

            val recyclerContainer = contentView.findViewById<ViewGroup>(R.id.earn_descriptions_container)
            val listViewDelegate = ContentListViewDelegate.createDefaultList(inflater, recyclerContainer)
            listViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.community_points_earnings_recycler)
            // The list's view is added to the same container that earningsContainer later finds,
            // so height changes apply to the area holding the list.
            recyclerContainer.addView(listViewDelegate.contentView)

            return CommunityPointsEarningsViewDelegate(context, contentView, listViewDelegate, experience)
        }
    }

    private val titleText = contentView.findViewById<TextView>(R.id.earn_title)
    private val dismissButton = contentView.findViewById<TextView>(R.id.dismiss_button)
    private val learnMore = contentView.findViewById<TextView>(R.id.learn_more_text)
    /**
     * This container, not the whole dialog, is the view whose height setHeightByExperience
     * changes.
     */
    private val earningsContainer = contentView.findViewById<ViewGroup>(R.id.earn_descriptions_container)

    /**
     * This block must stay below the property initializers. Kotlin runs initializers and init
     * blocks in declaration order, so placed higher it would read earningsContainer while that is
     * still null and fail.
     */
    init {
        setHeightByExperience()
    }

    fun setAdapter(adapter: TwitchAdapter) {
        listViewDelegate.setAdapter(adapter)
    }

    override fun render(state: ViewState) {
        if (state is ViewState.Visible) {
            // A state that is not Visible leaves the view untouched; a Visible state switches the
            // list to Loaded on every render.
            listViewDelegate.render(ListViewState.Loaded)

            val htmlStringWebsite = context.getString(StringsR.string.copo_learn_more_link)
            // The learn-more string holds HTML markup, which is converted to spans before display.
            learnMore.text = htmlStringWebsite.toHtmlSpanned()
            // pointsName fills the format argument of the title string.
            titleText.text = context.getString(StringsR.string.how_to_earn_points, state.pointsName)

            // setOnClickListener replaces any earlier listener, so repeated renders never stack
            // duplicate events.
            dismissButton.setOnClickListener { pushEvent(ViewEvent.Dismiss) }
            learnMore.setOnClickListener { pushEvent(ViewEvent.LearnMoreClicked) }
        }
    }

}
