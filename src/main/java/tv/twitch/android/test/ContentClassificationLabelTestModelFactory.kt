package tv.twitch.android.test

import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock

/**
 * Test data: one mature, required, unlocked label with minimum age 0.
 */
object ContentClassificationLabelTestModelFactory {
    private fun createMatureContentLabel() =
        ContentLabel(
            id = "MatureGame",
            name = "some localized name",
            description = "some localized description",
            isMaturityLabel = true,
            minimumAge = 0,
            isRequired = true,
            lockReason = ContentLabelLock.NotLocked
        )

    /**
     * Returns a new list each call, so tests cannot share mutated state.
     */
    fun createContentClassificationLabels() = listOf(
        createMatureContentLabel()
    )
}
