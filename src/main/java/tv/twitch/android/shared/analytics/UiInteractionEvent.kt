/*
 * Holds one UI interaction for analytics, built from a Builder whose constructor requires the
 * interaction type and screen name. Every other field starts as null, or as 0 for the Int fields,
 * until a chained setter changes it. build passes the builder to the event's constructor, which
 * reads each value once. Later setter calls on the same builder therefore do not change an event
 * that was already built, although extraProperties keeps the same map reference.
 */
package tv.twitch.android.shared.analytics

class UiInteractionEvent(builder: Builder) {

    val interactionType: String = builder.interactionType
    val subscreen: String? = builder.subscreen
    val screenName: String = builder.screenName
    val itemName: String? = builder.itemName
    val cellName: String? = builder.cellName
    val cellDetail: String? = builder.cellDetail
    /**
     * The builder defaults these Int fields to 0, so an event cannot tell an unset value from an
     * explicit zero.
     */
    val cellIndex: Int = builder.cellIndex
    val targetUserId: Int = builder.targetUserId
    val activeStatus: String? = builder.activeStatus
    val badgeCount: Int = builder.badgeCount
    val contentId: String? = builder.contentId
    val sectionHeader: String? = builder.sectionHeader
    val debugSessionId: String? = builder.debugSessionId
    val extraProperties: Map<String, Any>? = builder.extraProperties

    class Builder(
            internal var interactionType: String,
            internal var screenName: String
    ) {
        internal var subscreen: String? = null
        internal var itemName: String? = null
        internal var cellName: String? = null
        internal var cellDetail: String? = null
        internal var cellIndex: Int = 0
        internal var targetUserId: Int = 0
        internal var activeStatus: String? = null
        internal var badgeCount: Int = 0
        internal var contentId: String? = null
        internal var sectionHeader: String? = null
        internal var debugSessionId: String? = null
        internal var extraProperties: Map<String, Any>? = null

        fun setSubscreen(subscreen: String?) = apply { this.subscreen = subscreen }
        fun setItemName(itemName: String?) = apply { this.itemName = itemName }
        fun setCellName(cellName: String?) = apply { this.cellName = cellName }
        fun setCellDetail(cellDetail: String?) = apply { this.cellDetail = cellDetail }
        fun setCellIndex(cellIndex: Int) = apply { this.cellIndex = cellIndex }
        fun setTargetUserId(targetUserId: Int) = apply { this.targetUserId = targetUserId }
        fun setActiveStatus(activeStatus: String?) = apply { this.activeStatus = activeStatus }
        fun setBadgeCount(badgeCount: Int) = apply { this.badgeCount = badgeCount }
        fun setContentId(contentId: String?) = apply { this.contentId = contentId }
        fun setSectionHeader(sectionHeader: String?) = apply { this.sectionHeader = sectionHeader }
        /**
         * This setter takes a non-null map, so extraProperties stays null only if the setter is
         * never called.
         */
        fun setExtraProperties(extraProperties: Map<String, Any>) =
                apply { this.extraProperties = extraProperties }

        /**
         * Each call creates a new event from the builder's values at that moment, so one builder
         * can produce several events.
         */
        fun build() = UiInteractionEvent(this)
    }
}
