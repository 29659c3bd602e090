/*
 * Describes a highlight's pill as either the single Default object or a Custom value holding a
 * resource id and text.
 */
package tv.twitch.android.shared.community.highlights

sealed class CommunityHighlightPillViewModel {
    object Default: CommunityHighlightPillViewModel()
    class Custom(val resId: Int, val text: CharSequence): CommunityHighlightPillViewModel() {

        /**
         * Custom values are equal when resId and text both match, and hashCode combines those same
         * two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Custom) return false

            if (resId != other.resId) return false
            return text == other.text
        }

        override fun hashCode(): Int {
            var result = resId
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Custom(resId=$resId, text=$text)"
        }
    }
}
