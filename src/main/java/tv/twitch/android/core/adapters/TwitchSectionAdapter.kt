/*
 * The adapter flattens an ordered list of sections into one run of RecyclerView positions, with
 * each section taking sizeWithHeader() slots and its header slot first when it has one.
 * sectionList holds the order and drives every position calculation, while sectionMap only indexes
 * keyed sections for lookups, appends and clears. sectionForPosition finds a section from running
 * totals, firstPositionForSection gives that section's start, and getPositionWithinSection
 * subtracts the start plus any header slot. Removing or clearing sections from sectionList leaves
 * their sectionMap entries in place.
 */
package tv.twitch.android.core.adapters

import javax.inject.Inject

/**
 * Adapter that groups its items into sections, optionally registered under a key.
 */
class TwitchSectionAdapter @Inject constructor(scrolledBackHelper: ScrolledBackHelper) : AbstractTwitchRecyclerViewAdapter(scrolledBackHelper) {

    /**
     * Secondary constructor for callers outside injection, supplying a fresh ScrolledBackHelper.
     */
    constructor() : this(ScrolledBackHelper())

    /**
     * Display order of sections; every position lookup walks this list from the front.
     */
    private val sectionList = mutableListOf<RecyclerAdapterSection>()
    /**
     * Keyed index into sections added through addContentSection; an entry is written even when the
     * insert into sectionList is declined.
     */
    private val sectionMap = mutableMapOf<String, RecyclerAdapterSection>()

    /**
     * Sums sizeWithHeader over all sections, header slots included; walking back to front does not
     * change the sum.
     */
    override fun getItemCount(): Int {
        var result = 0
        if (sectionList.isEmpty()) {
            return result
        }
        val listIterator = sectionList.listIterator(sectionList.size)
        while (listIterator.hasPrevious()) {
            result += listIterator.previous().sizeWithHeader()
        }
        return result
    }

    override fun getItemAtPosition(position: Int): RecyclerAdapterItem? {
        return getItemAtPositionInternal(position)
    }

    override fun getContentItemAtPosition(position: Int): RecyclerAdapterItem? {
        // Unlike getItemAtPosition, which returns the section itself for a header slot, this
        // returns null there.
        return getItemAtPositionInternal(position, contentOnly = true)
    }

    fun addContentSection(
        key: String,
        items: List<RecyclerAdapterItem>? = null,
        config: HeaderConfig? = null,
        spanCountStrategy: SpanCountStrategy = SpanCountStrategy.default,
        position: Int = -1
    ) {
        // Without a config the section never shows a header, so its slots are only its items.
        val headerConfig = config ?: HeaderConfig(SectionHeaderDisplayConfig.NEVER_SHOW)
        // Copies the items into a new list, so later appends do not touch the caller's list.
        val itemList = items?.toMutableList() ?: mutableListOf()
        val contentSection = ContentAdapterSection(headerConfig, itemList, spanCountStrategy)
        // A negative position (the default -1) appends at the end; otherwise the section is
        // inserted at that section index.
        addListBackedSection(key, contentSection, position)
    }

    fun addContentSections(sections: Map<String, CharSequence>, headerStyle: SectionHeaderStyle) {
        // Each entry becomes an empty keyed section whose header shows only once it has content,
        // appended in the map's iteration order.
        sections.forEach { (name, title) ->
            addContentSection(
                key = name,
                config = HeaderConfig(
                    headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                    titleText = title,
                    headerStyle = headerStyle
                )
            )
        }
    }

    fun addHorizontalSection(
        sectionTitle: CharSequence?,
        horizontalListRecyclerItem: HorizontalListRecyclerItem,
        headerMode: SectionHeaderDisplayConfig = SectionHeaderDisplayConfig.IF_CONTENT,
        headerStyle: SectionHeaderStyle = SectionHeaderStyle.CLASSIC,
        spanCountStrategy: SpanCountStrategy = SpanCountStrategy.default,
    ) {
        val config = HeaderConfig(
            headerMode = headerMode,
            titleText = sectionTitle,
            headerStyle = headerStyle
        )
        val contentSection = ContentAdapterSection(
            config,
            mutableListOf<RecyclerAdapterItem>(horizontalListRecyclerItem),
            spanCountStrategy
        )
        // The horizontal list is the single item of an unkeyed section, so key-based methods
        // cannot reach it.
        addSection(contentSection)
    }

    fun addItemToSectionWithKey(key: String, item: RecyclerAdapterItem) {
        // Unknown keys are ignored without any notification.
        sectionMap[key]?.appendItems(listOf(item))
    }

    fun addItemsToSectionWithKey(key: String, items: List<RecyclerAdapterItem>) {
        sectionMap[key]?.appendItems(items)
    }

    fun addItemsToTopOfSectionWithKey(key: String, items: List<RecyclerAdapterItem>) {
        sectionMap[key]?.addItemsToTop(items)
    }

    fun addSection(section: RecyclerAdapterSection) {
        // The count is read before adding, so the inserted range starts at the old end; with 5
        // slots and a section of 3 items plus a header, slots 5 to 8 are announced.
        val previousSize = itemCount
        sectionList.add(section)
        section.adapter = this
        notifyItemRangeInserted(previousSize, section.sizeWithHeader())
    }

    fun addSectionAt(section: RecyclerAdapterSection, position: Int) {
        // A section already present or an index outside 0..size is rejected with no notification.
        if (!contains(section) && (position in 0..sectionList.size)) {
            sectionList.add(position, section)
            section.adapter = this
            // The notify start is the absolute position of the section's first slot.
            notifyItemRangeInserted(firstPositionForSection(section), section.sizeWithHeader())
        }
    }

    fun addSectionIfNotAdded(section: RecyclerAdapterSection) {
        if (!contains(section)) {
            addSection(section)
        }
    }

    fun clearAllContentSections() {
        // Empties only keyed sections, keeping them in both collections, then refreshes
        // everything.
        sectionMap.values.forEach { it.clear() }
        notifyDataSetChanged()
    }

    fun clearSection(key: String) {
        sectionMap[key]?.clear()
        notifyDataSetChanged()
    }

    fun clearSections() {
        // Drops every section from the list but leaves their adapter references and sectionMap
        // entries as they are.
        sectionList.clear()
        notifyDataSetChanged()
    }

    fun contains(section: RecyclerAdapterSection?) = section in sectionList

    fun didInsertInSection(section: RecyclerAdapterSection, position: Int, count: Int) {
        // just notify data set changed
        if (sectionList.contains(section) && count != 0) {
            notifyDataSetChanged()
        }
    }

    fun didRemoveFromSection(section: RecyclerAdapterSection, position: Int, count: Int) {
        // just notify data set changed
        if (sectionList.contains(section) && count != 0) {
            notifyDataSetChanged()
        }
    }

    fun doAnySectionsHaveContent(): Boolean {
        // Looks only at keyed sections; unkeyed ones, such as horizontal sections, are ignored.
        return sectionMap.values.any { it.adapterItems.isNotEmpty() }
    }

    fun doAnySectionsHaveContent(keys: List<String>): Boolean {
        // Unknown keys are skipped; an empty key list gives false.
        return keys.mapNotNull { key -> sectionMap[key]?.adapterItems }.any { it.isNotEmpty() }
    }

    fun firstPositionForSection(section: RecyclerAdapterSection?): Int {
        // Sums the sizes of the sections ahead of the given one; with sizes 3 and 4 the second
        // starts at 3. An absent or null section yields -1.
        var result = 0
        for (sect in sectionList) {
            if (sect == section) {
                return result
            }
            result += sect.sizeWithHeader()
        }
        return -1
    }

    fun getItemCountForSection(key: String): Int {
        return sectionMap[key]?.adapterItems?.size ?: 0
    }

    fun getPositionWithinSection(position: Int): Int {
        val section = sectionForPosition(position)
        if (section != null) {
            // Subtracts the section start and one more for a header, so a header slot gives -1; a
            // section starting at 3 with a header maps position 4 to 0.
            var pos = position - firstPositionForSection(section)
            if (section.hasHeader()) {
                pos--
            }
            return pos
        }
        return -1
    }

    fun getSectionWithKey(key: String): RecyclerAdapterSection? = sectionMap[key]

    val sections: List<RecyclerAdapterSection>
        get() = sectionList.toList()

    /**
     * Index in [sections] of the section holding the adapter position, or -1 past the end.
     */
    fun getItemSectionIndexForItemIndex(position: Int): Int {
        return sectionForPosition(position)?.let(sectionList::indexOf) ?: -1
    }

    /**
     * A header row spans the whole grid row unless its section draws the header as an item
     * decoration.
     */
    fun isHeaderSpanSized(position: Int): Boolean {
        // The header takes a full row only when its section does not draw it as an item
        // decoration.
        return isHeaderPosition(position) && sectionForPosition(position)?.hasHeaderItemDecoration != true
    }

    fun isHeaderPosition(position: Int): Boolean {
        val section = sectionForPosition(position)
        if (section?.hasHeader() == true) {
            // A section with a header owns its first slot as that header.
            return section.let(::firstPositionForSection) == position
        }
        return false
    }

    fun removeAllSections() {
        // Unlike clearSections, this detaches each section first; sectionMap still keeps its
        // entries.
        sectionList.forEach { it.adapter = null }
        sectionList.clear()
        notifyDataSetChanged()
    }

    fun removeItemAtPositionWithKey(sectionKey: String, position: Int) {
        sectionMap[sectionKey]?.run {
            // The index comes from the absolute position, so the position must lie within this
            // keyed section; remove receives both values.
            remove(getPositionWithinSection(position), position)
        }
    }

    fun removeItemByIdentifier(itemIdentifier: String): ItemRemoved? {
        // Iterates a copy, so removing a section mid-loop is allowed; the first match returns at
        // once, so at most one item goes.
        sections.forEachIndexed { index, recyclerAdapterSection ->
            recyclerAdapterSection.adapterItems.forEachIndexed { itemIndex, recyclerAdapterItem ->
                when (recyclerAdapterItem) {
                    is HorizontalListRecyclerItem -> {
                        // A shelf whose own id matches removes its whole section, reported with
                        // the section's index.
                        if (recyclerAdapterItem.hasMatchingId(itemIdentifier)) {
                            removeSection(recyclerAdapterSection)
                            return ItemRemoved.DiscoverShelf(recyclerAdapterSection, index)
                        } else {
                            // Otherwise the id is searched inside the shelf's nested adapter, and
                            // the pair it returns is unpacked into the result.
                            val removedPair = recyclerAdapterItem.adapter?.removeItem {
                                it.hasMatchingId(
                                    itemIdentifier
                                )
                            }
                            if (removedPair != null) {
                                return ItemRemoved.HorizontalShelfItem(
                                    removedPair.first,
                                    removedPair.second,
                                    recyclerAdapterItem
                                )
                            }
                        }
                    }
                    else -> {
                        if (recyclerAdapterItem.hasMatchingId(itemIdentifier)) {
                            // Absolute slot is section start plus item index plus a header slot; a
                            // section at 10 with a header puts item 2 at 13.
                            val absolutePosition = firstPositionForSection(recyclerAdapterSection) + itemIndex +
                                (if (recyclerAdapterSection.hasHeader()) 1 else 0)
                            val removed = recyclerAdapterSection.remove(
                                itemIndex,
                                absolutePosition
                            )
                            // A null from remove lets the search go on to later items.
                            if (removed != null) {
                                return ItemRemoved.ItemFromSection(
                                    itemIndex,
                                    removed,
                                    absolutePosition,
                                    recyclerAdapterSection
                                )
                            }
                        }
                    }
                }
            }
        }
        // No match anywhere yields null.
        return null
    }

    fun removeItemFromSectionWithAbsPos(position: Int): ItemRemoved? {
        val section = sectionForPosition(position)
        if (section != null) {
            // A header position gives -1 here, which is passed on to remove.
            val positionWithin = getPositionWithinSection(position)
            section.remove(positionWithin, position)?.let {
                return ItemRemoved.ItemFromSection(positionWithin, it, position, section)
            }
        }
        return null
    }

    fun removeSection(section: RecyclerAdapterSection) {
        if (!sectionList.contains(section)) return
        // The start must be read before removal, because afterwards the section is not found and
        // -1 would come back.
        val firstPosition = firstPositionForSection(section)
        sectionList.remove(section)
        notifyItemRangeRemoved(firstPosition, section.sizeWithHeader())
    }

    fun sectionForPosition(position: Int): RecyclerAdapterSection? {
        // The first section whose cumulative end exceeds the position owns it; with sizes 3 and 4,
        // position 5 sees totals 3 then 7 and gets the second. Negative positions land in the
        // first section, and positions at or past the total give null.
        var total = 0
        sectionList.forEach { section ->
            total += section.sizeWithHeader()
            if (position < total) {
                return section
            }
        }
        return null
    }

    private fun addListBackedSection(key: String, section: RecyclerAdapterSection, position: Int) {
        // The map entry is written before the insert, whatever addSectionAt decides.
        sectionMap[key] = section
        if (position >= 0) {
            addSectionAt(section, position)
        } else {
            addSection(section)
        }
    }

    private fun getItemAtPositionInternal(
        position: Int,
        contentOnly: Boolean = false
    ): RecyclerAdapterItem? {
        val section = sectionForPosition(position)
        // A header is the section's first slot when it has one; a null section makes this false.
        val isHeader = position == section?.let(::firstPositionForSection) && section.hasHeader()
        return when {
            // a header has no content item
            isHeader -> if (contentOnly) null else section
            else -> {
                // The index excludes the header slot, so the first content item is 0.
                val adapterPositionWithinSection = getPositionWithinSection(position)
                section?.getItem(adapterPositionWithinSection)
            }
        }
    }

    /**
     * Items that are not AdapterItemIdProvider never match.
     */
    private fun RecyclerAdapterItem.hasMatchingId(itemIdentifier: String): Boolean =
        (this as? AdapterItemIdProvider)?.itemIdentifier == itemIdentifier
}
