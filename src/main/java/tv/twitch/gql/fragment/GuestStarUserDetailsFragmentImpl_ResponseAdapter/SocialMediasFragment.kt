/*
 * Holds a parsed social-media selection: an optional list of entries, each with four required
 * strings.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment

data class SocialMediasFragment(
  val socialMedias: List<SocialMedia>?
) : Fragment.Data {
  data class SocialMedia(
    val id: String,
    val name: String,
    val title: String,
    val url: String
  )
}
