/*
 * Hosts the logged-out landing screen. It registers the injected LoggedOutPresenter for lifecycle
 * events, builds a CategoryTextLoggedOutViewDelegate and attaches it to the presenter. While its
 * view exists, the container margins are zeroed and the status and navigation bars are colored
 * purple. onDestroyView restores the default margins and bar colors.
 */
package tv.twitch.android.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R.fraction
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.login.welcomeexp.CategoryTextLoggedOutViewDelegate
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityContainerController

class LoggedOutFragment : TwitchDaggerFragment() {

    companion object {
    }

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var presenter: LoggedOutPresenter

    @Inject
    lateinit var primaryFragmentActivityContainerController: PrimaryFragmentActivityContainerController

    /**
     * Registering here ties the presenter to the fragment lifecycle from creation, before
     * onCreateView attaches the view delegate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // reset the margin on the landing screen but set it back to default when leaving this screen
        primaryFragmentActivityContainerController.setFragmentContainerMargins(
                0,
                fraction.tablet_landscape_width_none,
                fraction.tablet_landscape_width_none)
        ThemeManager.setActivityStatusBarAndNavigationBarColor(requireActivity(), color.twitch_purple)

        // Each call to onCreateView builds a new delegate, so a recreated view gets a fresh
        // delegate attached to the same presenter.
        val viewDelegate = CategoryTextLoggedOutViewDelegate(
                inflater,
                container,
                experience = experience
        )

        presenter.attachViewDelegate(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // set the margin back to default when leaving this screen
        primaryFragmentActivityContainerController.setDefaultContainerMargins()
        ThemeManager.setDefaultStatusBarColor(activity)
        ThemeManager.setDefaultNavigationBarColor(activity)
    }
}
