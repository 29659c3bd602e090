/*
 * Opens the channel preferences activity and decides which fragment or dialog it shows, passing
 * every fragment change to IFragmentRouter. getNavigationInfo turns each
 * ChannelPreferencesDestination into a new fragment plus a fixed tag. Destinations with no mapping
 * are ignored. Each fragment and dialog method takes the host activity as an argument, so the
 * activity must already exist before they are called.
 */
package tv.twitch.android.feature.channelprefs

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.main.AutohostMainSettingsFragment
import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityFragment
import tv.twitch.android.feature.channelprefs.channelsettings.ChannelSettingsFragment
import tv.twitch.android.feature.channelprefs.emotes.EmoteSettingsPrefixFragment
import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsFragment
import tv.twitch.android.feature.channelprefs.main.ChannelPreferencesMainFragment
import tv.twitch.android.feature.channelprefs.raids.RaidSettingsFragment
import tv.twitch.android.feature.creator.raid.settings.CreatorRaidSettingsFragment
import tv.twitch.android.routing.routers.IChannelPreferencesRouter
import tv.twitch.android.routing.routers.IFragmentRouter

@Singleton
class ChannelPreferencesRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : IChannelPreferencesRouter {

    /**
     * This only starts the activity. The activity places the main fragment itself when it is first
     * created.
     */
    override fun launchChannelPreferences(activity: FragmentActivity) {
        activity.startActivity(
            Intent(
                activity,
                ChannelPreferencesActivity::class.java
            )
        )
    }

    /**
     * Example: Emotes yields an EmotesSettingsFragment tagged "EmotesTag" and is passed to
     * addOrRecreateFragment. PartnerSettings yields null, so the method returns without calling
     * the fragment router.
     */
    fun navigateToSettings(activity: FragmentActivity, destination: ChannelPreferencesDestination) {
        val info = getNavigationInfo(destination) ?: return

        fragmentRouter.addOrRecreateFragment(activity, info.fragment, info.tag, null)
    }

    /**
     * The two dialog methods differ only in the dialog class and the fixed tag given to
     * showDialogFragmentIfEmpty.
     */
    fun openHostingListEditDialog(activity: FragmentActivity) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            AutohostListEditDialogFragment(),
            "AutohostListEditDialogTag"
        )
    }

    fun openHostingListSearchDialog(activity: FragmentActivity) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            AutohostListSearchDialogFragment(),
            "AutohostListSearchDialogTag"
        )
    }

    /**
     * Added without a back stack entry, so it sits at the bottom of the screen stack.
     * ChannelPreferencesActivity calls this only when it has no saved state.
     */
    fun showMainChannelPreferences(activity: FragmentActivity) {
        fragmentRouter.addDefaultFragmentWithoutBackStack(
            activity,
            ChannelPreferencesMainFragment(),
            "ChannelPreferencesMainTag"
        )
    }

    /**
     * The when covers every enum value, so a new destination will not compile until it gets a
     * branch here. Each call builds a new fragment instance.
     */
    private fun getNavigationInfo(destination: ChannelPreferencesDestination): NavigationInfo? {
        return when (destination) {
            ChannelPreferencesDestination.ChannelSettings -> {
                NavigationInfo(ChannelSettingsFragment(), "ChannelSettingsFragmentTag")
            }
            ChannelPreferencesDestination.AutoHosting -> {
                NavigationInfo(AutohostMainSettingsFragment(), "AutohostMainSettingsTag")
            }
            ChannelPreferencesDestination.HostingPriority -> {
                NavigationInfo(AutohostPriorityFragment(), "AutohostPriorityFragmentTag")
            }
            ChannelPreferencesDestination.HostingList -> {
                NavigationInfo(AutohostListFragment(), "AutohostListFragmentTag")
            }
            ChannelPreferencesDestination.Raids -> {
                NavigationInfo(RaidSettingsFragment(), "RaidSettingsTag")
            }
            ChannelPreferencesDestination.RaidsWithOptions -> {
                NavigationInfo(CreatorRaidSettingsFragment(), "CreatorRaidSettingsTag")
            }
            ChannelPreferencesDestination.Emotes -> {
                NavigationInfo(EmotesSettingsFragment(), "EmotesTag")
            }
            ChannelPreferencesDestination.EmotePrefix -> {
                NavigationInfo(EmoteSettingsPrefixFragment(), "EmoteSettingsPrefixTag")
            }
            // These two destinations have no screen mapped here and resolve to null.
            ChannelPreferencesDestination.AffliateSettings -> null
            ChannelPreferencesDestination.PartnerSettings -> null
        }
    }

    /**
     * Pairs the fragment to show with the tag it is added under.
     */
    data class NavigationInfo(val fragment: Fragment, val tag: String)
}
