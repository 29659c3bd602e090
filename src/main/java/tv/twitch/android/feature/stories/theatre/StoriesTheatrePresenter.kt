/*
 * Coordinates the full-screen stories theatre. On attach it announces the theatre as shown,
 * animates the view in, and shows the creator pager inside the delegate's container. It routes
 * back press, drag-to-dismiss and hide-request events to one animated hide, and watches media
 * route volume to keep the stored mute preference in step. The animation point is computed once at
 * construction and used for both entry and exit, so the theatre grows from and shrinks back to the
 * same spot. The events dispatcher is the shared channel: this presenter pushes shown, hidden and
 * mute events and listens for hide and swipe-enable requests. Detach reverses each attach
 * registration, and onActive and onInactive bracket a tracking session id.
 */
package tv.twitch.android.feature.stories.theatre

import android.content.Context
import android.graphics.Point
import android.media.MediaRouter
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.feature.stories.theatre.creatorpager.StoriesTheatreCreatorPagerPresenter
import tv.twitch.android.feature.stories.theatre.dragging.ElasticDragDismissViewFader
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.prefs.CreatorBriefsTheatrePrefs
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker
import tv.twitch.android.shared.sprig.SprigEvent
import tv.twitch.android.shared.sprig.SprigHelper
import tv.twitch.android.util.Optional

class StoriesTheatrePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val backPressManager: BackPressManager,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    private val transitionViewInfo: Optional<StoriesTheatreTransitionViewInfo>,
    private val pagerPresenter: StoriesTheatreCreatorPagerPresenter,
    private val theatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val storiesTheatrePrefs: CreatorBriefsTheatrePrefs,
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    private val sprigHelper: SprigHelper
) : RxPresenter<PresenterState, StoriesTheatreViewDelegate>() {
    /**
     * Both branches of setAnimationPoint assign this during init, so it is always set before
     * attach or hideAnimated read it.
     */
    private lateinit var animationPoint: Point

    /**
     * Holds the registered callback so that detach can remove that same instance. It is null
     * whenever no callback is registered.
     */
    private var volumeCallback: MediaRouter.Callback? = null

    /**
     * The fallback reads the decor view size at construction time. If the decor view has not been
     * measured yet, its width and height are 0 and the point is (0, 0).
     */
    init {
        setAnimationPoint()
        registerSubPresenterForLifecycleEvents(pagerPresenter)
    }

    override fun onViewDetached() {
        super.onViewDetached()

        // Disabling back press here stops the hide lambda, which holds the old delegate, from
        // running after the view is gone.
        backPressManager.disableBackPressFor(this)
        volumeCallback?.let { callback ->
            (activity.baseContext.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter).removeCallback(callback)
        }
        volumeCallback = null
        pagerPresenter.hide()
        sprigHelper.trackEventForSurvey(SprigEvent.VIEWERS_STORIES, activity)
        // The hidden event is pushed last, after the pager is hidden and the volume listener is
        // removed.
        theatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.TheatreHidden)
    }

    override fun attach(viewDelegate: StoriesTheatreViewDelegate) {
        super.attach(viewDelegate)

        // The shown event goes out before any animation or pager setup, so listeners learn of the
        // theatre first.
        theatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.TheatreShown)
        viewDelegate.animateInFrom(animationPoint)
        // A back press runs the exit animation, and the router closes the theatre only when that
        // animation ends.
        backPressManager.enableBackPressFor(this) { hideAnimated(viewDelegate) }
        // The pager needs its container before show is called.
        pagerPresenter.setViewDelegateContainer(viewDelegate.pagerContainer)
        pagerPresenter.show()
        setupDragToDismissView(viewDelegate)
        observeTheatreHideRequests(viewDelegate)
        observeVolumeChanges()
    }

    private fun observeTheatreHideRequests(viewDelegate: StoriesTheatreViewDelegate) {
        // This subscription ends on view detach, and each attach creates a fresh one tied to the
        // current delegate.
        directSubscribe(
            theatreEventsDispatcher.dataObserver()
                .ofType(CreatorBriefsTheatreEvent.HideTheatreAnimated::class.java),
            DisposeOn.VIEW_DETACHED
        ) { hideAnimated(viewDelegate) }
    }

    private fun observeVolumeChanges() {
        // The callback is added on every attach and removed again on detach, so only one listener
        // is registered at a time.
        activity.baseContext.getSystemService(Context.MEDIA_ROUTER_SERVICE).let { it as MediaRouter }
            .addCallback(
                MediaRouter.ROUTE_TYPE_USER,
                object : MediaRouter.Callback() {
                    // All route callbacks except volume changes are left empty; only volume is
                    // acted on.
                    override fun onRouteAdded(router: MediaRouter?, info: MediaRouter.RouteInfo?) {}

                    override fun onRouteChanged(router: MediaRouter?, info: MediaRouter.RouteInfo?) {}

                    override fun onRouteGrouped(
                        router: MediaRouter?,
                        info: MediaRouter.RouteInfo?,
                        group: MediaRouter.RouteGroup?,
                        index: Int
                    ) {}

                    override fun onRouteRemoved(router: MediaRouter?, info: MediaRouter.RouteInfo?) {}

                    override fun onRouteSelected(router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo?) {}

                    override fun onRouteUngrouped(router: MediaRouter?, info: MediaRouter.RouteInfo?, group: MediaRouter.RouteGroup?) {}

                    override fun onRouteUnselected(router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo?) {}

                    override fun onRouteVolumeChanged(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
                        info?.also { info ->
                            val isMuted = storiesTheatrePrefs.getIsMuted()
                            // Volume 0 counts as muted and any other level as unmuted. For
                            // example, with a stored value of muted and a route volume of 3, the
                            // presenter tracks an unmute, stores false and pushes the update.
                            val userSetIsMuted = info.volume == 0

                            // Only a change of state is acted on, so stepping volume from 3 to 5
                            // leaves the preference, tracking and events alone.
                            if (isMuted != userSetIsMuted) {
                                trackMuteInteraction(userSetIsMuted)
                                storiesTheatrePrefs.setIsMuted(userSetIsMuted)
                                theatreEventsDispatcher.pushUpdate(
                                    CreatorBriefsTheatreEvent.MutePreferenceUpdated(userSetIsMuted)
                                )
                            }
                        }
                    }
                }.also { volumeCallback = it },
                MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS
            )
    }

    private fun setAnimationPoint() {
        // For example, with x=100, y=200, width=51 and height=80, integer division gives the point
        // (125, 240).
        transitionViewInfo.ifPresentOrElse({ info ->  // set central origin from original content location
            animationPoint = Point(
                info.x + (info.width / 2),
                info.y + (info.height / 2)
            )
        }) {  // fallback to the window center if not set
            setDefaultAnimationPoint()
        }
    }

    @VisibleForTesting
    internal fun setDefaultAnimationPoint() {
        // Marked internal for tests, which can call this fallback directly.
        activity.window.decorView.also { view -> animationPoint = Point(view.width / 2, view.height / 2) }
    }

    private fun setupDragToDismissView(viewDelegate: StoriesTheatreViewDelegate) {
        // When a drag completes, the fader on the theatre background triggers the same animated
        // hide as back press.
        viewDelegate.dragToDismissView.addListener(
            ElasticDragDismissViewFader(viewDelegate.theatreBackground) { hideAnimated(viewDelegate) }
        )

        // startWith(true) keeps swiping enabled until a request turns it off.
        val isSwipeEnabledObservable = theatreEventsDispatcher.dataObserver()
            .ofType(CreatorBriefsTheatreEvent.UpdateSwipeEnabledRequested::class.java)
            .map { it.shouldEnable }
            .startWith(true)

        // When swiping is disabled this passes true, asking the drag view and its ancestors not to
        // intercept touches, so the drag-to-dismiss gesture is suppressed.
        directSubscribe(isSwipeEnabledObservable) { shouldEnable ->
            viewDelegate.dragToDismissView.requestDisallowInterceptTouchEvent(!shouldEnable)
        }
    }

    private fun trackMuteInteraction(isMuted: Boolean) {
        viewerTheatreTracker.trackStoriesDisplayInteraction(
            if (isMuted) { CreatorBriefsTrackingInteraction.Mute } else { CreatorBriefsTrackingInteraction.Unmute }
        )
    }

    /**
     * The router hides the theatre only after the exit animation to the stored point ends.
     */
    private fun hideAnimated(viewDelegate: StoriesTheatreViewDelegate) =
        viewDelegate.animateOutTo(animationPoint) { storiesTheatreRouter.hideStoriesTheatre(activity) }

    /**
     * Each active period gets a session id for viewer tracking, and onInactive clears it.
     */
    override fun onActive() {
        super.onActive()
        viewerTheatreTracker.setStoriesSessionId()
    }

    override fun onInactive() {
        super.onInactive()
        viewerTheatreTracker.clearStoriesSessionId()
    }
}
