/*
 * Models a stream: its __typename, the fragment fields that exclude channel data, and an optional
 * broadcaster whose channel data comes from ChannelModelFragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StreamModelFragment(
  val __typename: String,
  val streamBroadcaster: StreamBroadcaster?,
  val streamModelWithoutChannelModelFragment: StreamModelWithoutChannelModelFragment
) : Executable.Data {
  data class StreamBroadcaster(
    val __typename: String,
    val channelModelFragment: ChannelModelFragment
  )
}
