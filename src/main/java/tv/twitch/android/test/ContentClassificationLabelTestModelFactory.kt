package tv.twitch.android.test

import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock

/**
 * Test data: one mature label, applied and required (not selectable), unlocked.
 */
object ContentClassificationLabelTestModelFactory {
    private fun createMatureContentLabel() =
        ContentLabel(
            id = "MatureGame",
            localizedName = "some localized name",
            localizedDescription = "some localized description",
            isEnabled = true,
            isSelectable = false,
            lock = ContentLabelLock.NotLocked
        )

    /**
     * Returns a new list each call, so tests cannot share mutated state.
     */
    fun createContentClassificationLabels() = listOf(
        createMatureContentLabel()
    )
}
