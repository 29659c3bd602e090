package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import androidx.compose.runtime.State

/**
 * Provides a reference to the function that returns the current marquee page index.
 */
private class MarqueeCenterItemIndexProvider(
    private val centerItemIndex: State<Int>
) : () -> Int {
    /**
     * Reads State.value on each call, so a reader in composition or snapshotFlow tracks changes to
     * the index.
     */
    override fun invoke(): Int {
        return centerItemIndex.value
    }
}
