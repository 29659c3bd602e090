/*
 * Checks the Tag extension functions on four fixed tags. It covers the two filters that split a
 * list into curated and freeform tags, whether a tag applies, and whether it is for subscribers
 * only.
 */
package tv.twitch.android.shared.tags

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag

class TagExtensionsTest {
    private val curated: Tag = CuratedTag("id1", name = "chill")
    /**
     * Same kind as curated but flagged automated, which the tests expect to make it not
     * applicable.
     */
    private val automated: Tag = CuratedTag("id2", name = "auto", isAutomated = true)
    /**
     * Differs from the first curated tag only in its sub-only flag.
     */
    private val subOnly: Tag = CuratedTag("id3", name = "subs", isSubOnlyLiveTag = true)
    private val freeform: Tag = FreeformTag("speedrun")

    @Test
    fun filtersSplitCuratedFromFreeformKeepingOrder() {
        val tags = listOf(curated, freeform, subOnly)
        // Both filters keep input order, and the sub-only tag still counts as curated.
        assertEquals(listOf(curated, subOnly), tags.filterGraffitiTags())
        assertEquals(listOf(freeform), tags.filterFreeformTags())
    }

    @Test
    fun curatedTagsFollowTheirOwnRuleAndFreeformTagsAlwaysApply() {
        assertTrue(curated.isApplicable())
        assertFalse(automated.isApplicable())
        // The freeform tag has no flags and still applies.
        assertTrue(freeform.isApplicable())
    }

    @Test
    fun onlyCuratedTagsCanBeSubOnly() {
        assertTrue(subOnly.isSubOnly())
        assertFalse(curated.isSubOnly())
        // A freeform tag is never sub-only, since it has no such flag to set.
        assertFalse(freeform.isSubOnly())
    }
}
