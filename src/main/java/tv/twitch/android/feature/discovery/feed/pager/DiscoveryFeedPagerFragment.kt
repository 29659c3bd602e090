/*
 * Hosts the discovery feed pager screen. onCreate registers the injected presenter for lifecycle
 * events, and onCreateView builds the view delegate and attaches it. From onViewCreated until
 * onDestroyView it listens to media route volume to mute or unmute the feed. Unless the Firefly
 * argument is set, it also caps its own lifecycle at STARTED while the player is open. Views are
 * inflated through a named context wrapper, and the screen name comes from the NavTag passed in
 * the arguments.
 */
package tv.twitch.android.feature.discovery.feed.pager

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaRouter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import dagger.android.DispatchingAndroidInjector
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.ScreenNameResolver
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.feature.discovery.feed.FeedThemeHelper
import tv.twitch.android.models.NavTag
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdHeightProvider
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject

@AndroidEntryPoint
class DiscoveryFeedPagerFragment : Hilt_DiscoveryFeedPagerFragment(), DestinationProvider,
    ScreenNameResolver {
    /**
     * Read once on first use; missing arguments or a missing key both give false.
     */
    private val viewingFirefly: Boolean by lazy {
        arguments?.getBoolean("IsViewingFirefly") ?: false
    }

    @Inject
    lateinit var feedThemeHelper: FeedThemeHelper
    @Inject
    lateinit var presenter: DiscoveryFeedPagerPresenter
    @Inject
    lateinit var playerVisibilitySubject: PlayerVisibilitySubject
    /**
     * The field: target puts the qualifier on the backing field, so field injection resolves the
     * named ContextWrapper binding.
     */
    @Inject
    @field:Named("DiscoveryFeedContextWrapper")
    lateinit var contextWrapper: ContextWrapper
    @Inject
    lateinit var inFeedDisplayAdHeightProvider: InFeedDisplayAdHeightProvider
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    override val destination: Destinations
        get() = Destinations.DiscoveryFeed

    private var disposable: Disposable? = null

    /**
     * Mutes the feed when a media route's volume drops to zero and unmutes it otherwise.
     */
    private val mediaCallback = object : MediaRouter.SimpleCallback() {
        // A null route info or volume is ignored. Only a volume of exactly 0 mutes, so any change
        // to 1 or more unmutes the feed.
        override fun onRouteVolumeChanged(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
            info?.volume?.let {
                val isMuting = (it == 0)
                presenter.setFeedMuted(isMuting)
            }
        }
    }

    fun isViewingFirefly(): Boolean {
        return viewingFirefly
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle before onCreateView attaches a view to
        // it.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = DiscoveryFeedPagerViewDelegate(inflater, inFeedDisplayAdHeightProvider = inFeedDisplayAdHeightProvider)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroyView() {
        // Null when the Firefly argument is set, since no visibility subscription is made in that
        // case.
        disposable?.dispose()

        // Uses the same lookup as onViewCreated, so the callback added there is the one removed
        // here. If the activity is gone, removal is skipped.
        val mediaRouter = activity?.baseContext?.getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter
        mediaRouter?.removeCallback(mediaCallback)

        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val fragmentInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning in contextWrapper makes every view inflated for this fragment use that wrapper
        // as its context.
        return fragmentInflater.cloneInContext(contextWrapper)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mediaRouter = activity?.baseContext?.getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter
        // The unfiltered flag asks for user route events even for routes outside the current
        // discovery request.
        mediaRouter?.addCallback(
            MediaRouter.ROUTE_TYPE_USER,
            mediaCallback,
            MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS
        )

        // When the player opens, the fragment is capped at STARTED, which drives onPause and so
        // presenter.onPause. Any other transition lifts the cap back to RESUMED. Each emission
        // commits a separate transaction.
        if (!isViewingFirefly()) {
            disposable =
                playerVisibilitySubject.observePlayerVisibility().subscribe() { visibilityTransition ->
                    val state = if (visibilityTransition == TwitchFragment.VisibilityTransition.PLAYER_OPENED) {
                        Lifecycle.State.STARTED
                    } else {
                        Lifecycle.State.RESUMED
                    }
                    parentFragmentManager.beginTransaction().setMaxLifecycle(this, state).commit()
                }
        }
    }

    /**
     * On API 33 and later the typed getParcelable overload is used. If the arguments or the NavTag
     * are missing, checkNotNull throws IllegalStateException with the given message.
     */
    override fun resolveFragmentScreenName(fragment: Fragment): String {
        return checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable<NavTag>("parcelableNavTag", NavTag::class.java)?.name
            } else {
                arguments?.getParcelable<NavTag>("parcelableNavTag")?.name
            }
        ) {
            "Missing NavTag, must come from somewhere"
        }
    }

    companion object
}
