/*
 * Checks how the section adapter lays sections out as one flat list, with a header row followed by
 * items for each section. It covers how positions map back to sections, which headers span a grid
 * row, and the positions reported to RecyclerView observers when sections and items change.
 */
package tv.twitch.android.core.adapters

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwitchSectionAdapterTest {
    private fun item() = object : RecyclerAdapterItem {
        override fun getViewHolderResId() = 1
        override fun newViewHolderGenerator() = ViewHolderGenerator { object : AbstractTwitchRecyclerViewHolder(it) {} }
    }

    /**
     * Items that also provide an identifier can be found by removeItemByIdentifier.
     */
    private fun item(id: String) = object : RecyclerAdapterItem, AdapterItemIdProvider {
        override val itemIdentifier = id
        override fun getViewHolderResId() = 1
        override fun newViewHolderGenerator() = ViewHolderGenerator { object : AbstractTwitchRecyclerViewHolder(it) {} }
    }

    private fun section(headerMode: SectionHeaderDisplayConfig, size: Int) =
        ContentAdapterSection(HeaderConfig(headerMode), MutableList(size) { item() }, SpanCountStrategy.default)

    @Test
    fun positionsMapToTheirSectionAndHeadersSpanTheRowUnlessDrawnAsDecoration() {
        val withHeader = section(SectionHeaderDisplayConfig.ALWAYS_SHOW, 2)
        // This section's header is drawn as item decoration, though it still occupies a position.
        val decorated = section(SectionHeaderDisplayConfig.ALWAYS_SHOW, 1).apply { hasHeaderItemDecoration = true }
        val adapter = TwitchSectionAdapter().apply {
            addSection(withHeader)
            addSection(decorated)
        }

        // 5 = (header + 2 items) + (header + 1 item).
        assertEquals(5, adapter.itemCount)
        // Positions 0 to 2 belong to section 0 and 3 to 4 to section 1. Position 5 is past the end
        // and gives -1.
        assertEquals(listOf(0, 0, 0, 1, 1, -1), (0..5).map(adapter::getItemSectionIndexForItemIndex))
        // The first header spans the row and item 1 does not. Position 3 is a header, but being
        // decorated it does not span.
        assertTrue(adapter.isHeaderSpanSized(0))
        assertFalse(adapter.isHeaderSpanSized(1))
        assertTrue(adapter.isHeaderPosition(3))
        assertFalse(adapter.isHeaderSpanSized(3))
    }

    @Test
    fun insertsAndRemovalsAreReportedAtTheirAbsolutePositions() {
        // The adapter starts at positions 0 to 2, a header and two items.
        val adapter = TwitchSectionAdapter().apply { addSection(section(SectionHeaderDisplayConfig.ALWAYS_SHOW, 2)) }
        val reported = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { reported += "inserted $positionStart+$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { reported += "removed $positionStart+$itemCount" }
        })

        // a second section with a header after the first one's header and two items
        adapter.addSectionAt(
            ContentAdapterSection(HeaderConfig(SectionHeaderDisplayConfig.ALWAYS_SHOW), mutableListOf(item("a"), item("b")), SpanCountStrategy.default),
            1
        )
        // "b" sits after its section's header and "a"
        adapter.removeItemByIdentifier("b")

        // The new section's three rows are inserted at 3. "b" is at 3 + 2 = 5, so its removal is
        // reported as one row at 5.
        assertEquals(listOf("inserted 3+3", "removed 5+1"), reported)
    }
}
