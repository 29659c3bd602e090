/*
 * Routes the app into Creator Mode screens. openCreatorMode picks a handler by destination:
 * analytics, the user's channel profile, content, stories, or home for anything else. The content
 * and home routes first ask the navigator. If that throws IllegalStateException, they add a
 * fragment through the fragment router under a fixed tag. The create options picker is shown as a
 * dialog fragment through the router's showDialogFragmentIfEmpty.
 */
package tv.twitch.android.feature.creator.main

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsEntryRouter
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragment
import tv.twitch.android.feature.creator.stories.router.CreatorStoriesAllStoriesEntryRouter
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment
import tv.twitch.android.shared.creator.home.homeloading.CreatorHomeLoadingFragment

class CreatorModeRouter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val fragmentRouter: IFragmentRouter,
    private val analyticsEntryRouter: CreatorAnalyticsEntryRouter,
    private val creatorBriefsEntryRouter: CreatorStoriesAllStoriesEntryRouter,
    private val profileRouter: ProfileRouter,
    private val navigator: Navigator,
) {
    private fun goToCreatorContent(
        activity: FragmentActivity,
        bundle: Bundle? = null,
    ) {
        // The caller's bundle only reaches the screen in the fallback path, because the navigator
        // call receives just the destination.
        try {
            navigator.navigateTo(activity, NavigationDestination.CreatorContent)
        } catch (e: IllegalStateException) {
            fragmentRouter.addOrReturnToFragment(
                fragmentActivity = activity,
                fragment = CreatorContentFragment(),
                fragmentTag = "CreatorContentFragment",
                bundle = bundle
            )
        }
    }

    /**
     * Call this function to navigate to one of the Creator Mode destinations. If destination is null,
     * the default (Home) destination should be shown.
     */
    fun openCreatorMode(
        activity: FragmentActivity,
        destination: Destinations? = null,
        bundle: Bundle? = null,
    ) {
        when (destination) {
            Destinations.CreatorAnalytics -> analyticsEntryRouter.goToCreatorAnalytics(activity, bundle)
            // The channel destination opens the signed-in account's own profile. The extras carry
            // a flag marking it as opened in Creator Mode, and the caller's bundle is not used
            // here.
            Destinations.CreatorChannel -> profileRouter.showProfile(
                activity,
                userId = accountManager.userId,
                displayName = accountManager.displayName,
                extras = Bundle().apply {
                    putBoolean("booleanInCreatorMode", true)
                }
            )
            Destinations.CreatorContent -> goToCreatorContent(activity, bundle)
            Destinations.CreatorContentStories -> creatorBriefsEntryRouter.goToAllCreatorStories()
            else -> {
                // A null destination lands here, and so does any destination without its own
                // branch.
                try {
                    navigator.navigateTo(activity, NavigationDestination.CreatorHome())
                } catch (e: IllegalStateException) {
                    // Fall back to the loading fragment, passing the requested destination along
                    fragmentRouter.addOrReturnToFragment(
                        fragmentActivity = activity,
                        fragment = CreatorHomeLoadingFragment(),
                        fragmentTag = "CreatorHomeLoadingFragment",
                        bundle = Bundle().apply {
                            // Only the enum ordinal is stored, so anything that reads
                            // destinationOrdinal depends on Destinations keeping its declaration
                            // order. A null destination leaves the bundle empty. Reaching this
                            // line with a non-null value needs a destination that has no branch of
                            // its own.
                            destination?.ordinal?.also { putInt("destinationOrdinal", it) }
                        }
                    )
                }
            }
        }
    }

    fun showCreatorCreateOptionsPicker(activity: FragmentActivity, args: Bundle) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            CreatorCreateOptionsPickerDialogFragment().apply {
                // The caller's args become the dialog's arguments unchanged.
                arguments = args
            },
            "CreatorCreateOptionsPickerTag"
        )
    }
}
