/*
 * Manages a single tag filter in two states: workingTag holds the user's edits and appliedTag
 * holds the committed choice. attachViewDelegate wires view events that change workingTag, rebind
 * the view and emit true on tagsChangedSubject. applyChanges and revertChanges emit false: the
 * first copies the working tag into the applied one, the second restores the working tag from the
 * applied one. Tags preselected in FiltersConfig or passed by deep link are also loaded in
 * attachViewDelegate. A game model is looked up by name when none is injected, and it is passed to
 * the tag search screen.
 */
package tv.twitch.android.shared.filterable.content.filtersort.tags

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.routing.routers.TagsRouter
import tv.twitch.android.shared.filterable.content.FiltersConfig
import tv.twitch.android.shared.games.pub.GamesApi
import tv.twitch.android.shared.tags.ITagApi
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.async

class TagSelectorContainerPresenter(
    private val activity: FragmentActivity,
    private val filtersConfig: FiltersConfig,
    private val tagApi: ITagApi,
    private val gameName: Optional<String>,
    private val tagsRouter: TagsRouter,
    private var gameModel: GameModel?,
    private val gamesApi: GamesApi,
    private val tagScope: TagScope,
    private val freeformTagsExperiment: FreeformTagsExperiment
) :
    BasePresenter() {

    /**
     * Changed by addTag, reset and the deep-link fetch, and by applyChanges, which copies it from
     * workingTag.
     */
    var appliedTag: Tag? = null

    private var viewDelegate: TagSelectorContainerViewDelegate? = null

    @JvmField
    internal var workingTag: Tag? = null

    /**
     * Starts at false, so new subscribers receive false at once. Edits, removals, searches and
     * reset emit true; apply and revert emit false.
     */
    private val tagsChangedSubject = BehaviorSubject.createDefault(false)

    init {
        updateGameModel()
    }

    /**
     * Keeps the injected dependencies so that only tagScope differs between the presenters it
     * creates; gameModel is the value captured when create is called.
     */
    class Factory @Inject constructor(
        private val activity: FragmentActivity,
        private val filtersConfig: FiltersConfig,
        private val tagApi: ITagApi,
        @param:Named("game_name") private val gameName: Optional<String>,
        private val tagsRouter: TagsRouter,
        private var gameModel: GameModel?,
        private val gamesApi: GamesApi,
        private val freeformTagsExperiment: FreeformTagsExperiment
    ) {

        fun create(tagScope: TagScope): TagSelectorContainerPresenter {
            return TagSelectorContainerPresenter(
                activity,
                filtersConfig,
                tagApi,
                gameName,
                tagsRouter,
                gameModel,
                gamesApi,
                tagScope,
                freeformTagsExperiment
            )
        }
    }

    /**
     * Does nothing until attachViewDelegate has stored a delegate.
     */
    internal fun rebindForActiveTags() {
        viewDelegate?.rebindForDisplay(workingTag)
    }

    /**
     * Fetches only when no model was injected and a game name is present. gameModel stays null
     * until the response arrives, so a tag search opened before then receives null.
     */
    private fun updateGameModel() {
        if (gameModel == null) {
            gameName.ifPresent { gameName ->
                gamesApi.getGame(gameName).asyncSubscribe { gameModel = it }
            }
        }
    }

    /**
     * Sets both tags at once, so the new tag counts as already applied and no change is signalled.
     */
    fun addTag(tag: Tag) {
        appliedTag = tag
        workingTag = tag
        rebindForActiveTags()
    }

    fun applyChanges() {
        appliedTag = workingTag
        tagsChangedSubject.onNext(false)
    }

    fun attachViewDelegate(tagSelectorContainerViewDelegate: TagSelectorContainerViewDelegate) {
        directSubscribe(
            tagSelectorContainerViewDelegate.eventObserver,
            DisposeOn.VIEW_DETACHED
        ) { event: TagSelectorContainerEvent ->
            when (event) {
                is TagSelectorContainerEvent.TagRemoved -> {
                    workingTag = null
                    rebindForActiveTags()
                    tagsChangedSubject.onNext(true)
                }
                TagSelectorContainerEvent.OnSearchAllTagsClicked -> {
                    // The current working tag is passed as a one-element or empty list; only the
                    // first tag the search returns is kept.
                    tagsRouter.showTagSearch(
                        activity,
                        gameModel,
                        workingTag?.let { listOf(it) } ?: emptyList(),
                        tagScope
                    ) { tags ->
                        workingTag = tags.first()
                        rebindForActiveTags()
                        tagsChangedSubject.onNext(true)
                    }
                }
            }
        }
        // Stored after subscribing; the addTag calls below depend on it to rebind the view.
        viewDelegate = tagSelectorContainerViewDelegate

        // A preselected tag is added first, so a deep-link tag below replaces it.
        filtersConfig.consumePreSelectedTag()?.let { preselectedTag ->
            addTag(preselectedTag)
        }

        // A UUID is treated as a curated tag id, and any other string as freeform text.
        filtersConfig.consumeDeeplinkTagId()?.let { deeplinkTagId ->
            if (RandomUtil.isUUID(deeplinkTagId)) {
                // A placeholder holding only the id is shown at once and is replaced when the full
                // tag is fetched.
                addTag(CuratedTag(deeplinkTagId))
                tagApi.getTag(deeplinkTagId)
                    .async()
                    .apply {
                        addDisposable(subscribe(
                            { tag ->
                                appliedTag = null
                                workingTag = null
                                addTag(tag)
                            },
                            { errorThrowable ->
                                errorThrowable.let { Logger.e("Error fetching tag from id", it) }
                            }))
                    }
            } else {
                // When the experiment is off, a non-UUID deep link is ignored.
                if (freeformTagsExperiment.isFreeformTagsEnabled) {
                    addTag(FreeformTag(deeplinkTagId))
                }
            }
        }
    }

    /**
     * Exposed as Observable so callers can listen but cannot emit.
     */
    val tagsChangedObservable: Observable<Boolean>
        get() = tagsChangedSubject

    /**
     * Clears both tags, and emits true so listeners treat the reset as a change.
     */
    fun reset() {
        appliedTag = null
        workingTag = null
        rebindForActiveTags()
        tagsChangedSubject.onNext(true)
    }

    fun revertChanges() {
        workingTag = appliedTag
        rebindForActiveTags()
        tagsChangedSubject.onNext(false)
    }
}
