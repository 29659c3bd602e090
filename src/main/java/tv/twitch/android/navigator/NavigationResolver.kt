package tv.twitch.android.navigator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions

interface NavigationResolver<Destination : NavigationDestination> {

    /**
     * Resolver that utilizes FragmentRouter.replaceFullScreenFragmentWithoutBackStack to navigate to a fragment.
     */
    interface FullScreenFragment<FragmentDestination : NavigationDestination> :
        NavigationResolver<FragmentDestination> {
        fun createFragment(destination: FragmentDestination): Fragment
        /**
         * Defaults to the destination's class name, so every instance of one destination type
         * shares a tag.
         */
        fun createTag(destination: FragmentDestination): String {
            return destination.javaClass.simpleName
        }

        fun onNavigate(destination: FragmentDestination) {
            // No-op by default
        }
    }

    /**
     * Resolver that utilizes FragmentRouter.showDialogFragmentIfEmpty to show a dialog fragment
     */
    interface Dialog<DialogDestination : NavigationDestination> :
        NavigationResolver<DialogDestination> {
        fun createFragment(destination: DialogDestination): DialogFragment
        /**
         * With a shared class-name tag, a second dialog of the same destination type is not shown
         * while one is present.
         */
        fun createTag(destination: DialogDestination): String {
            return destination.javaClass.simpleName
        }
    }

    interface Activity<ActivityDestination : NavigationDestination> :
        NavigationResolver<ActivityDestination> {
        fun createIntent(
            context: Context,
            destination: ActivityDestination
        ): Intent
    }

    /**
     * Resolver that differs its implementation based on the fragment that is currently on the backstack.
     */
    interface Conditional<ConditionalDestination : NavigationDestination> :
        NavigationResolver<ConditionalDestination> {

        /**
         * Picks whether getDestination receives the current landing fragment or the current
         * full-screen fragment.
         */
        val currentFragmentType: FragmentType
        /**
         * Returning null cancels navigation; a returned destination is navigated again through its
         * own resolver.
         */
        fun getDestination(
            activity: FragmentActivity,
            currentFragment: Fragment?,
            destination: ConditionalDestination,
        ): NavigationDestination?
    }

    /**
     * Resolver that utilizes basic fragment navigation that is shown within the nav graph.
     */
    interface NavGraphFragment<FragmentDestination : NavigationDestination> :
        NavigationResolver<FragmentDestination> {
        fun onNavigate(destination: FragmentDestination) {
            // No-op by default
        }

        /**
         * When non-null, setNavGraph inflates this graph and adds it to the root graph so
         * destinationId resolves.
         */
        val navGraphId: Int?
            get() = null

        val destinationId: Int

        fun navOptions(destination: FragmentDestination): NavOptions? = null
        fun createBundle(destination: FragmentDestination): Bundle = bundleOf()
        /**
         * Runs after NavController.navigate, so the new destination is already on the controller's
         * back stack.
         */
        fun afterNavigate(navController: NavController, destination: FragmentDestination) {
            // No-op by default
        }
    }
}
