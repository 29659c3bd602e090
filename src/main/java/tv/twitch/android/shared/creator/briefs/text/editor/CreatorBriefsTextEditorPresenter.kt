/*
 * Drives a full-screen editor for one InteractiveTextItem at a time. A request from the request
 * dispatcher creates or supplies an item and calls show, which loads its text and style into the
 * reused view model and inflates the view. attach then sets up the Compose field, the navigation
 * and actions sub-presenters, and back press handling. Done, submit and back only clear focus.
 * submitText writes the text back once the keyboard reports hidden, then resets the model and
 * hides the editor.
 */
package tv.twitch.android.shared.creator.briefs.text.editor

import android.content.Context

import javax.inject.Inject

import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorRequest
import tv.twitch.android.shared.creator.briefs.text.editor.actions.CreatorBriefsTextEditorActionsPresenter
import tv.twitch.android.shared.creator.briefs.text.editor.navigation.CreatorBriefsTextEditorNavigationEventDispatcher
import tv.twitch.android.shared.creator.briefs.text.editor.navigation.CreatorBriefsTextEditorNavigationPresenter
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextStyle
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextViewModel
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextViewState
import tv.twitch.android.util.KeyboardStateProvider

class CreatorBriefsTextEditorPresenter @Inject constructor(
    private val context: Context,
    private val navigationPresenter: CreatorBriefsTextEditorNavigationPresenter,
    private val actionsPresenter: CreatorBriefsTextEditorActionsPresenter,
    private val viewDelegateFactory: CreatorBriefsTextEditorViewDelegateFactory,
    private val textEditorEventDispatcher: SharedEventDispatcher<CreatorBriefTextEditorEvent>,
    private val textEditorRequestDispatcher: SharedEventDispatcher<CreatorBriefTextEditorRequest>,
    private val textEditorNavigationEventDispatcher: CreatorBriefsTextEditorNavigationEventDispatcher,
    private val creatorBriefsTextEditorStyleEventDispatcher: CreatorBriefsTextEditorStyleEventDispatcher,
    private val backPressManager: BackPressManager,
    private val keyboardUtil: KeyboardStateProvider,
    private val tracker: CreatorBriefsTextEditorTracker,
) : RxPresenter<CreatorBriefsTextEditorPresenter.State, CreatorBriefsTextEditorViewDelegate>() {

    /**
     * Holds the item under edit from show until submitText. It is null otherwise, and then
     * submitText writes nothing back.
     */
    private var editingTextItem: InteractiveTextItem? = null
    /**
     * A single model is kept for every edit. submitText resets it to the same xxxlarge size set
     * here instead of replacing it.
     */
    private var viewModel: InteractiveTextViewModel = InteractiveTextViewModel()
        .apply {
            maxTextSize = context.resources.getDimension(R.dimen.font_xxxlarge)
            textSize = context.resources.getDimension(R.dimen.font_xxxlarge)
        }

    private var viewDelegate: CreatorBriefsTextEditorViewDelegate? = null

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        observeSubmitClicked()
        observeTextEditorRequests()
        observeKeyboardVisibility()
        observeTextEditorNavigationEvents()
        observeTextEditorStyleEvents()
        // The sub-presenters follow this presenter's lifecycle, but their containers are set and
        // shown only in attach.
        registerSubPresentersForLifecycleEvents(navigationPresenter, actionsPresenter)
    }

    /**
     * Undoes what attach sets up: it detaches the inflated view and hides both sub-presenters.
     */
    fun hide() {
        viewDelegateFactory.detach()
        navigationPresenter.hide()
        actionsPresenter.hide()
    }

    override fun attach(viewDelegate: CreatorBriefsTextEditorViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate

        // setup editable text view
        setTextView(viewDelegate)

        // setup subpresenters
        navigationPresenter.setViewDelegateContainer(viewDelegate.navigationContainer).also {
            navigationPresenter.show()
        }
        actionsPresenter.setViewDelegateContainer(viewDelegate.actionsContainer).also {
            actionsPresenter.show()
        }

        // Paired with TextEditorHidden in onViewDetached.
        textEditorEventDispatcher.pushUpdate(CreatorBriefTextEditorEvent.TextEditorShown)

        // Take the item being edited out of its parent while the editor is shown.
        editingTextItem?.removeFromParent()

        // Back only clears focus through closeEditor. The handler is removed again in
        // onViewDetached.
        backPressManager.enableBackPressFor(this) {
            closeEditor()
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()

        textEditorEventDispatcher.pushUpdate(CreatorBriefTextEditorEvent.TextEditorHidden)

        backPressManager.disableBackPressFor(this)
    }

    /**
     * Used for both new and existing items. Text and style reach the view model before the view is
     * inflated.
     */
    fun show(interactiveTextItem: InteractiveTextItem) {
        editingTextItem = interactiveTextItem

        viewModel.textValue = interactiveTextItem.toString()
        viewModel.focused = true
        // A copy is pushed, so the style observer gives the item this new object and the view
        // model a further copy of it.
        creatorBriefsTextEditorStyleEventDispatcher.pushStyle(interactiveTextItem.style.copy())

        this.viewDelegateFactory.inflate()
    }

    /**
     * Does not submit anything itself. Submission waits until the keyboard state reports hidden.
     */
    private fun closeEditor() {
        viewModel.focused = false
    }

    /**
     * distinctUntilChanged lets only a change in keyboard state through, so a repeated hidden
     * state does not submit twice.
     */
    private fun observeKeyboardVisibility() {
        keyboardUtil.keyboardStateObserver()
            .distinctUntilChanged()
            .directSubscribe {
                if (!it.isVisible) submitText()
            }
    }

    private fun observeSubmitClicked() {
        viewEventObserver()
            .ofType(CreatorBriefsTextEditorViewDelegate.Event.SubmitClicked::class.java)
            .directSubscribe {
                closeEditor()
            }
    }

    /**
     * Done follows the same path as submit and back: focus is cleared and the keyboard handler
     * submits.
     */
    private fun observeTextEditorNavigationEvents() {
        textEditorNavigationEventDispatcher.eventObserver().directSubscribe {
            when (it) {
                CreatorBriefsTextEditorNavigationEventDispatcher.CreatorBriefsTextEditorNavigationEvent.DoneClicked -> {
                    closeEditor()
                }
            }
        }
    }

    /**
     * A new request builds a fresh item at the given location. An edit request reuses the supplied
     * item, so its current text is loaded.
     */
    private fun observeTextEditorRequests() {
        textEditorRequestDispatcher.dataObserver().directSubscribe {
            when (it) {
                is CreatorBriefTextEditorRequest.RequestNewTextEditor -> show(
                    InteractiveTextItem.create(
                        context,
                        it.location
                    )
                )

                is CreatorBriefTextEditorRequest.RequestEditTextEditor -> show(it.interactiveText)
            }
        }
    }

    private fun observeTextEditorStyleEvents() {
        creatorBriefsTextEditorStyleEventDispatcher.eventObserver().directSubscribe {
            // The item and the view model end up with separate style objects, so the field can
            // restyle live without the two sharing one instance.
            editingTextItem?.style = it.textStyle

            // new style to update editable text in real time
            viewModel.style = it.textStyle.copy()
        }
    }

    /**
     * The field is bound to the same view model whose textViewState submitText reads.
     */
    private fun setTextView(viewDelegate: CreatorBriefsTextEditorViewDelegate) {
        viewDelegate.composeView.apply {
            setContent {
                EditableTextField(viewModel = viewModel)
            }
        }
    }

    /**
     * For example, with text "Hi" the item gets that text plus the width, height and size from the
     * view state, an add-text event is tracked, and NewTextSubmitted is pushed. With empty text
     * none of these happen.
     */
    private fun submitText() {
        val text = (viewModel.textViewState.value as InteractiveTextViewState).text
        if (text.isNotEmpty()) {
            val state = viewModel.textViewState.value as InteractiveTextViewState
            editingTextItem?.let { item ->
                item.setText(state.text, state.width, state.height, state.textSize)
                tracker.trackAddText()
                textEditorEventDispatcher.pushUpdate(CreatorBriefTextEditorEvent.NewTextSubmitted(item))
            }
        }

        // This cleanup runs whether or not text was submitted: the reference is dropped, the model
        // is reset, the default style is pushed, and the editor hides.
        editingTextItem = null
        viewModel.reset(context.resources.getDimension(R.dimen.font_xxxlarge))
        pushState(
            State(InteractiveTextStyle.createDefault(context))
        )

        hide()
    }

    /**
     * Carries only the text style. submitText pushes the default style after each edit.
     */
    data class State(
        val textStyle: InteractiveTextStyle,
    ) : PresenterState, ViewDelegateState
}
