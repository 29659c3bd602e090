/*
 * Routes a NavigationDestination to the resolver registered for its runtime class, then dispatches
 * on which resolver interface that is. An activity resolver starts an intent, dialog and
 * full-screen resolvers go through the fragment router, and nav-graph resolvers go through the
 * Navigation component. A conditional resolver picks another destination, which is dispatched
 * again. setNavGraph builds the graph that nav-graph resolvers' destination ids point into,
 * merging any extra graphs those resolvers declare. The NavController comes from the
 * fragment_container view unless a caller passes one in.
 */
package tv.twitch.android.navigator

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.IFragmentRouter

/**
 * Navigates to destinations through NavigationResolver implementations.
 * To use Navigator, you must create a class that implements NavigationResolver interface and register it with your AndroidInjector with [NavigationKey] like so.
 *
 * Example:
 * ```
 * @NavigationKey(StreamPageDestination::class)
 * class StreamPageDestinationFragmentResolver @Inject constructor() :
 *     NavigationResolver.FullScreenFragment<StreamPageDestination> {
 *     override fun createFragment(destination: StreamPageDestination): Fragment = StreamPageFragment()
 * }
 *```
 *
 * Then to navigate, call [navigateTo] with the activity and the destination.
 */
class Navigator @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val resolverMap: @JvmSuppressWildcards Map<Class<out NavigationDestination>, Provider<NavigationResolver<NavigationDestination>>>,
) {

    /**
     * Looks up the fragment the conditional resolver wants to inspect and lets the resolver pick a
     * destination. That destination is dispatched through navigateTo again, so the result may
     * itself be conditional.
     */
    private fun conditionalNavigateTo(
        activity: FragmentActivity,
        destination: NavigationDestination,
        conditional: NavigationResolver.Conditional<NavigationDestination>
    ) {
        val currentFragment = when (conditional.currentFragmentType) {
            FragmentType.Embedded -> {
                fragmentRouter.getCurrentLandingFragment(activity)
            }

            FragmentType.FullScreen -> {
                fragmentRouter.getCurrentFullscreenFragment(activity)
            }
        }
        // A null result means no navigation happens at all.
        val resolvedDestination =
            conditional.getDestination(activity, currentFragment, destination) ?: return
        navigateTo(activity, resolvedDestination)
    }

    /**
     * Keys are exact runtime classes, so a subclass destination needs its own binding, and a
     * missing one throws IllegalStateException. Each call asks the Provider for a resolver.
     */
    private fun getResolver(destination: Class<out NavigationDestination>): NavigationResolver<NavigationDestination> {
        return resolverMap[destination]?.get()
            ?: error("No NavigationResolver found for ${destination.simpleName}. Did you forget to add @NavigationKey binding?")
    }

    private fun NavigationResolver.Activity<NavigationDestination>.navigateToActivity(
        activity: FragmentActivity,
        destination: NavigationDestination,
    ) {
        activity.startActivity(createIntent(activity, destination))
    }

    private fun navigateToDialog(
        activity: FragmentActivity,
        destination: NavigationDestination,
        dialog: NavigationResolver.Dialog<NavigationDestination>
    ) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            dialog.createFragment(destination),
            dialog.createTag(destination)
        )
    }

    private fun navigateToFullScreenFragment(
        activity: FragmentActivity,
        destination: NavigationDestination,
        fragment: NavigationResolver.FullScreenFragment<NavigationDestination>
    ) {
        // createFragment runs twice. This first instance only supplies its arguments bundle, or an
        // empty bundle if it has none. The instance created after onNavigate is the one handed to
        // the router.
        val argumentsFragment = fragment.createFragment(destination)
        fragment.onNavigate(destination)
        val newFragment = fragment.createFragment(destination)
        val tag = fragment.createTag(destination = destination)
        fragmentRouter.replaceFullScreenFragmentWithoutBackStack(
            activity,
            newFragment,
            argumentsFragment.arguments ?: bundleOf(),
            tag
        )
    }

    private fun navigateToNavGraphFragment(
        controller: NavController,
        destination: NavigationDestination,
        fragment: NavigationResolver.NavGraphFragment<NavigationDestination>
    ) {
        // Order is onNavigate, then navigate with the resolver's bundle and options, then
        // afterNavigate with the same controller.
        fragment.onNavigate(destination)

        controller.navigate(
            fragment.destinationId,
            fragment.createBundle(destination),
            fragment.navOptions(destination)
        )
        fragment.afterNavigate(controller, destination)
    }

    fun navigateTo(activity: FragmentActivity, destination: NavigationDestination) {
        // Dispatch depends only on the resolver's interface, because generic arguments are erased
        // at runtime. Branches are checked top to bottom, so a resolver implementing several
        // interfaces takes the first match, and one implementing none of these five does nothing.
        when (val resolver = getResolver(destination::class.java)) {
            is NavigationResolver.Activity<NavigationDestination> -> {
                resolver.navigateToActivity(activity, destination)
            }

            is NavigationResolver.Conditional<NavigationDestination> -> {
                conditionalNavigateTo(activity, destination, resolver)
            }

            is NavigationResolver.Dialog<NavigationDestination> -> {
                navigateToDialog(activity, destination, resolver)
            }

            is NavigationResolver.FullScreenFragment<NavigationDestination> -> {
                navigateToFullScreenFragment(activity, destination, resolver)
            }

            is NavigationResolver.NavGraphFragment<NavigationDestination> -> {
                // Here nav-graph resolvers use the controller hosted in the activity's
                // fragment_container view.
                val controller = activity.findNavController(R.id.fragment_container)
                navigateToNavGraphFragment(controller, destination, resolver)
            }
        }
    }

    fun navigateUp(activity: FragmentActivity) {
        val controller = activity.findNavController(R.id.fragment_container)
        controller.navigateUp()
    }

    /**
     * Returns whether the controller actually popped an entry.
     */
    fun popBackstack(activity: FragmentActivity): Boolean {
        val controller = activity.findNavController(R.id.fragment_container)
        return controller.popBackStack()
    }

    fun setNavGraph(
        navController: NavController,
        navGraphId: Int,
        startDestination: NavigationDestination
    ) {
        // The start destination must resolve to a NavGraphFragment, otherwise setup fails with
        // IllegalStateException.
        val fragmentResolver =
            (getResolver(startDestination::class.java) as? NavigationResolver.NavGraphFragment<NavigationDestination>)
                ?: error("Must use NavGraphFragment resolver for start destination")
        val graph = navController.navInflater.inflate(navGraphId)
        graph.setStartDestination(fragmentResolver.destinationId)
        // Obtains a resolver from every registered provider and keeps the nav-graph ones. Each
        // non-null navGraphId graph is merged into the main graph so its destination ids become
        // reachable, and a null navGraphId adds nothing.
        val adhocFragments = resolverMap.values.mapNotNull(Provider<NavigationResolver<NavigationDestination>>::get)
            .filterIsInstance<NavigationResolver.NavGraphFragment<*>>()
        adhocFragments.mapNotNull(NavigationResolver.NavGraphFragment<*>::navGraphId).forEach { id ->
            graph.addAll(navController.navInflater.inflate(id))
        }

        // The start destination's createBundle becomes the graph's start arguments.
        navController.setGraph(graph, fragmentResolver.createBundle(startDestination))
    }

    /**
     * Only a direct NavGraphFragment resolver uses the supplied controller. Every other kind goes
     * through the activity-only overload, so a conditional destination that resolves to a
     * nav-graph one navigates with the fragment_container controller instead.
     */
    fun navigateTo(
        activity: FragmentActivity,
        navController: NavController,
        destination: NavigationDestination
    ) {
        when (val resolver = getResolver(destination::class.java)) {
            is NavigationResolver.NavGraphFragment<NavigationDestination> -> {
                navigateToNavGraphFragment(navController, destination, resolver)
            }

            is NavigationResolver.Activity<NavigationDestination>,
            is NavigationResolver.Conditional<NavigationDestination>,
            is NavigationResolver.Dialog<NavigationDestination>,
            is NavigationResolver.FullScreenFragment<NavigationDestination> -> {
                navigateTo(activity, destination)
            }
        }
    }
}
