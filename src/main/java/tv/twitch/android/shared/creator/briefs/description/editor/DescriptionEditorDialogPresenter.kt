/*
 * Drives a bottom-sheet dialog for editing a story description and choosing an expiration option,
 * keeping edits in presenter state until the user confirms or dismisses. Construction pushes an
 * Initial state holding the option list derived from the experiment variant and its default
 * option. Attaching the view subscribes to both repositories, so their latest values become
 * SetUpComplete state and the snapshot a cancel restores. Text edits and option picks only replace
 * state, Done writes both values to the repositories, and dismiss pushes the snapshot back before
 * detaching. The repository subscription and back-press handling last from attach until the view
 * detaches.
 */
package tv.twitch.android.shared.creator.briefs.description.editor

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.StoryExpiration
import tv.twitch.android.shared.creator.briefs.data.models.getExpirationListFromExperimentVariant
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class DescriptionEditorDialogPresenter @Inject constructor(
    private val backPressManager: BackPressManager,
    private val tracker: DescriptionEditorDialogTracker,
    private val viewFactory: DescriptionEditorDialogViewDelegateFactory,
    private val storiesExperiment: StoriesExperiment,
    @Named("creatorBriefDescriptionRepository") private val creatorBriefDescriptionRepository: StateObserverRepository<String>,
    @Named("creatorBriefStoryExpirationRepository") private val storyExpirationRepository: StateObserverRepository<StoryExpiration>
) : RxPresenter<DescriptionEditorDialogPresenter.State, DescriptionEditorDialogViewDelegate>() {

    /**
     * Snapshot of the description that a dismiss restores; it stays empty until the description
     * repository emits.
     */
    private var initialText = ""
    /**
     * Set at construction to the experiment default, then replaced by each repository emission.
     */
    private var initialExpiration: StoryExpiration = StoryExpiration.FortyEightHours

    /**
     * Holds the combined repository subscription made in attach and disposed in onViewDetached.
     */
    private var disposable: Disposable = Disposables.empty()

    /**
     * shouldShowExpirationOptions runs last, so the Initial state with its option list exists
     * before withLatestFrom in the event and repository streams needs a state to pair with.
     */
    init {
        registerWithContainer(viewFactory)
        observeViewEvents()
        renderViewOnStateChange()
        shouldShowExpirationOptions()
    }

    /**
     * updateTextView is true only for repository values and cancel restores, and false when the
     * state mirrors typing or an option pick.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val descriptionText: String
        abstract val updateTextView: Boolean
        abstract val expiration: StoryExpiration
        abstract val expirationOptions: List<StoryExpiration>

        data class Initial(
            override val descriptionText: String,
            override val updateTextView: Boolean,
            override val expiration: StoryExpiration,
            override val expirationOptions: List<StoryExpiration>
            ) : State()

        data class SetUpComplete(
            override val descriptionText: String,
            override val updateTextView: Boolean,
            override val expiration: StoryExpiration,
            override val expirationOptions: List<StoryExpiration>
            ) : State()

        /**
         * While this is the current state, observeViewEvents ignores expiration picks.
         */
        data class UpdateAfterCancel(
            override val descriptionText: String,
            override val updateTextView: Boolean,
            override val expiration: StoryExpiration,
            override val expirationOptions: List<StoryExpiration>
            ) : State()
    }

    /**
     * combineLatest emits nothing until both repositories have emitted, then emits a pair on every
     * change; withLatestFrom adds the current state only to carry its option list forward.
     */
    private fun createRepositoryObserver() {
        val descriptionObservable = creatorBriefDescriptionRepository.dataObserver()
        val storyExpirationObservable = storyExpirationRepository.dataObserver()

        disposable = Flowable.combineLatest(descriptionObservable, storyExpirationObservable) { description, expiration ->
            Pair(description, expiration)
        }.withLatestFrom(stateObserver()) { pair, state ->
            Triple(pair.first, pair.second, state)
        }
            .subscribe {
                    (description, expiration, state) ->
                initialText = description
                // Each emission resets the cancel snapshot, so a later dismiss restores these
                // repository values, not the user's edits.
                initialExpiration = expiration
                pushState(
                    State.SetUpComplete(
                        descriptionText = description,
                        updateTextView = true,
                        expiration = expiration,
                        expirationOptions = state.expirationOptions
                    )
                )
            }
    }

    /**
     * Example: [A, B marked default, C] gives B; [A, B] with no default gives A; an empty list
     * gives FortyEightHours.
     */
    private fun getDefaultExpirationOption(expirationList: List<StoryExpiration>): StoryExpiration {
        if (expirationList.isEmpty()) {
            return StoryExpiration.FortyEightHours
        }
        return expirationList.firstOrNull { it.defaultOption } ?: expirationList[0]
    }

    private fun hide() {
        viewFactory.detach()
    }

    /**
     * Each event is paired with the latest state, so handlers read the in-progress edits rather
     * than the repositories.
     */
    private fun observeViewEvents() {
        directSubscribe(viewEventObserver().withLatestFromStateObserver()) { (viewEvent, state) ->
            when (viewEvent) {
                DescriptionEditorDialogViewDelegate.ViewEvent.DismissClicked -> onCancelClicked(state.expirationOptions)
                is DescriptionEditorDialogViewDelegate.ViewEvent.DoneClicked -> onDoneClicked(viewEvent.descriptionText, state.expiration)
                is DescriptionEditorDialogViewDelegate.ViewEvent.TextChanged -> onTextChanged(viewEvent.descriptionText, state.expiration, state.expirationOptions)
                is DescriptionEditorDialogViewDelegate.ViewEvent.ExpirationOptionSelected -> {
                    // After a dismiss, picks stay ignored until a text change or repository
                    // emission pushes SetUpComplete.
                    if (state !is State.UpdateAfterCancel)
                        onNewExpirationSelected(viewEvent.index, state)
                }
            }
        }
    }

    /**
     * Pushes the snapshot from the last repository emission, or the construction defaults if none
     * came, so the view drops unsaved edits before it is detached.
     */
    private fun onCancelClicked(expirationOptions: List<StoryExpiration>) {
        pushState(
            State.UpdateAfterCancel(
                descriptionText = initialText,
                updateTextView = true,
                expiration = initialExpiration,
                expirationOptions = expirationOptions
            )
        )
        hide()
    }

    /**
     * The caption is tracked only when the text differs from the snapshot, but both values are
     * pushed to the repositories even when unchanged.
     */
    private fun onDoneClicked(descriptionText: String, expiration: StoryExpiration) {
        if (descriptionText != initialText) {
            tracker.trackAddCaptionDone()
        }
        creatorBriefDescriptionRepository.pushUpdate(descriptionText)
        storyExpirationRepository.pushUpdate(expiration)
        hide()
    }

    /**
     * The index is a position in state.expirationOptions, and one outside that list throws;
     * updateTextView false leaves the typed text in place.
     */
    private fun onNewExpirationSelected(index: Int, state: State) {
        val newExpiration = state.expirationOptions[index]
        pushState(
            State.SetUpComplete(
                descriptionText = state.descriptionText,
                updateTextView = false,
                expiration = newExpiration,
                expirationOptions = state.expirationOptions
            )
        )
    }

    /**
     * Keeps the current expiration and options so typing does not reset an option already picked.
     */
    private fun onTextChanged(descriptionText: String, expiration: StoryExpiration, expirationOptions: List<StoryExpiration>) {
        pushState(
            State.SetUpComplete(descriptionText = descriptionText, updateTextView = false, expiration = expiration, expirationOptions = expirationOptions)
        )
    }

    /**
     * Builds the option list from the experiment variant, uses its default as the first cancel
     * snapshot, and pushes Initial with the still-empty initialText.
     */
    private fun shouldShowExpirationOptions() {
        val expirationList = getExpirationListFromExperimentVariant(storiesExperiment.storiesCustomExpirationVariant())
        initialExpiration = getDefaultExpirationOption(expirationList)
        pushState(
            State.Initial(
                descriptionText = initialText,
                updateTextView = false,
                expiration = initialExpiration,
                expirationOptions = expirationList
            )
        )
    }

    override fun onViewDetached() {
        super.onViewDetached()
        backPressManager.disableBackPressFor(this)

        // Ends the repository subscription so emissions no longer push state after the view is
        // gone.
        disposable.dispose()
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewFactory, bottomSheetViewDelegate, true)
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: DescriptionEditorDialogViewDelegate) {
        super.attach(viewDelegate)

        // Back press only detaches the view; unlike DismissClicked, it does not push
        // UpdateAfterCancel.
        backPressManager.enableBackPressFor(this) {
            hide()
        }

        // Subscribes on every attach, replacing the disposable reference held from any earlier
        // attach.
        createRepositoryObserver()
    }
}
