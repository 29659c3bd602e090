/*
 * Resolves a notice's accent color. Generic notices use a fixed resource color. Special notices
 * use their creatorColor when set, otherwise a fixed special color. The when has no else branch,
 * so any new config subtype needs its own branch here.
 */
@file:JvmName("UserNoticeViewStateKt")

package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.content.Context

import androidx.core.content.ContextCompat

import tv.twitch.android.core.resources.R

fun UserNoticeConfig.getAccentColor(context: Context): Int {
    return when (this) {
        is UserNoticeConfig.GenericNotice -> {
            ContextCompat.getColor(context, R.color.generic_user_notice_accent)
        }
        is UserNoticeConfig.SpecialNotice -> {
            // creatorColor is used directly as a color value, while the fallback is looked up from
            // a resource id.
            this.creatorColor ?: ContextCompat.getColor(context, R.color.special_user_notice_accent)
        }
    }
}
