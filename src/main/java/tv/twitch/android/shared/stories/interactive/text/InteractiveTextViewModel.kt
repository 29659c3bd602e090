/*
 * Holds the editable state of an interactive text element in one MutableStateFlow and publishes it
 * read-only as textViewState. Each setter changes only its own fields through update, which copies
 * the current state, so observers always get a whole immutable snapshot. The style setter turns
 * Android font resource ids and View alignment ints into the Compose-side Typography and TextAlign
 * before storing them. reset restores the defaults and takes the starting size, which becomes both
 * the current and the maximum text size.
 */
package tv.twitch.android.shared.stories.interactive.text

import android.graphics.RectF
import android.view.View
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tv.twitch.android.core.resources.R.font
import tv.twitch.android.core.ui.kit.resources.R.color

class InteractiveTextViewModel {
    private val _textViewState = MutableStateFlow(InteractiveTextViewState())
    val textViewState = _textViewState.asStateFlow()

    var removablePadding = RectF(0f, 0f, 0f, 0f)
        private set


    /**
     * Font resource ids not listed here fall back to RoobertBold, the same font that reset and the
     * state defaults use.
     */
    private fun fontResToTypography(fontResId: Int): Typography {
        return when (fontResId) {
            font.roobert_regularitalic -> Typography.RoobertItalic
            font.roobert_regular -> Typography.RoobertRegular
            font.inter_regular -> Typography.InterRegular
            font.inter_regularitalic -> Typography.InterItalic
            font.crimsonpro_regular -> Typography.CrimsonProRegular
            font.crimsonpro_bold -> Typography.CrimsonProBold
            font.spacemono_regular -> Typography.SpaceMonoRegular
            font.spacemono_bold -> Typography.SpaceMonoBold
            font.architectsdaughter_regular -> Typography.ArchitectsDaughterRegular
            font.bebasneue_regular -> Typography.BebasNeueRegular
            else -> Typography.RoobertBold
        }
    }

    /**
     * Only TEXT_START and TEXT_END get their own mappings; every other View constant, such as
     * TEXT_ALIGNMENT_VIEW_START, becomes Center.
     */
    private fun viewTextAlignmentToTextAlign(viewTextAlignment: Int): TextAlign {
        return when (viewTextAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START -> TextAlign.Start
            View.TEXT_ALIGNMENT_TEXT_END -> TextAlign.End
            else -> TextAlign.Center
        }
    }


    /**
     * Sets text and dimensions to empty and zero and drops focus, unlike a fresh state, whose
     * shouldHaveFocus defaults to true. For example, reset(24f) leaves both maxTextSize and
     * textSize at 24f.
     */
    fun reset(size: Float) {
        _textViewState.update { it.copy(
            text = "",
            width = 0,
            height = 0,
            maxTextSize = size,
            textSize = size,
            font = Typography.RoobertBold,
            textAlignment = TextAlign.Center,
            textColor = color.white,
            textBackground = color.transparent,
            shouldHaveFocus = false,
        ) }
    }

    var focused: Boolean
        get() = _textViewState.value.shouldHaveFocus
        set(focused) {
            _textViewState.update { it.copy(shouldHaveFocus = focused) }
        }

    var maxTextSize: Float
        get() = _textViewState.value.maxTextSize
        set(maxSize) {
            _textViewState.update { it.copy(maxTextSize = maxSize) }
        }

    /**
     * The raw style stays in the backing field, so the getter returns the ints as they were given,
     * while the state receives only their converted forms.
     */
    var style: InteractiveTextStyle = InteractiveTextStyle()
        set(style) {
        field = style
        _textViewState.update {
            it.copy(
                font = fontResToTypography(style.textFont),
                textAlignment = viewTextAlignmentToTextAlign(style.textAlignment),
                textColor = style.textColor,
                textBackground = style.textBackgroundColor
            )
        }
    }

    /**
     * Writes the text, its size and its measured dimensions in one update, so observers never see
     * new text paired with old dimensions.
     */
    fun setText(text: String, width: Int, height: Int, textSize: Float) {
        _textViewState.update { it.copy(
            text = text,
            width = width,
            height = height,
            textSize = textSize
        ) }
    }

    var textSize: Float
        get() = _textViewState.value.textSize
        set(textSize) {
            _textViewState.update { it.copy(textSize = textSize) }
        }

    var textValue: String
        get() = _textViewState.value.text
        set(text) {
            _textViewState.update { it.copy(text = text) }
        }
}
