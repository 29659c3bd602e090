/*
 * Describes how a user notice row is built, as a sealed hierarchy whose two data classes each fix
 * their own layout resource and pass their values to the base constructor. Code holding a
 * UserNoticeConfig can therefore read the layout, icon, emote, alignment and text color without
 * knowing the subtype. SpecialNotice adds an optional creator color and always uses the base text
 * color resource. GenericNotice lets the caller choose the text color.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.LayoutRes
import tv.twitch.android.shared.chat.R

sealed class UserNoticeConfig(
    @LayoutRes val layoutId: Int,
    @DrawableRes open val noticeIconId: Int?,
    open val emoteIconId: String?,
    open val noticeIconAlignment: NoticeIconAlignment,
    @ColorRes open val systemMessageTextColor: Int
) {
    /**
     * creatorColor is a resolved color int, unlike the resource ids elsewhere. By default there is
     * no icon or emote and the alignment is DEFAULT.
     */
    data class SpecialNotice(
        @ColorInt val creatorColor: Int?,
        @DrawableRes override val noticeIconId: Int? = null,
        override val emoteIconId: String? = null,
        override val noticeIconAlignment: NoticeIconAlignment = NoticeIconAlignment.DEFAULT
    ) : UserNoticeConfig(
        layoutId = R.layout.special_user_notice_message_item,
        noticeIconId = noticeIconId,
        emoteIconId = emoteIconId,
        noticeIconAlignment = noticeIconAlignment,
        systemMessageTextColor = tv.twitch.android.core.resources.R.color.text_base
    )

    data class GenericNotice(
        @DrawableRes override val noticeIconId: Int? = null,
        override val emoteIconId: String? = null,
        override val noticeIconAlignment: NoticeIconAlignment = NoticeIconAlignment.DEFAULT,
        @ColorRes override val systemMessageTextColor: Int = tv.twitch.android.core.resources.R.color.text_base
    ) : UserNoticeConfig(
        layoutId = R.layout.generic_user_notice_message_item,
        noticeIconId = noticeIconId,
        emoteIconId = emoteIconId,
        noticeIconAlignment = noticeIconAlignment,
        systemMessageTextColor = systemMessageTextColor
    )

    /**
     * verticalBias is a fraction from 0 to 1 for the icon's vertical position. DEFAULT uses 0.3,
     * which is nearer the 0 end than CENTERED's 0.5.
     */
    enum class NoticeIconAlignment(
        @get:FloatRange(from = 0.0, to = 1.0) val verticalBias: Float
    ) {
        DEFAULT(0.3f),
        CENTERED(0.5f)
    }
}
