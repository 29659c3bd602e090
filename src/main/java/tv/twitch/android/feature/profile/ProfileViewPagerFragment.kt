/*
 * Hosts the profile pager as a fragment that hands most of its work to an injected
 * ProfileViewPagerPresenter. onCreate registers the presenter for lifecycle events, and
 * onCreateView builds a ProfileViewPagerViewDelegate and attaches it. Back presses, menu creation,
 * resume, player visibility changes and scroll-to-top are then forwarded to the presenter. The
 * fragment hides the notification, social and search menu items and keeps a back-button-only
 * toolbar while resumed. The companion builds the argument bundle and adds the fragment through a
 * router under a per-channel tag.
 */
package tv.twitch.android.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.ScrollableTab
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ProfileRouter

/**
 * This hosts the pager for the different profile pages.
 */
class ProfileViewPagerFragment : TwitchDaggerFragment(), BackPressListener,
    DestinationProvider, HasAndroidInjector, ScrollableTab {

    /**
     * Used, together with meowSubsExperiment, only to build the view delegate.
     */
    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider

    @Inject
    lateinit var meowSubsExperiment: MeowSubsExperiment

    @Inject
    lateinit var profileViewPagerPresenter: ProfileViewPagerPresenter

    /**
     * Returned by androidInjector so fragments nested in this one are injected through it.
     */
    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Defaults to Profile; showFragment switches it to CreatorChannel when the arguments carry
     * booleanInCreatorMode as true. It lives only on this instance, not in the arguments, so an
     * instance not created by showFragment reports Profile.
     */
    private var navigationDestination: Destinations = Destinations.Profile

    override fun androidInjector(): AndroidInjector<Any> = supportFragmentInjector

    override val destination: Destinations get() = navigationDestination

    /**
     * The presenter decides whether the press is consumed.
     */
    override fun onBackPressed(): Boolean {
        return profileViewPagerPresenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        // Registered before onCreateView attaches the view delegate, so the presenter receives
        // lifecycle events from creation on.
        registerForLifecycleEvents(profileViewPagerPresenter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem may return null when the menu lacks that item, and the safe call then skips it;
        // the presenter runs its menu handling only after these three items are hidden.
        menuItemProvider.findItem(
            menu,
            PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem
        )?.isVisible = false
        menuItemProvider.findItem(
            menu,
            PrimaryFragmentActivityMenuItemProvider.Item.Social
        )?.isVisible = false
        menuItemProvider.findItem(
            menu,
            PrimaryFragmentActivityMenuItemProvider.Item.Search
        )?.isVisible = false

        profileViewPagerPresenter.onCreateMenuOptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new delegate is built and attached on every onCreateView, so the presenter is bound to
        // the current view whenever the view is recreated.
        val viewDelegate = ProfileViewPagerViewDelegate(inflater, container, experience, meowSubsExperiment)
        profileViewPagerPresenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onPause() {
        // Undoes the back-button-only toolbar set in onResume before the base pause logic runs.
        setToolbarMode(FragmentToolbarMode.DEFAULT)
        super.onPause()
    }

    override fun onPlayerVisibilityTransition(transition: TwitchFragment.VisibilityTransition) {
        super.onPlayerVisibilityTransition(transition)
        profileViewPagerPresenter.onPlayerVisibilityTransition(transition)
    }

    override fun onResume() {
        super.onResume()
        // The empty title and back-button-only toolbar apply only while resumed; onPause resets
        // the toolbar.
        setEmptyPageTitle()
        profileViewPagerPresenter.onResume()
        setToolbarMode(FragmentToolbarMode.BACK_BUTTON_ONLY)
    }

    override fun scrollToTop() {
        profileViewPagerPresenter.scrollToTop()
    }

    companion object {
        /**
         * The model goes in first, under "parcelableProfileResponseModel", and the extra bundle is
         * merged after it, so an extra key of that name would replace it; a null bundle adds
         * nothing.
         */
        fun createArgs(
            profileResponseModel: ProfileResponseModel,
            bundle: Bundle?
        ): Bundle {
            return Bundle().apply {
                putParcelable("parcelableProfileResponseModel", profileResponseModel)
                bundle?.let { putAll(it) }
            }
        }

        /**
         * Always returns true once the router is asked to add or recreate the fragment. The tag
         * comes from the channel name, so reopening the same channel targets the same tag, and
         * creator mode is read from the merged args, so it must arrive in the caller's bundle.
         */
        internal fun showFragment(
            fragmentRouter: IFragmentRouter,
            activity: FragmentActivity,
            profileResponseModel: ProfileResponseModel,
            bundle: Bundle?
        ): Boolean {
            val args = createArgs(profileResponseModel, bundle)
            val tag = ProfileRouter.buildProfileTag(profileResponseModel.channelModel.name)
            val profileViewPagerFragment = ProfileViewPagerFragment()
            if (args.getBoolean("booleanInCreatorMode")) {
                profileViewPagerFragment.navigationDestination = Destinations.CreatorChannel
            }
            fragmentRouter.addOrRecreateFragment(
                activity,
                profileViewPagerFragment,
                tag,
                args
            )
            return true
        }
    }

    /**
     * The selected scope may be null.
     */
    interface Listener {
        fun onTabSelected(scope: ProfileScope?)
    }
}
