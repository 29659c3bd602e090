/*
 * Fixed spacing scale in dp: steps of four up to 16, then steps of eight up to 40.
 */
package tv.twitch.android.core.ui.kit.compose.principles

import androidx.compose.ui.unit.dp

object Spaces {
    val space0 = 0.dp
    val space4 = 4.dp
    val space8 = 8.dp
    val space12 = 12.dp
    val space16 = 16.dp
    val space24 = 24.dp
    val space32 = 32.dp
    val space40 = 40.dp
}
