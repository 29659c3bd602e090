/*
 * Runs a bottom-sheet filter-and-sort panel for a content page. It wires a tag selector and an
 * optional sort-method selector into the page's view delegate, and publishes the applied tag and
 * sort selection through the dispatcher behind onFiltersChangedSubject. Edits made in the
 * sub-presenters stay pending until the action button calls apply, which commits them, emits an
 * event, tracks the choice and hides the sheet; collapsing the sheet reverts pending edits
 * instead. attachViewDelegate must run first, because it stores the bottom-sheet delegate that
 * back presses, detach, apply and dismiss rely on.
 */
package tv.twitch.android.shared.filterable.content.filtersort

import android.view.View
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.filterable.content.filtersort.sort.SortMethodContainerPresenter
import tv.twitch.android.shared.filterable.content.filtersort.sort.SortMethodContainerViewDelegate
import tv.twitch.android.shared.filterable.content.filtersort.sort.SortMethodSelection
import tv.twitch.android.shared.filterable.content.filtersort.tags.TagSelectorContainerPresenter
import tv.twitch.android.shared.filterable.content.pager.FilterableContentPageEvent
import tv.twitch.android.shared.filterable.content.pager.FilterableContentPageViewDelegate
import tv.twitch.android.shared.filterable.content.tracking.FilterableContentTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.Optional

class FilterAndSortPresenter(
    internal val extraViewContainer: ExtraViewContainer,
    private val tagSelectorContainerPresenter: TagSelectorContainerPresenter,
    private val sortMethodContainerPresenter: SortMethodContainerPresenter?,
    private val filterableContentTracker: FilterableContentTracker,
    private val gameName: Optional<String>,
    private val filterableContentType: FilterableContentType,
    private val filtersChangedEventDispatcher: EventDispatcher<OnFiltersChangedEvent> = EventDispatcher()
) : BasePresenter(), BackPressListener {

    /**
     * Stays null until attachViewDelegate runs, so the safe calls in onBackPressed,
     * onViewDetached, apply and dismiss do nothing before then.
     */
    private var bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate? = null

    /**
     * Gets one event for each pushChanges call, including the one at the end of
     * attachViewDelegate, so subscribers receive the applied state as soon as the view attaches.
     */
    val onFiltersChangedSubject: Flowable<OnFiltersChangedEvent> = filtersChangedEventDispatcher.eventObserver()

    init {
        // The tag selector is always registered for lifecycle events, while the sort presenter is
        // registered only when the Factory created one.
        registerInternalObjectForLifecycleEvents(tagSelectorContainerPresenter)
        sortMethodContainerPresenter?.let { registerSubPresenterForLifecycleEvents(it) }
    }

    /**
     * The listener is added in attachViewDelegate and removed in onViewDetached, so a detached
     * presenter stops reacting to sheet state changes.
     */
    private val bottomSheetStateChangedListener = object : BottomSheetBehaviorViewDelegate.BottomSheetStateChangedListener {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // collapsed bottom sheet state
                4 -> {
                    // Closing the sheet without applying discards pending edits, so the next
                    // opening shows the last applied state; no event is pushed because the applied
                    // values are unchanged.
                    revertChanges()
                }
            }
        }

    }

    /**
     * When there is no sort presenter, the sort section is hidden rather than shown empty.
     */
    private fun maybeAttachSortMethod(sortMethodContainerViewDelegate: SortMethodContainerViewDelegate) {
        sortMethodContainerPresenter?.apply {
            sortMethodContainerViewDelegate.show()
            attachViewDelegate(sortMethodContainerViewDelegate)
        } ?: sortMethodContainerViewDelegate.hide()
    }

    fun attachViewDelegate(vd: FilterableContentPageViewDelegate) {
        vd.bottomSheetBehaviorViewDelegate.apply {
            disableAutoHide()
            addBottomSheetStateChangedListener(bottomSheetStateChangedListener)
            bottomSheetBehaviorViewDelegate = this
        }
        tagSelectorContainerPresenter.attachViewDelegate(vd.filterAndSortViewDelegate.tagSelectorContainerViewDelegate)
        maybeAttachSortMethod(vd.filterAndSortViewDelegate.sortMethodContainerViewDelegate)

        // Every event from the filter-and-sort view resets both selectors and emits, whatever the
        // event's type.
        vd.filterAndSortViewDelegate.eventObserver.directSubscribe(DisposeOn.VIEW_DETACHED) {
            reset()
        }
        vd.filterAndSortViewDelegate.setBackNavigationListener { dismiss() }
        vd.filterAndSortViewDelegate.setActionButtonListener { apply() }
        vd.filterAndSortViewDelegate.setActionButtonText(R.string.apply_settings)
        // The action button is shown only while at least one selector reports a pending change,
        // for example sort false and tags true gives true. Without a sort presenter, a constant
        // false takes the sort side.
        Observable.combineLatest(
            sortMethodContainerPresenter?.sortFilterChangedObservable ?: Observable.just(false),
            tagSelectorContainerPresenter.tagsChangedObservable,
            BiFunction<Boolean, Boolean, Boolean> { sortChanged, tagsChanged -> sortChanged || tagsChanged }
        ).directSubscribe {
            vd.filterAndSortViewDelegate.setActionButtonVisibility(it)
        }
        vd.getEventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is FilterableContentPageEvent.OnBottomSheetRequest -> {
                    // The tracker always receives a list: the applied tag as a single item, or an
                    // empty list when no tag is applied.
                    filterableContentTracker.trackBrowseSortView(
                        tagSelectorContainerPresenter.appliedTag?.let { listOf(it) } ?: emptyList(),
                        gameName.get()
                    )
                    vd.bottomSheetBehaviorViewDelegate.apply {
                        showFullScreen(vd.filterAndSortViewDelegate)
                    }
                }
                is FilterableContentPageEvent.EmptyContentClicked -> reset()
            }
        }
        // The sheet's content view sits in the shared extra view container only while this
        // presenter is active, and it is removed on each inactive signal.
        onActiveObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            if (it) {
                extraViewContainer.addExtraView(vd.bottomSheetBehaviorViewDelegate.contentView)
            } else {
                extraViewContainer.removeExtraView(vd.bottomSheetBehaviorViewDelegate.contentView)
            }
        }
        // Emits the initial applied state once the wiring is complete.
        pushChanges()
    }

    fun addTag(tag: Tag) {
        tagSelectorContainerPresenter.addTag(tag)
        // Emits right away, so what subscribers see depends on whether the selector's addTag
        // changes appliedTag.
        pushChanges()
    }

    override fun onViewDetached() {
        bottomSheetBehaviorViewDelegate?.apply {
            removeBottomSheetStateChangedListener(bottomSheetStateChangedListener)
        }
        // The listener is removed before the base detach so that no sheet callback reaches this
        // presenter after detaching.
        super.onViewDetached()
    }

    override fun onBackPressed(): Boolean {
        // Returns false when no sheet is attached, so the back press is reported as not handled.
        return bottomSheetBehaviorViewDelegate?.handleBackPress() ?: false
    }

    private fun pushChanges() {
        filtersChangedEventDispatcher.pushEvent(
            OnFiltersChangedEvent(
                selectedTag = tagSelectorContainerPresenter.appliedTag,
                sortMethodSelection = sortMethodContainerPresenter?.activeSortSelection
            )
        )
    }

    /**
     * Only pending edits are rolled back; no event is pushed.
     */
    private fun revertChanges() {
        tagSelectorContainerPresenter.revertChanges()
        sortMethodContainerPresenter?.revertChanges()
    }

    private fun reset() {
        tagSelectorContainerPresenter.reset()
        sortMethodContainerPresenter?.reset()
        pushChanges()
    }

    /**
     * Both selectors commit before pushChanges reads appliedTag and activeSortSelection, so the
     * event and the tracking call that follows both see the new values. Hiding comes last.
     */
    private fun apply() {
        sortMethodContainerPresenter?.applyChanges()
        tagSelectorContainerPresenter.applyChanges()
        pushChanges()

        filterableContentTracker.trackBrowseSortFilterApply(
            sortMethodContainerPresenter?.activeSortSelection?.let { it.sortMethod },
            gameName.get(),
            tagSelectorContainerPresenter.appliedTag?.let { listOf(it) } ?: emptyList(),
            filterableContentType
        )

        bottomSheetBehaviorViewDelegate?.hide()
    }

    /**
     * Hides the sheet without committing; this method itself does not revert pending edits.
     */
    private fun dismiss() {
        bottomSheetBehaviorViewDelegate?.hide()
    }

    /**
     * The sortMethodSelection field is null when no sort presenter exists.
     */
    data class OnFiltersChangedEvent(
        val selectedTag: Tag?,
        val sortMethodSelection: SortMethodSelection?
    )

    class Factory @Inject constructor(
        private val extraViewContainer: ExtraViewContainer,
        private val tagSelectorContainerPresenterProvider: TagSelectorContainerPresenter.Factory,
        private val sortMethodContainerPresenterFactory: SortMethodContainerPresenter.Factory,
        private val filterableContentTracker: FilterableContentTracker.Factory,
        @param:Named("screenNameForFilterableContent") private val screenName: String,
        @param:Named("game_name") private val gameName: Optional<String>,
        private val transitionHelper: TransitionHelper
    ) {

        fun createFilterAndSortPresenter(
            filterableContentSortMethods: List<FilterableContentSortMethod>,
            tagScope: TagScope,
            activeSortMethod: FilterableContentSortMethod?,
            previousSortMethod: FilterableContentSortMethod?,
            filterableContentType: FilterableContentType
        ): FilterAndSortPresenter {
            return FilterAndSortPresenter(
                extraViewContainer,
                tagSelectorContainerPresenterProvider.create(tagScope),
                when {
                    // An empty sort list gives a null sort presenter, for example a page that has
                    // only tags: the sort section is hidden, and button visibility then depends on
                    // tag changes alone.
                    filterableContentSortMethods.isNotEmpty() -> {
                        sortMethodContainerPresenterFactory.createSortMethodContainerPresenter(
                            filterableContentSortMethods,
                            transitionHelper,
                            activeSortMethod,
                            previousSortMethod
                        )
                    }
                    else -> null
                },
                filterableContentTracker.create(screenName),
                gameName,
                filterableContentType
            )
        }
    }

}
