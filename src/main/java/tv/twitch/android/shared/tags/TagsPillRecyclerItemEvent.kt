/*
 * Defines the events a tag pill in a recycler list can emit; the one case carries the clicked tag,
 * its game and its impression tracking info. Equality, hash and string form are written by hand
 * over those three properties. The lateinit properties have private setters, so only code inside
 * the class can assign them.
 */
package tv.twitch.android.shared.tags

import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.tags.CuratedTag

sealed class TagsPillRecyclerItemEvent {
    class OnTagClicked protected constructor() : TagsPillRecyclerItemEvent() {
        lateinit var categoryTrackingInfo: ItemImpressionTrackingInfo
            private set
        lateinit var tagModel: CuratedTag
            private set
        lateinit var gameModel: GameModel
            private set

        /**
         * The check compares tagModel, then gameModel, then categoryTrackingInfo, and returns
         * false at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnTagClicked) {
                return false
            }
            if (tagModel != other.tagModel) {
                return false
            }
            if (gameModel != other.gameModel) {
                return false
            }
            if (categoryTrackingInfo != other.categoryTrackingInfo) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Reading a lateinit property that was never assigned throws, so hashing needs all
            // three values set.
            return (tagModel.hashCode() * 31 + gameModel.hashCode()) * 31 + categoryTrackingInfo.hashCode()
        }

        override fun toString(): String {
            return "OnTagClicked(tagModel=$tagModel, gameModel=$gameModel, categoryTrackingInfo=$categoryTrackingInfo)"
        }
    }
}
