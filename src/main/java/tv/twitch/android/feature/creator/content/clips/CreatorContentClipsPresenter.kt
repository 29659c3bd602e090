/*
 * Runs the creator clips screen by placing the shared clips list presenter inside this screen's
 * view, opening the clip manager when a clip is tapped, and handling clip deletion. Delete
 * requests arrive as fragment results under a fixed key. They are parsed into a ClipManagerRequest
 * and pushed through the event dispatcher. The delete observer then takes each request off the
 * list, calls the API and shows a toast. Stream subscriptions are set up once in init, while the
 * fragment result listener is added on each attach and cleared on view detach.
 */
package tv.twitch.android.feature.creator.content.clips

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.content.InternalCreatorContentRouter
import tv.twitch.android.feature.creator.content.tracking.CreatorAnalyticsTracker
import tv.twitch.android.feature.creator.content.tracking.CreatorClipsListTracker
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.clip.manager.pub.ClipManagerApi
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest
import tv.twitch.android.shared.clip.manager.pub.DeletedClipModel
import tv.twitch.android.shared.creator.clips.list.CreatorClipsListPresenter
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.ToastUtil

class CreatorContentClipsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val clipsListEventProvider: DataProvider<ClipsListEvent>,
    private val clipsListPresenter: CreatorClipsListPresenter,
    private val clipManagerApi: ClipManagerApi,
    private val clipsSortProvider: DataProvider<ClipsSort>,
    private val creatorContentRouter: InternalCreatorContentRouter,
    private val tracker: CreatorClipsListTracker,
    private val toastUtil: ToastUtil,
    private val viewFactory: CreatorContentClipsViewDelegateFactory,
    private val eventDispatcher: EventDispatcher<ClipManagerRequest>,
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG) private val screenName: String,
) : RxPresenter<PresenterState, CreatorContentClipsViewDelegate>() {
    init {
        registerWithContainer(viewFactory)

        // Lets the list presenter receive this presenter's lifecycle events, so it does not need
        // separate wiring.
        registerSubPresenterForLifecycleEvents(clipsListPresenter)

        observeClipClickEvents()
        observeEditedClipClickEvents()
        observeClipsSortMenuEvents()
        observeDeleteClipRequested()
    }

    override fun attach(viewDelegate: CreatorContentClipsViewDelegate) {
        super.attach(viewDelegate)

        // The container must be set before show, or the list presenter has no place in this
        // screen's layout to put its view.
        clipsListPresenter.setViewDelegateContainer(viewDelegate.clipsListContainer)
        clipsListPresenter.show()
        // Re-registered on every attach because onViewDetached clears it; both places must use the
        // same key string.
        setClipManagerRequestHandler()
    }

    override fun onActive() {
        super.onActive()
        tracker.trackClipsListPageView()
    }

    override fun onViewDetached() {
        // The listener is bound to the activity's lifecycle, not this view's, so without clearing
        // it, results would keep reaching the dispatcher after this view has gone.
        activity.supportFragmentManager.clearFragmentResultListener("ClipManagerRequestKey")
        hide()

        super.onViewDetached()
    }

    private fun setClipManagerRequestHandler() {
        activity.supportFragmentManager.setFragmentResultListener(
            "ClipManagerRequestKey",
            activity
        ) { _, bundle ->
            val eventToPush = getClipManagerRequest(bundle) ?: return@setFragmentResultListener

            // A bundle without a parcel under "clipManagerRequest" yields null and is ignored
            // above, so only parsed requests reach observeDeleteClipRequested.
            eventDispatcher.pushEvent(eventToPush)
        }
    }

    @Suppress("DEPRECATION")
    private fun getClipManagerRequest(bundle: Bundle): ClipManagerRequest? {
        // The typed getParcelable overload exists only from API 33; older versions fall back to
        // the untyped call, which is why the method suppresses deprecation.
        return if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("clipManagerRequest", ClipManagerRequest::class.java)
        } else {
            bundle.getParcelable("clipManagerRequest")
        }
    }

    private fun observeClipClickEvents() {
        // A plain tap opens the clip's default asset, whereas an edited-clip tap opens the
        // specific asset carried by the event.
        clipsListEventProvider.dataObserver()
            .ofType(ClipsListEvent.ClipClicked::class.java)
            .directSubscribe { clipClickedEvent ->
                openClip(clipClickedEvent.clipModel, clipClickedEvent.clipModel.defaultAsset)
            }
    }

    private fun observeClipsSortMenuEvents() {
        clipsSortProvider.dataObserver()
            .directSubscribe(onNext = tracker::trackSort)
    }

    private fun observeDeleteClipRequested() {
        // The order is: track the request, remove the clip from the list before the API call so it
        // disappears at once, then delete.
        eventDispatcher.eventObserver()
            .ofType(ClipManagerRequest.DeleteClip::class.java)
            .doOnNext { tracker.trackDeleteClipRequest(it.slugId) }
            .doOnNext { clipsListPresenter.removeClipFromList(it.slugId) }
            .flatMapSingle { deleteClip(it.slugId) }
            .directSubscribe {
                // An empty Optional means the delete failed, because deleteClip turns every error
                // into empty.
                it.ifPresentOrElse(
                    { deleteClip -> handleDeleteSuccess(deleteClip.slug) },
                    ::handleDeleteError
                )
            }
    }

    /**
     * Errors become an empty Optional instead of an error signal; an error inside flatMapSingle
     * would end this stream, and later delete requests would go unhandled.
     */
    private fun deleteClip(slug: String): Single<Optional<DeletedClipModel>> = clipManagerApi.deleteClip(slug)
        .onErrorReturn { Optional.empty() }
        .async()

    private fun handleDeleteError() {
        tracker.trackDeleteClipFailure()
        toastUtil.showToast(R.string.clip_delete_error)
    }

    private fun handleDeleteSuccess(slug: String) {
        tracker.trackDeleteClipSuccess(slug)
        toastUtil.showToast(R.string.clip_delete_success)
    }

    private fun observeEditedClipClickEvents() {
        clipsListEventProvider.dataObserver()
            .ofType(ClipsListEvent.EditedClipClicked::class.java)
            .directSubscribe { openClip(it.clipModel, it.asset) }
    }

    private fun openClip(clipModel: ClipModel, clipAsset: ClipAsset) {
        creatorContentRouter.openClipManager(screenName, clipModel, clipAsset)
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * Called from onViewDetached, so the list presenter is hidden before this screen's view is
     * detached.
     */
    fun hide() {
        clipsListPresenter.hide()
        viewFactory.detach()
    }
}
