/*
 * Provides test fixtures for content classification: a one-element list holding an enabled,
 * selectable, unlocked label with id "MatureGame" and placeholder localized text.
 */
package tv.twitch.android.test

import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock

object ContentClassificationLabelTestModelFactory {
    private fun createMatureContentLabel() =
        ContentLabel(
            id = "MatureGame",
            localizedName = "some localized name",
            localizedDescription = "some localized description",
            isEnabled = true,
            isSelectable = true,
            lock = ContentLabelLock.NotLocked
        )

    fun createContentClassificationLabels() = listOf(
        createMatureContentLabel()
    )
}
