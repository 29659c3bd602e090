/*
 * Runs the overlay that edits a mention sticker. show() stores the sticker, asks for focus and
 * calls inflate() on the factory. attach() then puts the two sub-presenters into their containers,
 * removes the sticker from its parent, turns on back handling and renders a composable bound to
 * the text state. Typed text passes through an event dispatcher and is debounced before it reaches
 * the search input repository. A channel from the selected-mention repository is written into the
 * sticker and sent to the text editor. Cancel events, a hidden keyboard and a selection all reset
 * the state. hide() and onViewDetached undo what attach set up.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent
import tv.twitch.android.shared.stories.interactive.mention.EditableMentionStickerState
import tv.twitch.android.shared.stories.interactive.mention.EditableMentionsStickerView
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.util.KeyboardStateProvider

class CreatorBriefsMentionsStickerEditorPresenter @Inject constructor(
    private val backPressManager: BackPressManager,
    private val keyboardUtil: KeyboardStateProvider,
    private val textEditorEventDispatcher: SharedEventDispatcher<CreatorBriefTextEditorEvent>,
    private val viewDelegateFactory: CreatorBriefsMentionsStickerEditorViewDelegateFactory,
    private val mentionsSearchResultsPresenter: CreatorBriefsMentionsSearchResultsPresenter,
    private val navigationPresenter: CreatorBriefsMentionsEditorNavigationPresenter,
    private val navigationEventDispatcher: CreatorBriefsMentionsEditorNavigationEventDispatcher,
    private val tracker: CreatorBriefsMentionsStickerEditorTracker,
    @Named("mentionsSearchInput") private val mentionsSearchInputRepository: StateObserverRepository<String>,
    @Named("selectedMention") private val selectedMentionRepository: StateObserverRepository<ChannelModel>
) : RxPresenter<PresenterState, CreatorBriefsMentionsStickerEditorViewDelegate>() {

    /**
     * Sticker being edited, set by show() and cleared by closeEditor. While it is null, a selected
     * mention is not applied or submitted, but the state is still reset.
     */
    private var editableMentionsStickerItem: InteractiveMentionStickerItem? = null
    /**
     * Backing state for the composable. show() sets shouldHaveFocus to true, and closeEditor sets
     * it to false and empties the text.
     */
    private val _textViewState = MutableStateFlow(EditableMentionStickerState())
    private val textViewState: StateFlow<EditableMentionStickerState> = _textViewState.asStateFlow()

    /**
     * Carries the composable's text callback into Rx so observeTextInput can debounce it.
     */
    private val textChangeEventDispatcher = EventDispatcher<String>()
    private val onTextChangedListener = { text: String ->
        textChangeEventDispatcher.pushEvent(text)
    }

    /**
     * All four subscriptions start at construction, before any view is attached.
     */
    init {
        registerWithContainer(viewDelegateFactory)
        registerSubPresentersForLifecycleEvents(
            mentionsSearchResultsPresenter,
            navigationPresenter
        )
        observeTextInput()
        observeMentionSelection()
        observeKeyboardVisibility()
        observeCancel()
    }

    /**
     * Writes the channel's id, display name and avatar into the pending sticker, then submits it
     * to the text editor as NewMentionsStickerSubmitted and tracks the add. closeEditor runs
     * afterwards, so the reference is cleared only once the submission has been pushed.
     */
    private fun addMentionsSticker(channelModel: ChannelModel) {
        editableMentionsStickerItem?.apply {
            setMention(
                userId = channelModel.id,
                username = channelModel.displayName,
                avatarUrl = channelModel.profileImageUrl
            )
            textEditorEventDispatcher.pushUpdate(
                CreatorBriefTextEditorEvent.NewMentionsStickerSubmitted(this)
            )
            tracker.trackAddMention()
        }

        closeEditor()
    }

    /**
     * Resets the state without hiding the view; observeKeyboardVisibility calls hide() itself.
     * Emptying the text here means the next show(), which only sets focus, starts with no text.
     */
    private fun closeEditor() {
        editableMentionsStickerItem = null
        _textViewState.update {
            it.copy(shouldHaveFocus = false, text = "")
        }
    }

    // Waits for typing to pause before emitting, then delivers on the main thread
    private fun <T> Flowable<T>.debounce(): Flowable<T> {
        // Example: if "a", "ab" and "abc" arrive less than 500 ms apart, only "abc" is emitted,
        // 500 ms after the last one, and it is delivered on the main thread.
        return debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun observeCancel() {
        // A cancel comes either from a tap on the view's contents wrapper or from the navigation
        // dispatcher. Both only reset the state; neither hides the view here.
        val cancelEventFlowable = Flowable.merge(
            viewEventObserver().ofType(CreatorBriefsMentionsStickerEditorViewDelegate.ViewEvent.Cancel::class.java),
            navigationEventDispatcher.eventObserver().ofType(CreatorBriefsMentionsEditorNavigationEvent.Cancel::class.java)
        )
        cancelEventFlowable.directSubscribe(onNext = {
            closeEditor()
        })
    }

    /**
     * distinctUntilChanged drops repeated equal states, so the close and hide run only when the
     * state changes to not visible.
     */
    private fun observeKeyboardVisibility() {
        keyboardUtil.keyboardStateObserver()
            .distinctUntilChanged()
            .filter { !it.isVisible }
            .directSubscribe(
                onNext = {
                    closeEditor()
                    hide()
                }
            )
    }

    /**
     * Every channel pushed to the repository completes an edit, including when no sticker is
     * pending.
     */
    private fun observeMentionSelection() {
        selectedMentionRepository.dataObserver().directSubscribe(
            onNext = {
                addMentionsSticker(it)
            }
        )
    }

    /**
     * Only debounced text reaches the search input repository, so searches follow pauses in typing
     * rather than every keystroke.
     */
    private fun observeTextInput() {
        textChangeEventDispatcher.eventObserver().debounce().directSubscribe(
            onNext = {
                mentionsSearchInputRepository.pushUpdate(it)
            }
        )
    }

    /**
     * Detaches this view, then hides both sub-presenters. attach() also registers it as the
     * back-press handler.
     */
    fun hide() {
        viewDelegateFactory.detach()
        mentionsSearchResultsPresenter.hide()
        navigationPresenter.hide()
    }

    /**
     * Undoes attach: announces TextEditorHidden and turns off the back handling that attach
     * enabled.
     */
    override fun onViewDetached() {
        super.onViewDetached()

        textEditorEventDispatcher.pushUpdate(CreatorBriefTextEditorEvent.TextEditorHidden)
        backPressManager.disableBackPressFor(this)
    }

    fun show(interactiveMentionsSticker: InteractiveMentionStickerItem) {
        // Focus is requested before inflate(), so the composable's first state already asks for
        // focus.
        _textViewState.update {
            it.copy(shouldHaveFocus = true)
        }

        editableMentionsStickerItem = interactiveMentionsSticker
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorBriefsMentionsStickerEditorViewDelegate) {
        super.attach(viewDelegate)
        // Both containers are set before navigationPresenter.show() runs.
        mentionsSearchResultsPresenter.setViewDelegateContainer(viewDelegate.mentionsSearchResultsContainer)
        navigationPresenter.apply {
            setViewDelegateContainer(viewDelegate.navigationContainer)
            show()
        }

        textEditorEventDispatcher.pushUpdate(CreatorBriefTextEditorEvent.TextEditorShown)
        // Detaches the sticker being edited from its current parent.
        editableMentionsStickerItem?.let {
            it.removeFromParent()
        }

        // Back press calls hide(); onViewDetached disables this again.
        backPressManager.enableBackPressFor(this) { hide() }

        // The composable reads textViewState and reports each text change through
        // onTextChangedListener.
        viewDelegate.mentionStickerContainer.setContent {
            EditableMentionsStickerView(
                stateFlow = textViewState,
                onTextChangedListener = onTextChangedListener
            )
        }
    }
}
