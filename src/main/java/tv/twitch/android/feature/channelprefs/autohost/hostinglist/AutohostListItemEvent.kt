/*
 * Defines the two events a hosting list row can emit: removing a channel, together with its list
 * position, or adding one. equals, hashCode and toString are written out by hand and compare field
 * values, so two events with equal fields are equal.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import tv.twitch.android.shared.autohost.pub.AutohostChannelModel

sealed class AutohostListItemEvent {
    /**
     * The position lets a handler remove the row by index, as removeChannelAtPosition does.
     */
    class HostedChannelRemoved(val position: Int, val channel: AutohostChannelModel) : AutohostListItemEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HostedChannelRemoved) return false

            if (position != other.position) return false
            if (channel != other.channel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = position
            // Example: position 2 gives 31 * 2 + channel.hashCode(), so equal events hash the
            // same.
            result = 31 * result + channel.hashCode()
            return result
        }

        override fun toString(): String {
            return "HostedChannelRemoved(position=$position, channel=$channel)"
        }
    }

    class HostedChannelAdded(val channel: AutohostChannelModel) : AutohostListItemEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HostedChannelAdded) return false

            if (channel != other.channel) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash comes only from channel, which matches equals checking only channel.
            return channel.hashCode()
        }

        override fun toString(): String {
            return "HostedChannelAdded(channel=$channel)"
        }
    }
}
