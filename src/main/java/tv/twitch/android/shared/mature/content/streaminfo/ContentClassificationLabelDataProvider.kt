/*
 * Keeps a stream's content-classification labels as presenter state, changed by three events: a
 * new label list (optionally filtered by allowed ids), a new category, and the user's selection.
 * One state updater handles every event, then sorts labels by lock and applies the mature rule:
 * the label with id "MatureGame" is forced on and pinned first for a mature category, or forced
 * off and moved last otherwise. Callers push events through the setters and read results from
 * observeContentLabels or observeState.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ContentCategory
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock

class ContentClassificationLabelDataProvider @Inject constructor() :
    RxPresenter<ContentClassificationLabelDataProvider.State, BaseViewDelegate>() {
    /**
     * Starts with no labels and no category; for every event type the updater returns the new
     * state with no action.
     */
    private val stateMachine =
        StateMachine<State, Event, PresenterAction>(
            State(contentLabels = emptyList()),
            stateUpdater = { state, event ->
                when (event) {
                    is Event.OnCategoryUpdate -> {
                        state.copy(contentCategory = event.contentCategory)
                    }
                    is Event.OnContentLabelsUpdated -> {
                        // A null id list keeps every label; a non-null list keeps only labels
                        // whose id it contains, so an empty list leaves none. Example: labels A,
                        // B, C with allowed ids [B, D] give [B].
                        val contentLabels =
                            event.allowedContentLabelIds?.let { ids ->
                                event.contentLabels.filter { ids.contains(it.id) }
                            } ?: event.contentLabels

                        state.copy(
                            contentLabels = contentLabels,
                            allowedContentLabelsIds = event.allowedContentLabelIds
                        )
                    }
                    is Event.OnContentLabelsSelected -> {
                        // Labels missing from the selection end up disabled
                        val contentLabels = state.contentLabels.map { label ->
                            label.copy(
                                isEnabled = event.selectedContentLabels.firstOrNull { it.id == label.id }?.isEnabled == true
                            )
                        }
                        // Only isEnabled changes here; selected labels whose id is not already in
                        // state are ignored.
                        state.copy(contentLabels = contentLabels)
                    }
                }.run {
                    // Sorting runs before the mature step, so the mature label's final position
                    // comes from that step, not from its lock. This also runs after a selection,
                    // so the mature label cannot be turned off while the category is mature, or on
                    // while it isn't.
                    addOrRemoveMatureTagIfNecessary(
                        copy(
                            contentLabels = sortContentLabelsByLock(
                                contentLabels
                            )
                        )
                    )
                }
            })

    init {
        registerStateMachine(stateMachine)
    }

    private fun addOrRemoveMatureTagIfNecessary(state: State): StateAndAction<State, PresenterAction> {
        val modifiedContentLabels = state.contentLabels.toMutableList()
        // Only the first label with the mature id is moved; if none exists the list comes back
        // unchanged.
        when (state.contentCategory?.isMature) {
            true -> {
                getMatureContentLabel(modifiedContentLabels)?.let {
                    modifiedContentLabels.remove(it)
                    // Example: [A, MatureGame, B] with a mature category becomes [MatureGame
                    // (enabled, CategoryLocked), A, B].
                    modifiedContentLabels.add(
                        0,
                        it.copy(isEnabled = true, lock = ContentLabelLock.CategoryLocked)
                    )
                }
            }
            // A null category counts as not mature: the mature label is disabled, unlocked and
            // appended last, so [MatureGame, A] becomes [A, MatureGame].
            false, null -> {
                getMatureContentLabel(modifiedContentLabels)?.let {
                    modifiedContentLabels.remove(it)
                    modifiedContentLabels.add(
                        it.copy(
                            isEnabled = false,
                            lock = ContentLabelLock.NotLocked
                        )
                    )
                }
            }
        }

        return noAction(state.copy(contentLabels = modifiedContentLabels))
    }

    private fun getMatureContentLabel(labels: List<ContentLabel>): ContentLabel? {
        return labels.firstOrNull { it.id == "MatureGame" }
    }

    /**
     * This compares only the lock; sortedWith is stable, so labels with equal
     * locks keep their incoming order.
     */
    private fun sortContentLabelsByLock(contentLabels: List<ContentLabel>): List<ContentLabel> {
        return contentLabels.sortedWith { first: ContentLabel, second: ContentLabel ->
            first.lock.compareTo(second.lock)
        }
    }

    sealed class Event : StateUpdateEvent {
        data class OnContentLabelsUpdated(
            val contentLabels: List<ContentLabel>,
            val allowedContentLabelIds: List<String>?
        ) : Event()

        data class OnCategoryUpdate(
            val contentCategory: ContentCategory?
        ) : Event()

        data class OnContentLabelsSelected(
            val selectedContentLabels: List<ContentLabel>
        ) : Event()
    }

    data class State(
        val contentCategory: ContentCategory? = null,
        val contentLabels: List<ContentLabel>,
        val allowedContentLabelsIds: List<String>? = null
    ) : PresenterState

    fun observeContentLabels(): Flowable<List<ContentLabel>> {
        // Lists are compared by equality, so events that leave the labels equal, such as a
        // category change with no mature label present, emit nothing here.
        return stateObserver().map { state -> state.contentLabels }.distinctUntilChanged()
    }

    internal fun observeState(): Flowable<State> = stateObserver()

    fun setCategory(category: ContentCategory?) =
        stateMachine.pushEvent(Event.OnCategoryUpdate(category))

    /**
     * Replacing labels keeps the current category, so the mature rule is applied again to the new
     * list.
     */
    fun setContentLabels(contentLabels: List<ContentLabel>, allowedContentLabelIds: List<String>?) {
        stateMachine.pushEvent(Event.OnContentLabelsUpdated(contentLabels, allowedContentLabelIds))
    }

    fun updateSelectedContentLabels(selectedContentLabels: List<ContentLabel>) =
        stateMachine.pushEvent(Event.OnContentLabelsSelected(selectedContentLabels))

}
