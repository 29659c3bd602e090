/*
 * Inflates the profile pager layout and builds the two child view delegates the presenter
 * attaches. One is a profile card view delegate, which this class does not add to its own layout.
 * The other is a tabbed pager view delegate, placed inside the layout's pager container. The tab
 * layout found in the layout is handed to the pager and then given a profile-specific id.
 */
package tv.twitch.android.feature.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.pager.TabbedPagerViewDelegate
import tv.twitch.android.feature.profile.profilecard.NewProfileCardViewDelegate
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment

class ProfileViewPagerViewDelegate(
    layoutInflater: LayoutInflater,
    container: ViewGroup?,
    experience: Experience,
    meowSubsExperiment: MeowSubsExperiment
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(layoutInflater.inflate(R.layout.profile_view_pager, container, false)) {

    private val viewPagerContainer: ViewGroup = findView(R.id.view_pager_container)
    private val tabLayout: TabLayout = findView(tv.twitch.android.shared.ui.elements.R.id.sliding_tabs)
    val profileCardViewDelegate = NewProfileCardViewDelegate.create(
        layoutInflater,
        experience,
        meowSubsExperiment
    )
    val tabbedPagerViewDelegate: TabbedPagerViewDelegate = TabbedPagerViewDelegate
        .create(layoutInflater, viewPagerContainer, tabLayout)
        .also { it.removeFromParentAndAddTo(viewPagerContainer) }

    init {
        tabLayout.id = tv.twitch.android.core.resources.R.id.profile_sliding_tabs
    }

    /**
     * The view keeps no state of its own, so rendering does nothing.
     */
    override fun render(state: ViewDelegateState) {}
}
