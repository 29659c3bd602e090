/*
 * Renders a fixed-width blank item in a lazy timeline strip to pad its ends by endsSpacerDp.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class TimelineStripEndsSpacer(
    private val endsSpacerDp: Dp,
) {
    @Composable
    fun LazyItemScope.invoke() {
        // TimelineStripScrollCollector counts index 0 as endsSpacerDp wide, which matches this
        // spacer when it is the first item.
        Spacer(modifier = Modifier.width(endsSpacerDp))
    }
}
