package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

// Automatically generated from Apollo

data class HypeTrainCalloutEmote(
  val id: String?,
  val token: String?
) : Executable.Data
