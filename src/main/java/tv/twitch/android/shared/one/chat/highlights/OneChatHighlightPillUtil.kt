/*
 * Resolves the default icon and text a highlight pill shows. Community pills delegate both to
 * CommunityHighlightUtil. A Sub pill gets a filled star icon and a subscription message picked by
 * its length, built as a spannable by AnnotationSpanHelper with the subscriber's display name and
 * a purple color argument.
 */
package tv.twitch.android.shared.one.chat.highlights

import android.content.Context
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.community.highlights.CommunityHighlightUtil
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class OneChatHighlightPillUtil @Inject constructor(
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val context: Context,
    private val communityHighlightUtil: CommunityHighlightUtil
) {

    fun getDefaultIconByType(oneChatHighlightPillType: OneChatHighlightPillType): Int {
        // This is an expression when over the sealed hierarchy with no else, so adding a new pill
        // subclass stops this from compiling until it gets a branch.
        return when (oneChatHighlightPillType) {
            is OneChatHighlightPillType.CommunityHighlight ->
                communityHighlightUtil.getDefaultIconByType(oneChatHighlightPillType.highlightType)
            is OneChatHighlightPillType.CommerceHighlight.Sub ->
                R.drawable.ic_subscribe_button_star_filled
        }
    }

    /**
     * This has the same exhaustive shape as getDefaultIconByType, so both must gain a branch
     * together for any new pill subclass.
     */
    fun getDefaultTextByType(oneChatHighlightPillType: OneChatHighlightPillType): CharSequence {
        return when (oneChatHighlightPillType) {
            is OneChatHighlightPillType.CommunityHighlight ->
                communityHighlightUtil.getDefaultTextByType(oneChatHighlightPillType.highlightType)
            is OneChatHighlightPillType.CommerceHighlight.Sub ->
                annotationSpanHelper.createAnnotatedSpannable(
                    resId = when (oneChatHighlightPillType.subLength) {
                        OneChatHighlightPillType.CommerceHighlight.Sub.SubLength.Three -> StringsR.string.new_sub_3_month
                        OneChatHighlightPillType.CommerceHighlight.Sub.SubLength.Six -> StringsR.string.new_sub_6_month
                    },
                    annotationSpanArgTypeMap = mapOf(
                        "defaultPurple" to AnnotationSpanArgType.ForegroundColor(
                            ContextCompat.getColor(context, UiKitR.color.twitch_purple_11)
                        )
                    ),
                    oneChatHighlightPillType.displayName
                )
        }
    }
}
