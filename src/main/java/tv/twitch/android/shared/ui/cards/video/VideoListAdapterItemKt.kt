/*
 * Extension functions that map each VodOrClip variant to the matching VOD or clip field. This lets
 * callers read thumbnails, titles, authors, dates and view counts without branching on the variant
 * themselves. The raw count from views() selects plural forms, while viewCount() supplies the
 * formatted text shown to the user.
 */
@file:JvmName("VideoListAdapterItemKt")

package tv.twitch.android.shared.ui.cards.video

import android.content.Context
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.models.VodOrClip

/**
 * This is the numeric count, used only to pick plural forms. The displayed text comes from
 * viewCount().
 */
fun VodOrClip.views() = when(this) {
    is VodOrClip.Vod -> vod.views
    is VodOrClip.Clip -> clip.viewCount
}

fun VodOrClip.getItemId() = when(this) {
    is VodOrClip.Vod -> vod.id
    is VodOrClip.Clip -> clip.clipSlugId
}

fun VodOrClip.thumbnailUrl() = when(this) {
    is VodOrClip.Vod -> vod.thumbnailUrl
    is VodOrClip.Clip -> clip.defaultAsset.thumbnailUrl
}

/**
 * This can be null for a VOD whose channel is null, and callers must accept a null URL.
 */
fun VodOrClip.profileImageUrl() = when(this) {
    is VodOrClip.Vod -> vod.channel?.profileImageUrl
    is VodOrClip.Clip -> clip.defaultAsset.curatorLogo
}

fun VodOrClip.title() = when(this) {
    is VodOrClip.Vod -> vod.title
    is VodOrClip.Clip -> clip.title
}

fun VodOrClip.gameDisplayName() = when(this) {
    is VodOrClip.Vod -> vod.gameDisplayName
    is VodOrClip.Clip -> clip.gameDisplayName
}

/**
 * Clips show a localized "clipped by" string that contains the curator's name, while VODs show the
 * display name as is.
 */
fun VodOrClip.authorDisplayName(context: Context) = when(this) {
    is VodOrClip.Vod -> vod.displayName
    is VodOrClip.Clip -> context.getString(string.clipped_by, clip.defaultAsset.curatorDisplayName)
}

fun VodOrClip.viewCount() = when(this) {
    is VodOrClip.Vod -> vod.formattedViewCount
    is VodOrClip.Clip -> clip.getFormattedViewCount()
}

/**
 * The talkback description uses the same pair as the row text: the raw count picks the plural form
 * and the formatted count fills the text.
 */
fun VodOrClip.getViewCountContentDescription(context: Context) =
        context.resources.getQuantityString(
                plurals.viewer_count_after_talkback,
                views().toInt(),
                viewCount()
        )

fun VodOrClip.dayPosted(context: Context) = when(this) {
    is VodOrClip.Vod -> vod.getRelativeCreatedAtString(context)
    is VodOrClip.Clip -> clip.defaultAsset.getRelativeDate(context)
}
