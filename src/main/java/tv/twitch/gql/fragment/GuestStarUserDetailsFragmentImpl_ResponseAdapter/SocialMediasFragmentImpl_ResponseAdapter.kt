/*
 * Converts between JSON and SocialMediasFragment values in both directions. SocialMediasFragment's
 * adapter handles the optional socialMedias array and hands each element to SocialMedia, which
 * fills four required string fields. Neither fromJson opens or closes a JSON object: obj() does
 * that for SocialMedia, and the caller must do it for the outer adapter. Likewise, toJson writes
 * only names and values.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SocialMediasFragmentImpl_ResponseAdapter {
  object SocialMediasFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment> {
    /**
     * Positions here are the branch numbers in fromJson, so reordering the list without the when
     * changes which field gets which value.
     */
    val RESPONSE_NAMES: List<String> = listOf("socialMedias")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment {
      var _socialMedias: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment.SocialMedia>? = null

      while (true) {
        // Any result that isn't a listed index ends the loop, so a missing socialMedias leaves the
        // list null instead of failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable lets the whole array be JSON null, list reads the array, and obj opens and
          // closes each element object around SocialMedia.fromJson; the elements themselves are
          // typed non-null.
          0 -> _socialMedias = SocialMedia.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment(
        socialMedias = _socialMedias
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
    ) {
      writer.name("socialMedias")
      SocialMedia.obj().list().nullable().toJson(writer, customScalarAdapters, value.socialMedias)
    }
  }

  object SocialMedia : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment.SocialMedia> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "title", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment.SocialMedia {
      var _id: String? = null
      var _name: String? = null
      var _title: String? = null
      var _url: String? = null

      while (true) {
        // If a name comes back twice, the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws NullPointerException when its field never appeared; for example, an entry
      // with id, name and title but no url fails here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment.SocialMedia(
        id = _id!!,
        name = _name!!,
        title = _title!!,
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment.SocialMedia
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
