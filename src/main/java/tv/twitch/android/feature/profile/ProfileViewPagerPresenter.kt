/*
 * Drives a profile screen made of a profile card header and a tabbed pager, handing most of the
 * work to a card presenter built here and an injected TabbedPagerPresenter, both registered as
 * sub-presenters. On attach each gets its part of the view delegate, and the pager opens on a tab
 * chosen from the bundle. While active, the card's content view sits in the host's custom header
 * container, the action bar and status bar are restyled, and scope-selection events switch tabs.
 * onInactive undoes the header, action bar and status bar changes, and tab selections are mapped
 * back to a scope for the optional listener.
 */
package tv.twitch.android.feature.profile

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.pager.TabbedPagerPresenter
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.feature.profile.profilecard.NewProfileCardPresenter
import tv.twitch.android.feature.profile.profilecard.NewProfileCardViewDelegate
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import javax.inject.Inject

class ProfileViewPagerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val profileViewPagerListener: ProfileViewPagerFragment.Listener?,
    private val profileViewPagerBundle: ProfileViewPagerBundle,
    followsManager: FollowsManager,
    private val hasCollapsibleActionBar: HasCollapsibleActionBar?,
    private val hasCustomizableHeader: ChannelProfileHeaderContainer?,
    profileCardPresenterFactory: NewProfileCardPresenter.Factory,
    profileResponseModel: ProfileResponseModel,
    private val profileFragmentsViewModel: ProfileFragmentsViewModel,
    private val profilePagerProvider: ProfilePagerProvider,
    private val tabbedPagerPresenter: TabbedPagerPresenter,
    private val profileScopeSelectedProvider: DataProvider<ProfileScopeSelectedEvent>
) : RxPresenter<PresenterState, ProfileViewPagerViewDelegate>() {

    /**
     * Built in init from the factory and the profile response, then registered alongside
     * tabbedPagerPresenter through registerSubPresentersForLifecycleEvents.
     */
    private val profileCardPresenter: NewProfileCardPresenter
    /**
     * Null until attach; while it is null, onActive skips moving the header view.
     */
    private var newProfileCardViewDelegate: NewProfileCardViewDelegate? = null

    init {
        profileCardPresenter = profileCardPresenterFactory.create(profileResponseModel)

        registerSubPresentersForLifecycleEvents(profileCardPresenter, tabbedPagerPresenter)

        // Starts watching the bundle's channel through the follows manager; the view model is
        // paired with profileFragmentsViewModel.onDestroy in onDestroy.
        profileFragmentsViewModel.watchChannel(followsManager, profileViewPagerBundle.profileResponse.channelModel)
    }

    private fun getInitialTabIndex(): Int {
        // A clip id or the content type "clips_content" overrides the requested scope, so a bundle
        // with a VIDEOS scope and a non-null clipId opens on the CLIPS tab position.
        val isClipDeepLink = profileViewPagerBundle.clipId != null || profileViewPagerBundle.contentType == "clips_content"
        return if (isClipDeepLink) {
            profilePagerProvider.getPositionForScope(ProfileScope.CLIPS)
        } else profilePagerProvider.getPositionForScope(profileViewPagerBundle.profileScope)

    }

    private fun setupActionBarScrollFlags() {
        if (hasCollapsibleActionBar != null) {
            hasCollapsibleActionBar.setActionBarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
        }
    }

    override fun onActive() {
        super.onActive()
        // The header is left untouched if attach has not run yet or if the card delegate has no
        // content view.
        newProfileCardViewDelegate?.let {
            val headerView = it.contentView
            headerView?.let {
                hasCustomizableHeader?.addToCustomHeaderContainer(headerView)
            }
        }
        setupActionBarScrollFlags()
        // Each activation re-applies the scroll flag and a transparent action bar color, and
        // onInactive unsets both, so they hold only while this screen is active.
        hasCollapsibleActionBar?.setActionBarColor(ContextCompat.getColor(activity, R.color.transparent))
        ThemeManager.setMediaStatusBarColor(activity)
        // Each ProfileScopeSelectedEvent is turned into a page index by the same provider that
        // picked the initial tab, so external scope selections and tab positions share one
        // mapping.
        directSubscribe(profileScopeSelectedProvider.dataObserver()) {
            val position = profilePagerProvider.getPositionForScope(it.scope)
            tabbedPagerPresenter.setCurrentPageIndex(position)
        }
    }

    fun onBackPressed(): Boolean {
        return tabbedPagerPresenter.onBackPressed()
    }

    fun onCreateMenuOptions() {
        profileCardPresenter.onCreateMenuOptions()
    }

    /**
     * The view model is torn down before the base class handles destruction.
     */
    override fun onDestroy() {
        profileFragmentsViewModel.onDestroy()
        super.onDestroy()
    }

    public override fun onInactive() {
        // Header and action bar state are reset for whichever of the hosts is present.
        hasCustomizableHeader?.resetCustomHeaderContainer()
        if (hasCollapsibleActionBar != null) {
            hasCollapsibleActionBar.unsetActionBarScrollFlags()
            hasCollapsibleActionBar.unsetActionBarColor()
            hasCollapsibleActionBar.unsetTabLayoutColors()
        }
        // Replaces the media status bar color set in onActive with the default one.
        ThemeManager.setDefaultStatusBarColor(activity)
        super.onInactive()
    }

    fun onPlayerVisibilityTransition(visibility: TwitchFragment.VisibilityTransition) {
        tabbedPagerPresenter.dispatchPlayerVisibilityChanged(visibility)
    }

    fun onResume() {
        profileCardPresenter.onResume()
    }

    fun scrollToTop() {
        tabbedPagerPresenter.scrollToTopOrFirstTab()
    }

    override fun attach(viewDelegate: ProfileViewPagerViewDelegate) {
        super.attach(viewDelegate)

        // Kept so that onActive can move the card's content view into the host header.
        this.newProfileCardViewDelegate = viewDelegate.profileCardViewDelegate

        profileCardPresenter.attach(viewDelegate.profileCardViewDelegate)
        // The initial tab is computed now from the bundle and passed along with a listener that
        // reports tab changes.
        tabbedPagerPresenter.attachViewDelegate(
            viewDelegate.tabbedPagerViewDelegate,
            PagerEventsListener(),
            getInitialTabIndex()
        )
    }

    private inner class PagerEventsListener : TabbedPagerPresenter.PagerEventsListener {
        /**
         * Converts the selected pager position back to a ProfileScope for the optional listener;
         * scroll-to-top requests are ignored.
         */
        override fun onTabSelected(tabIndex: Int, position: Int) {
            val scope = profilePagerProvider.getScopeForPosition(position)

            profileViewPagerListener?.onTabSelected(scope)
        }

        override fun onScrollToTopRequested() {}
    }
}
