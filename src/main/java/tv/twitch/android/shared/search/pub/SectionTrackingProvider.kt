package tv.twitch.android.shared.search.pub

import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo

// Exposes the tracking info of the search section it represents
interface SectionTrackingProvider {
    val searchTrackingInfo: SearchTrackingInfo
}
