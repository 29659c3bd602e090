package tv.twitch.android.shared.creator.briefs.data.repositories

import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import javax.inject.Inject

class CreatorBriefCompositionItemsRepository @Inject constructor() :
    StateObserverRepository<LinkedHashSet<InteractiveItem>>(linkedSetOf()) {

    private val items = linkedSetOf<InteractiveItem>()

    /**
     * Adds the item passed as a parameter to the repository. The repository has a capacity
     * of items, and when the items count reaches a certain limit, the new items won't be added.
     *
     * The [LinkedHashSet] that we're using as a collection allows us to preserve the insertion order
     * of the elements.
     *
     * Meaning that every element that we had stored previously in the repository will be present
     * in the [LinkedHashSet] in the position in where it was inserted in the collection.
     * Each time we add a new element to the collection, we add it at the end of the collection,
     * but if we add an element equal to an already existing one, the collection is left unchanged
     * and the element keeps the position where we added it first time.
     * @param newItem the item to add to the composition repository
     * @param compositionType the type of the composition to which the item is being added
     */
    fun addItem(newItem: InteractiveItem, compositionType: CreatorBriefCompositionType) {
        // Checked before adding, so once 15 items are held nothing is added, and no update is
        // pushed for a rejected item.
        if (!canAddItems(compositionType)) return
        // A duplicate leaves the set unchanged, yet the update below is still pushed.
        items.add(newItem)
        // The same set instance is pushed every time, so observers receive the live collection
        // rather than a snapshot.
        pushUpdate(items)
    }

    /**
     * Checks whether items can be added to the repository depending on the [CreatorBriefCompositionType]
     * If we have a [CreatorBriefCompositionType.Camera] composition type without a camera result,
     * the new item can't be added to the collection.
     *
     * Returns true if a new item can be added to the collection and false otherwise
     * @param compositionType the composition type to which items are added
     */
    fun canAddItems(compositionType: CreatorBriefCompositionType): Boolean {
        return when (compositionType) {
            is CreatorBriefCompositionType.Camera -> {
                // A camera composition accepts items only once a photo or video has been taken.
                when (compositionType.cameraResult) {
                    is CameraResult.Image, is CameraResult.Video -> items.size < MAXIMUM_CAPACITY
                    null -> false
                }
            }

            is CreatorBriefCompositionType.Clip,
            is CreatorBriefCompositionType.Text,
            is CreatorBriefCompositionType.Reshare -> {
                // The limit is 15 items; the 15th item is still accepted because the size is 14
                // when it is added.
                items.size < MAXIMUM_CAPACITY
            }
        }
    }

    fun clear() {
        items.clear()
        pushUpdate(items)
    }

    /**
     * Used when adding an already existing item to the collection
     * and we want it to be the last element of it so that it'll be the one that appears on top
     * @param item item which we want to be the last element of the collection
     */
    fun moveToTop(item: InteractiveItem) {
        // If the item is absent, nothing is added and no update is pushed.
        if (items.contains(item)) {
            // A linked set keeps an element's first insertion position, so removing and re-adding
            // is what moves it to the end.
            items.remove(item)
            items.add(item)
            pushUpdate(items)
        }
    }

    /**
     * Method called when removing an item from the collection.
     * @param item item that we want to be removed from the collection
     */
    fun removeItem(item: InteractiveItem) {
        // The update is pushed even when the item was not present.
        items.remove(item)
        pushUpdate(items)
    }

    companion object {
        private const val MAXIMUM_CAPACITY = 15
    }
}
