/*
 * @JvmName lets Java callers reach this extension statically on SubscriptionChannelModelKt.
 */
@file:JvmName("SubscriptionChannelModelKt")

package tv.twitch.android.models.subscriptions

import tv.twitch.android.models.channel.ChannelInfo

fun ChannelInfo.toSubscriptionChannelModel() = SubscriptionChannelModel(this.id, this.name, this.displayName)
