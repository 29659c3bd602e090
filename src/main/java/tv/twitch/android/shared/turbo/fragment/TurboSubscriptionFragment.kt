/*
 * Shows the Turbo purchase presenter as a full-screen destination with a back-button-only toolbar
 * and all activity menu items hidden. The presenter is registered for lifecycle events in
 * onCreate, and its close event is turned into a back press. Commerce session tracking for the
 * Turbo group is stopped in onDestroy. The companion object describes the navigation destination,
 * its arguments and its back-stack options.
 */
package tv.twitch.android.shared.turbo.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.turbo.R
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter
import tv.twitch.android.shared.turbo.TurboSubscriptionViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class TurboSubscriptionFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: TurboSubscriptionPresenter

    @JvmField
    @Inject
    var menuItemProvider: PrimaryFragmentActivityMenuItemProvider? = null

    @Inject
    lateinit var purchaseTracker: CommercePurchaseTracker

    @JvmField
    @Inject
    var hasCollapsibleActionBar: HasCollapsibleActionBar? = null

    @Inject
    lateinit var annotationSpanHelper: AnnotationSpanHelper

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)

        disposable += presenter.eventObserver.safeSubscribe { event ->
            when (event) {
                // Closing goes through the back dispatcher, so the back stack and any other back
                // callbacks handle removal.
                TurboSubscriptionPresenter.TurboEvent.CloseRequested -> requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context: Context = inflater.context
        val delegate = TurboSubscriptionViewDelegate(context, annotationSpanHelper = annotationSpanHelper)
        presenter.attach(delegate)
        return delegate.contentView
    }

    override fun onDestroy() {
        super.onDestroy()

        // Tracking is stopped only when the fragment is destroyed, not on pause, so backgrounding
        // keeps the session open.
        purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.Turbo)
        disposable.clear()
    }

    override fun onPause() {
        super.onPause()
        // Restores the default toolbar when leaving, undoing the back-button-only mode set in
        // onResume.
        setToolbarMode(FragmentToolbarMode.DEFAULT)
    }

    override fun onResume() {
        super.onResume()
        // Each resume disables the title before switching the toolbar to back-button-only mode.
        hasCollapsibleActionBar?.disableCollapsibleActionBarTitle()
        setToolbarMode(FragmentToolbarMode.BACK_BUTTON_ONLY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MenuHost)?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private val menuProvider = object: MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Hides every item the activity added, leaving only the back button from onResume.
            menuItemProvider?.hideAll(menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false leaves every selection for other handlers.
            return false
        }

        override fun onMenuClosed(menu: Menu) {
            super.onMenuClosed(menu)
        }
    }

    /**
     * Maps a TurboSubscription navigation destination to this fragment within the Turbo navigation
     * graph.
     */
    companion object: NavigationResolver.NavGraphFragment<NavigationDestination.TurboSubscription> {
        override val destinationId: Int
            get() = R.id.turbo_subscription_fragment

        override val navGraphId: Int?
            get() = R.navigation.turbo_navigation

        override fun createBundle(destination: NavigationDestination.TurboSubscription): Bundle =
            bundleOf("turboPurchaseScreen" to destination.screen)

        override fun navOptions(destination: NavigationDestination.TurboSubscription): NavOptions
        = navOptions {
            // Popping up to and including this destination means navigating here again replaces an
            // existing instance rather than stacking a second one.
            popUpTo(R.id.turbo_subscription_fragment) {
                inclusive = true
            }
        }
    }
}
