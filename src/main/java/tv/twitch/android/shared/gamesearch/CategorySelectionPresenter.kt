/*
 * Drives a category-selection widget. A tap on the view opens the category search dialog. The game
 * picked there becomes the presenter's state and is announced to outside observers. A nested
 * TagsListPresenter receives the picked category's tags and is attached to the view's tags
 * delegate when one exists. Whether those tags are shown depends on the injected
 * CategorySelectorScope.
 */
package tv.twitch.android.shared.gamesearch

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.CategorySelectorScope
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsListPresenter

class CategorySelectionPresenter @Inject constructor(
    private val categoryRouter: CategorySearchRouter,
    private val categorySelectorScope: CategorySelectorScope,
    private val tagsListPresenter: TagsListPresenter,
    private val viewDelegateFactory: CategorySelectionPresenterViewDelegateFactory
) : RxPresenter<CategorySelectionPresenter.State, CategorySelectionViewDelegate>(),
    ICategorySelector {

    /**
     * Carries both tap and selection events; only selections reach outside callers, filtered in
     * observeCategoryEvents.
     */
    private val eventDispatcher = EventDispatcher<PresenterEvent>()

    init {
        registerSubPresenterForLifecycleEvents(tagsListPresenter)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
    }

    sealed class PresenterEvent {
        data class CategorySelected(val category: GameModel) : PresenterEvent()
        object SelectCategoryTapped : PresenterEvent()
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class CategoryChosen(
            val category: GameModel,
            val shouldShowCategoryTags: Boolean
        ) : State()
        object NoCategoryChosen : State()
    }

    fun onViewEvent(event: CategorySelectionViewDelegate.Event) {
        when (event) {
            CategorySelectionViewDelegate.Event.CategoryClicked -> {
                // SelectCategoryTapped is filtered out of observeCategoryEvents, so outside
                // observers never receive it.
                eventDispatcher.pushEvent(PresenterEvent.SelectCategoryTapped)
                // State is pushed before CategorySelected, so subscribers reacting to the event
                // find the presenter already holding the new choice.
                categoryRouter.showCategorySearch {
                    updateSelectedCategory(it)
                    eventDispatcher.pushEvent(PresenterEvent.CategorySelected(it))
                }
            }
        }
    }

    /**
     * Only the stream-info scope shows tags. Because this when is an expression, it must cover
     * every scope, so a new scope value fails to compile until it is handled here.
     */
    private fun shouldShowCategoryTags(scope: CategorySelectorScope): Boolean {
        return when (scope) {
            CategorySelectorScope.STREAM_INFO -> true
            CategorySelectorScope.MOBILE_BROADCASTING,
            CategorySelectorScope.SCHEDULE_MANAGEMENT -> false
        }
    }

    override fun observeCategoryEvents(): Flowable<CategoryViewEvent> {
        return eventDispatcher.eventObserver()
            .ofType(PresenterEvent.CategorySelected::class.java)
            .map { CategoryViewEvent.CategorySelected(it.category) }
    }

    override fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * Tags are bound whenever a model is given, even if the scope hides them. For example, in
     * MOBILE_BROADCASTING a picked game yields CategoryChosen(game, false), yet its tags are still
     * bound as LOCKED. A null model switches to NoCategoryChosen without rebinding tags.
     */
    override fun updateSelectedCategory(model: GameModel?, force: Boolean) {
        if (model != null) {
            tagsListPresenter.bindFetchedTags(
                tags = model.tags,
                tagStyle = TagStyle.LOCKED
            )
        }
        val newState = if (model != null) {
            State.CategoryChosen(model, shouldShowCategoryTags(categorySelectorScope))
        } else {
            State.NoCategoryChosen
        }
        pushState(newState)
    }

    override fun attach(viewDelegate: CategorySelectionViewDelegate) {
        super.attach(viewDelegate)
        // The tags view delegate is optional; without it the tag presenter is never attached to a
        // view.
        viewDelegate.tagsViewDelegate?.let {
            tagsListPresenter.attach(it)
        }

        // Routes every view event to onViewEvent, which is how category taps open the search
        // dialog.
        directSubscribe(viewDelegate.eventObserver(), onNext = this::onViewEvent)
    }
}
