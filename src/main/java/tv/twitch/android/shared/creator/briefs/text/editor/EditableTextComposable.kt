/*
 * A composable editor that shows the view model's text in a BasicTextField and sizes its font to
 * fill the height of the surrounding box. On each composition it reads the view state and measures
 * the text one resize step larger to decide whether to grow. Otherwise it shrinks the size by
 * repeated measurement until the text fits, then writes the chosen size back to the view model in
 * pixels. User edits are cut to the maximum length and pushed to the view model, and a placeholder
 * appears while the state text is empty.
 */
package tv.twitch.android.shared.creator.briefs.text.editor

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextViewModel

/**
 * Vertical margin left free below the measured text height, used both when deciding to grow and
 * when shrinking.
 */
val FONT_SIZE_CHANGE_PADDING = 16.dp

/**
 * resizingTextFactor is divided by to grow and multiplied by to shrink, so a factor of 0.9 turns
 * 18sp into 20sp when growing and 20sp into 18sp when shrinking.
 */
@Composable
internal fun EditableTextField(
    viewModel: InteractiveTextViewModel,
    focusRequester: FocusRequester = FocusRequester(),
    maxTextLength: Int = 300,
    resizingTextFactor: Float = 0.9f,
) {
    val viewState by viewModel.textViewState.collectAsState()
    // Without keys, the field takes its text from the state only on first composition. Later state
    // text does not reset it, which keeps the field's own cursor and selection.
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = viewState.text,
            )
        )
    }
    val density = LocalDensity.current
    // The view state keeps sizes in pixels, so they are turned into sp here. Growth starts from
    // this size and takes at most one step per composition.
    val fontSize = with(density) { viewState.textSize.toSp() }
    val maxFontSize = with(density) { viewState.maxTextSize.toSp() }

    BoxWithConstraints {
        // Calculate optimal text size
        val width = with(density) { maxWidth.toPx() }.toInt()
        // These pixel bounds become the Paragraph constraints below, so measured heights wrap at
        // the box width.
        val height = with(density) { maxHeight.toPx() }.toInt()
        val font = viewState.font
        var textStyle = TextStyle(
            color = colorResource(id = viewState.textColor),
            fontSize = fontSize,
            fontWeight = font.fontWeight,
            fontStyle = font.fontStyle,
            fontFamily = font.fontFamily,
            background = colorResource(id = viewState.textBackground),
            textAlign = viewState.textAlignment
        )

        // Layout of the text one resizing step larger than the current size
        val increasedFontSizeParagraph = (@Composable {
            // The text is measured at the current size divided by the factor, giving the height it
            // would take after one growth step.
            Paragraph(
                text = viewState.text,
                style = textStyle.copy(fontSize = textStyle.fontSize / resizingTextFactor),
                constraints = Constraints(
                    maxWidth = width,
                    maxHeight = height
                ),
                density = LocalDensity.current,
                fontFamilyResolver = LocalFontFamilyResolver.current
            )
        })()

        with(LocalDensity.current) {
            // The text grows only if the larger layout plus padding fits and the current size is
            // under the maximum. With a maximum of 20sp and a current size of 19sp, it still grows
            // to about 21.1sp.
            if (increasedFontSizeParagraph.height.toDp() + FONT_SIZE_CHANGE_PADDING <= maxHeight &&
                textStyle.fontSize < maxFontSize
            ) {
                // Size is too small, increase it
                textStyle = textStyle.copy(fontSize = textStyle.fontSize / resizingTextFactor)
            } else {
                // Size is just right or too big, reduce it until it fits
                val decreasedFontSizeParagraph = @Composable {
                    // The lambda reads textStyle on each call, so every loop pass measures the
                    // latest reduced size.
                    Paragraph(
                        text = viewState.text,
                        style = textStyle,
                        constraints = Constraints(
                            maxWidth = width,
                            maxHeight = height
                        ),
                        density = LocalDensity.current,
                        fontFamilyResolver = LocalFontFamilyResolver.current
                    )
                }
                // The size is multiplied by the factor until the measured height plus padding is
                // no more than maxHeight. Text that already fits keeps its size.
                while (decreasedFontSizeParagraph().height.toDp() + FONT_SIZE_CHANGE_PADDING > maxHeight) {
                    textStyle = textStyle.copy(fontSize = textStyle.fontSize * resizingTextFactor)
                }
            }

            // The chosen size goes back to the view model in pixels, the unit it supplied.
            viewModel.textSize = with(density) { textStyle.fontSize.toPx() }
        }

        val textAlignment = viewState.textAlignment

        // Left, Right, Justify and any other alignment fall back to centring the field in the box.
        val boxAlign = when (textAlignment) {
            TextAlign.Center -> Alignment.Center
            TextAlign.Start -> Alignment.CenterStart
            TextAlign.End -> Alignment.CenterEnd
            else -> Alignment.Center
        }
        val modifier = Modifier
            .wrapContentSize(boxAlign)
            .align(boxAlign)
            .focusRequester(focusRequester)
        // The field shows its own value, while sizing measures viewState.text. Pasting 350
        // characters keeps the first 300 and passes that same cut text to the view model.
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = {
                val temp = it.text.take(maxTextLength)
                textFieldValue.value = it.copy(text = temp)
                viewModel.textValue = temp
            },
            modifier = modifier,
            textStyle = textStyle,
            cursorBrush = SolidColor(colorResource(R.color.twitch_purple))
        )

        // The placeholder uses the state's font size, not the adjusted style.
        if (viewState.text.isEmpty()) {
            Text(
                stringResource(StringsR.string.creator_briefs_edit_text_prompt),
                modifier = Modifier
                    .wrapContentSize(boxAlign)
                    .align(boxAlign),
                color = colorResource(id = R.color.opac_w_7),
                fontSize = fontSize,
                fontStyle = font.fontStyle,
                fontWeight = font.fontWeight,
                fontFamily = font.fontFamily,
                textAlign = textAlignment,
                overflow = TextOverflow.Visible
            )
        }

        // The Unit key makes this run only once while the composable stays composed. It puts the
        // cursor after the text present at that moment.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            // keep cursor at the end of text
            textFieldValue.value = TextFieldValue(
                text = textFieldValue.value.text,
                selection = TextRange(textFieldValue.value.text.length)
            )
        }

        // Focus is cleared on every composition in which the state flag is false, not only once.
        if (!viewState.shouldHaveFocus) {
            val focusManager = LocalFocusManager.current
            focusManager.clearFocus()
        }
    }
}
