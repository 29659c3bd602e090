/*
 * Models the kinds of highlight pill and the string each reports to analytics. Community pills
 * reuse their highlight type's tracking string, and commerce pills report null.
 */
package tv.twitch.android.shared.one.chat.highlights

import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType

sealed class OneChatHighlightPillType(open val trackingString: String?) {

    data class CommunityHighlight(val highlightType: CommunityHighlightType) :
        OneChatHighlightPillType(highlightType.trackingString)

    sealed class CommerceHighlight : OneChatHighlightPillType(null) {
        override val trackingString: String? = null

        data class Sub(val displayName: String, val subLength: SubLength) : CommerceHighlight() {
            enum class SubLength {
                Three,
                Six;

                companion object
            }
        }
    }

    /**
     * Community pills match when their inner highlight types share a class, whatever their data.
     * Any other pair compares only its own classes, so two Sub pills with different names or
     * lengths still match.
     */
    fun isSameType(other: OneChatHighlightPillType): Boolean {
        return if (this is CommunityHighlight && other is CommunityHighlight) {
            this.highlightType.javaClass == other.highlightType.javaClass
        } else {
            this.javaClass == other.javaClass
        }
    }
}
