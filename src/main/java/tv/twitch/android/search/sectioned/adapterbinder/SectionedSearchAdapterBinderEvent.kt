/*
 * Load-state and navigation events emitted by a search adapter binder: Empty or Loaded after a
 * bind, and ShowBrowseForTag, which carries a tag together with the tracking info of its section.
 */
package tv.twitch.android.search.sectioned.adapterbinder

import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.shared.search.pub.model.SearchSectionTrackingInfo

sealed class SectionedSearchAdapterBinderEvent {
    object Empty : SectionedSearchAdapterBinderEvent()
    object Loaded : SectionedSearchAdapterBinderEvent()
    data class ShowBrowseForTag(
        val searchSectionTrackingInfo: SearchSectionTrackingInfo,
        val freeformTag: FreeformTag
    ) : SectionedSearchAdapterBinderEvent()
}
