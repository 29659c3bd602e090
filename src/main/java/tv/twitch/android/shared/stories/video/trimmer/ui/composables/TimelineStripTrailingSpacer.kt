/*
 * Renders a blank lazy list item of endsSpacerDp width, producing the same output as
 * TimelineStripEndsSpacer.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class TimelineStripTrailingSpacer(private val endsSpacerDp: Dp) {
    @Composable
    fun LazyItemScope.invoke() {
        // Nothing is drawn here; only the width takes up space in the strip.
        Spacer(modifier = Modifier.width(endsSpacerDp))
    }
}
