/*
 * Shows an indeterminate circular progress spinner in the twitch_purple color resource, centered
 * in a column.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.single_gifting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import tv.twitch.android.core.ui.kit.resources.R

@Composable
internal fun StandardGiftPageLoading(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.twitch_purple)
        )
    }
}
