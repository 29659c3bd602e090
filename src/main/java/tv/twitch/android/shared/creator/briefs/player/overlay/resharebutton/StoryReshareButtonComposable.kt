/*
 * Renders a white, pill-shaped button with an icon and the reshare call-to-action label, or emits
 * nothing at all when hidden. Taps go to the caller's callback. Visibility and click handling both
 * come from the caller, so the composable keeps no state of its own.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.resharebutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.typography.BodySemibold
import tv.twitch.android.core.ui.kit.resources.R

@Composable
fun StoryReshareButtonComposable(
    isVisible: Boolean,
    onStoryReshareButtonClicked: () -> Unit
) {
    // When isVisible is false, no UI is emitted, so the button takes up no layout space instead of
    // sitting there invisibly.
    if (isVisible) {
        val contentColor = colorResource(R.color.hinted_grey_1)
        val backgroundColor = colorResource(R.color.white)
        // wrapContentSize sizes the button to its content and pins it to the start-centre of the
        // space the parent gives. The padding comes before the button's own background, so it
        // spaces the button from its surroundings.
        val modifier = Modifier
            .wrapContentSize(Alignment.CenterStart)
            .padding(horizontal = Spaces.space12, vertical = Spaces.space8)
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
        Button(
            onClick = { onStoryReshareButtonClicked() },
            modifier = modifier,
            shape = CircleShape,
            colors = colors
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With a null contentDescription, accessibility services rely on the neighbouring
                // text label alone.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.format_round_robin),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Spaces.space4)
                )
                // The label gets contentColor explicitly, the same grey the button passes to the
                // icon.
                BodySemibold(
                    text = stringResource(tv.twitch.android.core.strings.R.string.stories_reshare_cta),
                    color = contentColor
                )
            }
        }
    }
}
