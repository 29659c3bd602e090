/*
 * Parcelable menu outcomes, carried in the router's fragment-result Bundle.
 */
package tv.twitch.android.shared.qna.impl.highlight.overflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class QnaOverflowMenuEvent : Parcelable {
    @Parcelize
    object HideCommunityHighlight : QnaOverflowMenuEvent()
}
