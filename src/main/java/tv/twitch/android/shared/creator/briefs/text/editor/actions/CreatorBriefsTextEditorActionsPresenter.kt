/*
 * Drives the text editor's style toolbar. Each tap is paired with the latest State and either
 * cycles a style value, which is sent out through the style event dispatcher, or opens or closes
 * one of two picker-list sub-presenters. State is written only by pushDefaultState and by events
 * from the dispatcher's eventObserver, never directly by the toggles. Both pickers share the
 * actions view's pickerListContainer, and opening one hides the other first.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.actions

import android.content.Context
import android.view.View
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.core.ui.kit.util.ColorUtil
import tv.twitch.android.shared.creator.briefs.text.editor.CreatorBriefsTextEditorStyleEventDispatcher
import tv.twitch.android.shared.creator.briefs.text.editor.CreatorBriefsTextEditorUtils
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.color.ColorPickerListPresenter
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.font.FontPickerListPresenter
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextStyle

class CreatorBriefsTextEditorActionsPresenter @Inject constructor(
    private val viewDelegateFactory: CreatorBriefsTextEditorActionsViewDelegateFactory,
    private val creatorBriefsTextEditorStyleEventDispatcher: CreatorBriefsTextEditorStyleEventDispatcher,
    private val colorListPresenter: ColorPickerListPresenter,
    private val fontListPresenter: FontPickerListPresenter,
    private val context: Context,
    private val colorUtil: ColorUtil,
) : RxPresenter<
        CreatorBriefsTextEditorActionsPresenter.State,
        CreatorBriefsTextEditorActionsViewDelegate>() {

    /**
     * textColorLabel is recomputed from textStyle.textColor each time a State is built, so the
     * label follows the current text color.
     */
    data class State(
        val textStyle: InteractiveTextStyle,
        val textColorLabel: Int?,
    ) : PresenterState, ViewDelegateState

    init {
        registerWithContainer(viewDelegateFactory)

        renderViewOnStateChange()

        observeViewEvents()

        observeStyleEvents()

        // withLatestFrom drops view events that arrive before stateObserver has emitted, so this
        // default state is what lets the first taps be handled.
        pushDefaultState()

        registerSubPresentersForLifecycleEvents(colorListPresenter, fontListPresenter)
    }

    private fun toggleTextBackground(state: State) {
        // Cycles the background from transparent to black, black to white, and white back to
        // transparent; any other value starts the cycle again at black.
        val textBackgroundColor = when (state.textStyle.textBackgroundColor) {
            R.color.transparent -> R.color.black
            R.color.black -> R.color.white
            R.color.white -> R.color.transparent
            else -> R.color.black
        }

        // Keep the text readable when it would match its new background
        val textColor = if (textBackgroundColor == state.textStyle.textColor) {
            // For example, white text on a black background: the next background is white, which
            // equals the text color, so the text becomes the inverted white.
            CreatorBriefsTextEditorUtils.invertColor(state.textStyle.textColor)
        } else {
            state.textStyle.textColor
        }

        val style = state.textStyle.copy(
            textBackgroundColor = textBackgroundColor,
            textColor = textColor,
        )

        // State is not changed here; it only changes when observeStyleEvents receives an event
        // from the dispatcher.
        creatorBriefsTextEditorStyleEventDispatcher.pushStyle(style)
    }

    private fun toggleTextAlignment(state: State) {
        // Cycles alignment through text start, text end and center, then back to start; any other
        // value moves to center.
        val textAlignment = when (state.textStyle.textAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START -> View.TEXT_ALIGNMENT_TEXT_END
            View.TEXT_ALIGNMENT_TEXT_END -> View.TEXT_ALIGNMENT_CENTER
            View.TEXT_ALIGNMENT_CENTER -> View.TEXT_ALIGNMENT_TEXT_START
            else -> View.TEXT_ALIGNMENT_CENTER
        }
        val style = state.textStyle.copy(
            textAlignment = textAlignment,
        )

        creatorBriefsTextEditorStyleEventDispatcher.pushStyle(style)
    }

    //
    // Internal
    //

    private fun hideSubPresenters() {
        colorListPresenter.hide()
        fontListPresenter.hide()
    }

    private fun observeStyleEvents() {
        directSubscribe(creatorBriefsTextEditorStyleEventDispatcher.eventObserver()) { event ->
            pushState(
                State(
                    textStyle = event.textStyle.copy(),
                    textColorLabel = colorUtil.getColorAccessibilityLabel(event.textStyle.textColor),
                ),
            )
        }
    }

    private fun observeViewEvents() {
        viewEventObserver()
            .withLatestFrom(stateObserver()) { event, state ->
                event to state
            }
            .directSubscribe { (event, state) ->
                when (event) {
                    CreatorBriefsTextEditorActions.AlignmentClicked -> toggleTextAlignment(state)
                    CreatorBriefsTextEditorActions.BackgroundClicked -> toggleTextBackground(state)
                    CreatorBriefsTextEditorActions.ColorClicked -> toggleColorList()
                    CreatorBriefsTextEditorActions.FontClicked -> toggleFontSelection()
                    CreatorBriefsTextEditorActions.MentionClicked -> toggleMentionSelection()
                    CreatorBriefsTextEditorActions.EmoteClicked -> {}
                }
            }
    }

    private fun pushDefaultState() {
        pushState(
            State(
                textStyle = InteractiveTextStyle.createDefault(context),
                textColorLabel = colorUtil.getColorAccessibilityLabel(InteractiveTextStyle.defaultTextColor),
            ),
        )
    }

    private fun toggleColorList() {
        // A second tap on color closes the open color list. Otherwise both lists are hidden first
        // so that only the color list shows in the shared container.
        if (colorListPresenter.isShown) {
            colorListPresenter.hide()
        } else {
            hideSubPresenters()
            colorListPresenter.show()
        }
    }

    private fun toggleFontSelection() {
        // Same toggle rule as the color list, applied to the font list.
        if (fontListPresenter.isShown) {
            fontListPresenter.hide()
        } else {
            hideSubPresenters()
            fontListPresenter.show()
        }
    }

    private fun toggleMentionSelection() {
    }

    fun hide() {
        // The pickers are hidden before the view is detached so neither stays open while the
        // toolbar is gone.
        hideSubPresenters()
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorBriefsTextEditorActionsViewDelegate) {
        super.attach(viewDelegate)

        // Both pickers render into this one container, which is why each toggle hides the other
        // list before showing its own.
        colorListPresenter.setViewDelegateContainer(viewDelegate.pickerListContainer)
        fontListPresenter.setViewDelegateContainer(viewDelegate.pickerListContainer)
    }
}
