/*
 * Screen shown while a channel is being loaded; the actual work is done by the injected
 * ProfileLoaderPresenter. The companion's show builds the argument Bundle from a channel id, name,
 * clip id and extra values, then chooses a navigation destination and adds the fragment under a
 * tag derived from the channel name. On creation the fragment checks that an identifier is present
 * and then registers the presenter for lifecycle events. It also hides the notification, social
 * and search menu items while it is on screen.
 */
package tv.twitch.android.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.routing.routers.IFragmentRouter

class ProfileLoadingFragment : TwitchDaggerFragment(), DestinationProvider {
    @Inject lateinit var presenter: ProfileLoaderPresenter
    @Inject lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider
    /**
     * Defaults to Profile and is changed only by show, before the fragment is added.
     */
    private var navigationDestination = Destinations.Profile

    override val destination: Destinations
        get() = navigationDestination

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Fails with IllegalStateException when the arguments carry neither a channel name nor a
        // clip id and the id is -1 or absent.
        check(!(args?.getString(ARG_CHANNEL_TAG) == null
                && args?.getString(ARG_CLIP_TAG) == null
                && args?.getInt(ARG_ID_TAG, -1) == -1)) {
            "Trying to show a ProfileLoadingFragment without an associated channel name, channel id, or clip id"
        }
        // Registration comes after the check, so an empty request fails before the presenter is
        // attached.
        registerForLifecycleEvents(presenter)
        // Required by Android for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem may return null, in which case the ?. skips that item.
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Social)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Search)?.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.loading_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        setEmptyPageTitle()
    }

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity, channelId: Int, channelName: String?, clipId: String?, extras: Bundle?) {
            val fragment = ProfileLoadingFragment()
            val outFragmentArgs = createArgs(channelId, channelName, clipId, extras)
            // createArgs itself never writes this key, so only the caller's extras can set it; a
            // missing key reads as false.
            if (outFragmentArgs.getBoolean("booleanInCreatorMode")) {
                fragment.navigationDestination = Destinations.CreatorChannel
            }
            // The tag is built from the channel name alone, so loads by id or clip with a null
            // name all share "channel_loading_null".
            fragmentRouter.addOrRecreateFragment(activity, fragment, ProfileLoaderPresenter.getFragmentTag(channelName), outFragmentArgs)
        }

        private fun createArgs(channelId: Int, channelName: String?, clipId: String?, extras: Bundle?): Bundle {
            val args = Bundle()
            args.putInt(ARG_ID_TAG, channelId)
            args.putString(ARG_CHANNEL_TAG, channelName)
            args.putString(ARG_CLIP_TAG, clipId)
            if (extras != null) {
                // Extras are copied last, so an extra named channelId, channelName or clipId
                // overwrites the value written above.
                args.putAll(extras)
            }
            return args
        }

        /**
         * These public names have the same values as the private tags below, so both sets of names
         * refer to the same Bundle entries.
         */
        const val CHANNEL_ID_ARG = "channelId"
        const val CHANNEL_NAME_ARG = "channelName"
        const val CLIP_ID_ARG = "clipId"

        private const val ARG_ID_TAG = "channelId"
        private const val ARG_CHANNEL_TAG = "channelName"
        private const val ARG_CLIP_TAG = "clipId"
    }
}
