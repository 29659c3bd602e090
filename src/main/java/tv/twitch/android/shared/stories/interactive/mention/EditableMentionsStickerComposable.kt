/*
 * Renders an editable mention sticker: a white pill holding a purple avatar circle, a mention icon
 * and a one-line text field. The field keeps its own text state and passes each edit out through
 * the callback. The incoming StateFlow supplies only the starting text and a focus flag. On first
 * composition the field takes focus and puts the cursor after any starting text. Whenever the
 * state says it should not have focus, focus is cleared.
 */
package tv.twitch.android.shared.stories.interactive.mention

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.StateFlow
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.shared.stories.interactive.text.Typography

@Composable
fun EditableMentionsStickerView(
    stateFlow: StateFlow<EditableMentionStickerState>,
    onTextChangedListener: (String) -> Unit
) {
    val marginSmall = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.margin_8)
    val marginMedium = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.margin_16)
    val smallPadding = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.space_0_5)

    // Unbounded wrapping measures the pill with no maximum size, so a long name widens the pill
    // past the parent's bounds instead of being squeezed. Because padding comes before background,
    // the white pill is inset by marginSmall on every side.
    Box(
        modifier = Modifier
            .wrapContentSize(unbounded = true)
            .padding(marginSmall)
            .background(
                color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.white),
                shape = CircleShape
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The minimum intrinsic height fixes the row at its tallest child's height. This gives
        // fillMaxHeight in MentionTag a finite height to fill, instead of stretching to the
        // parent.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(
                    start = marginSmall,
                    end = marginMedium,
                    top = smallPadding,
                    bottom = smallPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            UserAvatar()
            MentionTag()
            EditableUsernameText(stateFlow, onTextChangedListener)
        }
    }
}

@Composable
private fun EditableUsernameText(
    flow: StateFlow<EditableMentionStickerState>,
    onTextChanged: (String) -> Unit,
    requester: FocusRequester = FocusRequester()
) {
    // Each emission from the flow recomposes this function, so the focus check further down sees
    // the latest flag.
    val state = flow.collectAsState()

    // This is remembered without a key, so only the first state's text seeds the field; later text
    // in the flow does not overwrite what the user typed.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(state.value.text)) }

    val typography = Typography.RoobertRegular

    Box(
        modifier = Modifier.wrapContentSize(unbounded = true)
    ) {
        val textStyle = TextStyle(
            color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple),
            fontSize = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.subtitle_large_text_size).value.sp,
            fontWeight = typography.fontWeight,
            fontStyle = typography.fontStyle,
            fontFamily = typography.fontFamily
        )

        BasicTextField(
            value = textFieldValue,
            onValueChange = remember(onTextChanged) {
                { newText ->
                    // Input is capped at 25 characters
                    textFieldValue = newText.copy(
                        text = newText.text.take(25)
                    )
                    // The listener gets the truncated text. For example, pasting 30 characters
                    // stores and reports only the first 25.
                    onTextChanged(textFieldValue.text)
                }
            },
            modifier = Modifier
                .defaultMinSize(minWidth = Spaces.space4)
                .width(IntrinsicSize.Min)
                .focusRequester(requester),
            textStyle = textStyle,
            cursorBrush = SolidColor(colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple)),
            maxLines = 1
        )

        // The placeholder is drawn in the same Box at the top start, overlapping the empty field
        // at half opacity. It disappears as soon as one character is entered.
        if (textFieldValue.text.isEmpty()) {
            Text(
                text = stringResource(R.string.creator_briefs_editable_mentions_sticker),
                color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple),
                fontSize = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.subtitle_large_text_size).value.sp,
                fontStyle = typography.fontStyle,
                fontWeight = typography.fontWeight,
                fontFamily = typography.fontFamily,
                modifier = Modifier.alpha(0.5f),
                maxLines = 1
            )
        }

        // The Unit key runs this once each time the field enters composition. It moves the cursor
        // to the end of the starting text; for "abc" the selection becomes TextRange(3).
        LaunchedEffect(Unit) {
            requester.requestFocus()
            textFieldValue = TextFieldValue(
                text = textFieldValue.text,
                selection = TextRange(textFieldValue.text.length)
            )
        }

        // This runs during composition on every recomposition while the flag is false. Passing
        // true forces focus to clear even if the focused node would rather keep it.
        if (!state.value.shouldHaveFocus) {
            LocalFocusManager.current.clearFocus(true)
        }
    }
}

/**
 * Draws the mention icon tinted purple at small avatar size. It fills the row's intrinsic height
 * and sits at the bottom, lifted 2dp, so it lines up toward the text's lower edge rather than its
 * centre.
 */
@Composable
private fun MentionTag() {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.margin_8),
            ),
    ) {
        Image(
            painter = painterResource(id = tv.twitch.android.core.ui.kit.resources.R.drawable.mention),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 2.dp)
                .size(
                    dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.avatar_size_small)
                ),
            colorFilter = ColorFilter
                .tint(colorResource(tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple)),
        )
    }
}

/**
 * Draws a purple circle of the default avatar size as a backdrop, with the user icon tinted white
 * on top. Both are centred in a Box that wraps them, and the icon keeps its drawable's own size.
 */
@Composable
private fun UserAvatar() {
    val avatarSize = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.avatar_size_default)
    val circleColor = colorResource(tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple_5)
    Box(
        modifier = Modifier
            .wrapContentSize(align = Alignment.Center)
    ) {
        Canvas(
            modifier = Modifier
                .size(avatarSize)
                .align(Alignment.Center),
            onDraw = {
                drawCircle(color = circleColor)
            }
        )
        Image(
            painter = painterResource(id = tv.twitch.android.core.ui.kit.resources.R.drawable.user),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center),
            colorFilter = ColorFilter
                .tint(colorResource(tv.twitch.android.core.ui.kit.resources.R.color.white)),
        )
    }
}
