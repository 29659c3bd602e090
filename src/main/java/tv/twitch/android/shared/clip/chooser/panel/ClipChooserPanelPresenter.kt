/*
 * Drives a clip chooser panel. When a view is attached, the presenter shows the clips pager inside
 * the view's container, rebinds the sort popup to whichever page is current, and tracks page and
 * sort changes. Clip clicks from the shared clips list event provider become a fragment result
 * that carries the clip and its asset, and then the dismiss listener closes the panel. The dismiss
 * button and a successful selection both go through the same single dismiss listener.
 */
package tv.twitch.android.shared.clip.chooser.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.clips.ClipAndAsset
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.clip.chooser.panel.tracking.CreatorBriefsClipChooserPanelTracker
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuViewDelegate
import tv.twitch.android.shared.creator.clips.pager.CreatorClipsPagerPresenter
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.mainThread

abstract class ClipChooserPanelPresenter(
    private val fragmentActivity: FragmentActivity,
    private val clipsPagerPresenter: CreatorClipsPagerPresenter,
    private val currentPageProvider: DataProvider<CreatorClipsPage>,
    internal val sharedClipsListEventProvider: DataProvider<ClipsListEvent>,
    internal val tracker: CreatorBriefsClipChooserPanelTracker,
    private val toastUtil: ToastUtil,
    private val clipsCuratedByUserClipsSortRepository: StateObserverRepository<ClipsSort>,
    private val clipsOfChannelClipsSortRepository: StateObserverRepository<ClipsSort>,
    private val clipsCuratedByUserSortPopupMenuPresenter: CreatorClipsSortPopupMenuPresenter,
    private val clipsOfChannelClipsSortPopupMenuPresenter: CreatorClipsSortPopupMenuPresenter
) : RxPresenter<PresenterState, ClipChooserPanelViewDelegate>() {

    /**
     * Holds only one callback, because addDismissListener replaces any earlier one. While it is
     * null, dismiss clicks and successful selections close nothing.
     */
    private var dismissListener: (() -> Unit)? = null

    init {
        // Subscribed once at construction rather than in attach, and without the VIEW_DETACHED
        // disposal that the attach-time subscriptions use.
        this.observeViewEvents()
    }

    private fun attachPagerPresenter(viewDelegateContainer: ViewDelegateContainer) {
        this.clipsPagerPresenter.setViewDelegateContainer(viewDelegateContainer)
        this.clipsPagerPresenter.show()
    }

    private fun attachSortMenuForPage(page: CreatorClipsPage, sortButton: View) {
        // The when covers both page kinds, so each page switch picks the matching popup presenter;
        // for example, ClipsOfUserChannel uses clipsOfChannelClipsSortPopupMenuPresenter.
        val clipsSortPopupMenuPresenter = when (page) {
            CreatorClipsPage.ClipsCuratedByUser -> this.clipsCuratedByUserSortPopupMenuPresenter
            CreatorClipsPage.ClipsOfUserChannel -> this.clipsOfChannelClipsSortPopupMenuPresenter
        }
        // A new popup view delegate is built on the same sort button for every page emission, so
        // the button is rebound to the menu of the latest page.
        clipsSortPopupMenuPresenter.attach(CreatorClipsSortPopupMenuViewDelegate(this.fragmentActivity, sortButton))
    }

    private fun observePageChanges(sortButton: View) {
        // Disposed when the view detaches, so each attach starts a fresh subscription bound to
        // that view's sort button.
        directSubscribe(currentPageProvider.dataObserver(), DisposeOn.VIEW_DETACHED) { page ->
            this.tracker.trackPageChanged(page)
            this.attachSortMenuForPage(page, sortButton)
        }
    }

    private fun observeSortSelections() {
        // Both repositories are merged so that either page's sort choice reaches the tracker.
        // skip(1) drops each repository's first emission, so only the values after it are tracked
        // as selections.
        val clipsSortChangeObservable = Flowable.merge(
            this.clipsCuratedByUserClipsSortRepository.dataObserver().skip(1),
            this.clipsOfChannelClipsSortRepository.dataObserver().skip(1)
        )
        directSubscribe(clipsSortChangeObservable, DisposeOn.VIEW_DETACHED) { sort ->
            this.tracker.trackSortSelected(sort)
        }
    }

    private fun observeViewEvents() {
        val viewEventEventsObservable = viewEventObserver().ofType(ClipChooserPanelViewDelegate.ViewEvent.DismissClicked::class.java)
        directSubscribe(viewEventEventsObservable) {
            this.dismissListener?.invoke()
        }
    }

    private fun setSelectedClipFragmentResult(clipModel: ClipModel, clipAsset: ClipAsset) {
        val bundle = Bundle().apply {
            putParcelable("ClipChooserPanelSelectedClipKey", ClipAndAsset(clipModel = clipModel, clipAsset = clipAsset))
        }
        // A fragment result listener registered for this key receives the ClipAndAsset stored in
        // the bundle under the selected-clip key.
        this.fragmentActivity.supportFragmentManager.setFragmentResult("ClipChooserPanelFragmentResultKey", bundle)
    }

    internal fun addDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    internal fun handleSelectedClip(
        selectedClip: ClipModel,
        clipAsset: ClipAsset,
        exclusiveContentFlagFF: Boolean
    ) {
        // The result is set before the dismiss listener runs, so the receiver gets the clip even
        // though the panel closes right after. When the flag is false, the panel stays open, shows
        // a not-eligible toast and tracks an error. Both observers below pass true.
        if (exclusiveContentFlagFF) {
            this.setSelectedClipFragmentResult(selectedClip, clipAsset)
            this.dismissListener?.invoke()
        } else {
            this.toastUtil.showLongToast(R.string.creator_briefs_clip_share_not_elligible)
            this.tracker.trackClipSelectionError()
        }
    }

    /**
     * attach does not call this, so clip clicks are ignored until a caller subscribes here.
     * Calling it twice handles each click twice.
     */
    internal fun observeClipSelections() {
        this.observeClipSelected()
        this.observeEditedClipSelected()
    }

    open fun observeClipSelected() {
        val clipsListEventObservable = sharedClipsListEventProvider.dataObserver().ofType(ClipsListEvent.ClipClicked::class.java)
        // mainThread() moves delivery to the main thread before the toast or fragment result work.
        // ClipClicked uses the clip's default asset.
        directSubscribe(clipsListEventObservable.mainThread()) { clipsListEvent ->
            this.handleSelectedClip(
                clipsListEvent.clipModel,
                clipsListEvent.clipModel.defaultAsset,
                true
            )
        }
    }

    open fun observeEditedClipSelected() {
        val clipsListEventObservable = sharedClipsListEventProvider.dataObserver().ofType(ClipsListEvent.EditedClipClicked::class.java)
        // EditedClipClicked carries its own asset, and that asset is passed instead of the clip's
        // default asset.
        directSubscribe(clipsListEventObservable.mainThread()) { clipsListEvent ->
            this.handleSelectedClip(
                clipsListEvent.clipModel,
                clipsListEvent.asset,
                true
            )
        }
    }

    override fun attach(viewDelegate: ClipChooserPanelViewDelegate) {
        // super.attach runs first, before the pager is attached and before the
        // VIEW_DETACHED-scoped subscriptions are set up.
        super.attach(viewDelegate)
        this.attachPagerPresenter(viewDelegate.clipsPagerContainer)
        this.observePageChanges(viewDelegate.sortButton)
        this.observeSortSelections()
    }
}
