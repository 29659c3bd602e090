/*
 * Sends page-view and tap analytics for one video list through PageViewTracker, using screen,
 * subscreen and section values fixed at construction. One constructor describes a channel's list
 * and the other a game's list, so every event still carries both a game and a channel id.
 * trackViewEvents reports that the list was shown, and trackVideoTapped reports a tap on one cell.
 */
package tv.twitch.android.shared.videos.list

import tv.twitch.android.shared.analytics.PageViewTracker

class VideoListTracker {

    private val screenName: String
    private val subscreen: String
    private val gameName: String?
    private val targetUserId: Int
    private val pageViewTracker: PageViewTracker
    private val sectionHeader: String

    constructor(
        screenName: String,
        subscreen: String,
        targetUserId: Int,
        sectionHeader: String,
        pageViewTracker: PageViewTracker
    ) {
        this.screenName = screenName
        this.subscreen = subscreen
        // A channel-scoped list has no game, so pageView receives a null game.
        this.gameName = null
        this.targetUserId = targetUserId
        this.sectionHeader = sectionHeader
        this.pageViewTracker = pageViewTracker
    }

    constructor(
        screenName: String,
        subscreen: String,
        gameName: String,
        sectionHeader: String,
        pageViewTracker: PageViewTracker
    ) {
        this.screenName = screenName
        this.subscreen = subscreen
        this.gameName = gameName
        // A game-scoped list has no target user, so 0 is sent as the channelId.
        this.targetUserId = 0
        this.sectionHeader = sectionHeader
        this.pageViewTracker = pageViewTracker
    }

    fun trackViewEvents() {
        pageViewTracker.pageView(
            location = screenName,
            subScreen = subscreen,
            game = gameName,
            sectionHeader = sectionHeader,
            channelId = targetUserId
        )
    }

    fun trackVideoTapped(
        position: Int,
        contentId: String,
        resumeWatching: Boolean
    ) {
        // The list's own section header is sent as cellName here. The event's sectionHeader is set
        // only on resume-watching taps and is null on every other tap.
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = "tap",
            subScreen = subscreen,
            itemName = "video_cell",
            cellName = sectionHeader,
            sectionHeader = if (resumeWatching) {
                "resume_watching"
            } else {
                null
            },
            cellIndex = position,
            contentId = contentId
        )
    }

    companion object
}
