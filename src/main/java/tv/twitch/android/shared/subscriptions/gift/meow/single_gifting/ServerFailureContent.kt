package tv.twitch.android.shared.subscriptions.gift.meow.single_gifting

import androidx.compose.runtime.Composable
import tv.twitch.android.shared.meow.error.MeowError

/**
 * The error shown inside the gift dialog when the gift offers could not be loaded. It offers no
 * retry and wraps its content, since the dialog container sizes it.
 */
@Composable
internal fun ServerFailureContent() {
    MeowError(isFullLandscape = false, fillMaxSize = false)
}
