/*
 * Records a removed row, section or shelf entry so that addItemBackToSection can restore it where
 * it was.
 */
package tv.twitch.android.core.adapters

sealed class ItemRemoved {
    abstract fun addItemBackToSection()

    data class ItemFromSection(val positionInSection: Int, private val recyclerAdapterItem: RecyclerAdapterItem, private val absolutePosition: Int, private val recyclerSectionAdapter: RecyclerAdapterSection) : ItemRemoved() {
        override fun addItemBackToSection() {
            // Restores the item at both its section-relative and its adapter-absolute position.
            recyclerSectionAdapter.addItemAt(recyclerAdapterItem, positionInSection, absolutePosition)
        }
    }

    data class DiscoverShelf(private val recyclerAdapterSection: RecyclerAdapterSection, private val sectionIndex: Int) : ItemRemoved() {
        override fun addItemBackToSection() {
            // Does nothing if the section no longer has an adapter.
            recyclerAdapterSection.adapter?.addSectionAt(recyclerAdapterSection, sectionIndex)
        }
    }

    data class HorizontalShelfItem(private val recyclerAdapterItem: RecyclerAdapterItem, private val indexOfItemRemoved: Int, private val horizontalRecyclerItem: HorizontalListRecyclerItem) : ItemRemoved() {
        override fun addItemBackToSection() {
            horizontalRecyclerItem.adapter?.addItem(recyclerAdapterItem, indexOfItemRemoved)
        }
    }
}
