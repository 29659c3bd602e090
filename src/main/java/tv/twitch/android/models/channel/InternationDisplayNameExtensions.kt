/*
 * Extension functions that give several models an internationalized display name. When a Context
 * is present, each one passes the model's display name and its channel or user name to
 * DisplayNameFormatter. When the context is null, it returns the display name unchanged.
 */
package tv.twitch.android.models.channel

import android.content.Context

import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.social.ChatUser

fun ChannelInfo.internationalDisplayName(context: Context?) =
    context?.let {
        DisplayNameFormatter.internationalizedDisplayName(
            context,
            displayName,
            name
        )
    } ?: displayName

fun VodModelBase.internationalDisplayName(context: Context?) =
    context?.let { DisplayNameFormatter.internationalizedDisplayName(context, displayName, channelName) } ?: displayName

fun ChatUser.internationalDisplayName(context: Context?) =
    context?.let { DisplayNameFormatter.internationalizedDisplayName(context, displayName, username) } ?: displayName

/**
 * Clip names can be null, so without a context this falls back to broadcasterDisplayName, then
 * broadcasterName, then an empty string.
 */
fun ClipModel.internationalDisplayName(context: Context?) =
    context?.let { DisplayNameFormatter.internationalizedDisplayName(context, broadcasterDisplayName, broadcasterName) } ?: broadcasterDisplayName ?: broadcasterName ?: ""
