/*
 * Draws a pill-shaped white reshare button with an icon and a localized label, or draws nothing
 * when isVisible is false. Clicks go to the caller's callback, which decides what resharing does.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.resharebutton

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
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.typography.BodySemibold
import tv.twitch.android.core.ui.kit.resources.R as KitR

@Composable
fun StoryReshareButtonComposable(
    isVisible: Boolean,
    onStoryReshareButtonClicked: () -> Unit
) {
    // When hidden, the whole button and its padding are left out of composition, so no space is
    // reserved for it.
    if (isVisible) {
        // This grey is the button's content color, which tints the icon, and is also passed to the
        // label as its text color.
        val contentColor = colorResource(KitR.color.hinted_grey_1)
        val backgroundColor = colorResource(KitR.color.white)
        // Wraps to content size anchored at the start; the padding sits outside the button's shape
        // and background.
        val modifier = Modifier
            .wrapContentSize(Alignment.CenterStart)
            .padding(horizontal = Spaces.space12, vertical = Spaces.space8)
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
        // CircleShape fully rounds the ends, giving a pill on a button that is wider than tall.
        val buttonShape = CircleShape
        Button(
            onClick = { onStoryReshareButtonClicked() },
            modifier = modifier,
            shape = buttonShape,
            colors = buttonColors
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // contentDescription is null, so accessibility services announce only the label
                // text.
                Icon(
                    imageVector = ImageVector.vectorResource(KitR.drawable.format_round_robin),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        end = Spaces.space4,
                    )
                )
                BodySemibold(
                    text = stringResource(R.string.stories_reshare_cta),
                    color = contentColor
                )
            }
        }
    }
}
