/*
 * Tracks two values: activeSortSelection, the applied sort, and workingSortMethod, the one checked
 * in the view. Row clicks change only the working value and push whether it differs from the
 * applied one; applyChanges, revertChanges and reset realign the two and push false. Revert and
 * reset update check marks only through the delegate stored by attachViewDelegate, so before
 * attaching they change state alone.
 */
package tv.twitch.android.shared.filterable.content.filtersort.sort

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * Keeps the applied sort method and the one being picked: a click changes the picked one,
 * applyChanges commits it and revertChanges restores the applied one. With no user choice the
 * default sort method applies.
 */
class SortMethodContainerPresenter(
    private val sortMethods: List<FilterableContentSortMethod>,
    private val transitionHelper: TransitionHelper,
    userSavedSortMethod: FilterableContentSortMethod?,
    private val defaultSortMethod: FilterableContentSortMethod?
) : BasePresenter() {

    /**
     * A saved user choice wins over the default; with both null there is no active selection and
     * no row starts checked.
     */
    var activeSortSelection: SortMethodSelection? =
        (userSavedSortMethod ?: defaultSortMethod)?.let { SortMethodSelection(it) }
        private set

    private var workingSortMethod: FilterableContentSortMethod? = activeSortSelection?.sortMethod
    private var viewDelegate: SortMethodContainerViewDelegate? = null

    /**
     * True while the picked sort method differs from the applied one.
     */
    private val sortFilterChangedSubject = BehaviorSubject.createDefault(false)

    val sortFilterChangedObservable: Observable<Boolean>
        get() = sortFilterChangedSubject

    fun attachViewDelegate(viewDelegate: SortMethodContainerViewDelegate) {
        this.viewDelegate = viewDelegate
        viewDelegate.bindSortMethods(sortMethods, transitionHelper, workingSortMethod) { clicked ->
            workingSortMethod = clicked
            // Example: with A applied, clicking B pushes true and clicking A again pushes false;
            // with nothing applied, any click pushes true.
            sortFilterChangedSubject.onNext(clicked != activeSortSelection?.sortMethod)
        }
    }

    fun applyChanges() {
        // A null working method clears the active selection.
        activeSortSelection = workingSortMethod?.let { SortMethodSelection(it) }
        sortFilterChangedSubject.onNext(false)
    }

    fun revertChanges() {
        workingSortMethod = activeSortSelection?.sortMethod
        viewDelegate?.checkSortMethod(workingSortMethod)
        sortFilterChangedSubject.onNext(false)
    }

    /**
     * Back to the default sort method, applied at once.
     */
    fun reset() {
        // Unlike revertChanges, both values become the default, so the earlier applied choice is
        // dropped.
        workingSortMethod = defaultSortMethod
        activeSortSelection = defaultSortMethod?.let { SortMethodSelection(it) }
        viewDelegate?.checkSortMethod(workingSortMethod)
        sortFilterChangedSubject.onNext(false)
    }

    /**
     * Builds presenters whose lists and defaults are known only when this is called.
     */
    class Factory @Inject constructor() {
        fun createSortMethodContainerPresenter(
            sortMethods: List<FilterableContentSortMethod>,
            transitionHelper: TransitionHelper,
            userSavedSortMethod: FilterableContentSortMethod?,
            defaultSortMethod: FilterableContentSortMethod?
        ): SortMethodContainerPresenter =
            SortMethodContainerPresenter(sortMethods, transitionHelper, userSavedSortMethod, defaultSortMethod)
    }
}
