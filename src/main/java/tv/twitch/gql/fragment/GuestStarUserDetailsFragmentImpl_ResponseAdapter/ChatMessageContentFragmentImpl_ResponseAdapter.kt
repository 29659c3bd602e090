/*
 * Converts ChatMessageContentFragment values to and from JSON for Apollo. The outer adapter reads
 * text and contentFragments by name and then requires both. Each list element goes through
 * ContentFragment wrapped with obj(true), which buffers the element so that ContentFragment can
 * read __typename, rewind, and hand the same object to ChatMessageParticleImpl_ResponseAdapter.
 * Writing mirrors this: __typename and the particle fields go into one flat object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ChatMessageContentFragmentImpl_ResponseAdapter {
  object ChatMessageContentFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment>
      {
    /**
     * Positions in this list are the indices that selectName returns: 0 is text and 1 is
     * contentFragments, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "text",
      "contentFragments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment {
      var text: String? = null
      var contentFragments: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment.ContentFragment>?
          = null

      // Keys may arrive in any order, for example contentFragments before text; any result other
      // than 0 or 1 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> contentFragments =
              ContentFragment.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException when a field never appeared in the object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment(
        text = text!!,
        contentFragments = contentFragments!!
      )
    }

    /**
     * Writes only name/value pairs; opening and closing the enclosing object is left to the
     * caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment,
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("contentFragments")
      ContentFragment.obj(true).list().toJson(writer, customScalarAdapters,
          value.contentFragments)
    }
  }

  object ContentFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment.ContentFragment> {
    /**
     * Only __typename is matched here; the particle's keys are left for the adapter that is called
     * after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment.ContentFragment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The particle fields are read from the same object, so start over from its beginning
      reader.rewind()
      val chatMessageParticle = ChatMessageParticleImpl_ResponseAdapter.ChatMessageParticle.fromJson(
          reader, customScalarAdapters)

      // The !! fails if the object had no __typename key.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment.ContentFragment(
        __typename = __typename!!,
        chatMessageParticle = chatMessageParticle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment.ContentFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Particle fields are written into the same object right after __typename, with no nested
      // key, so the buffered read path can parse them back.
      ChatMessageParticleImpl_ResponseAdapter.ChatMessageParticle.toJson(writer,
          customScalarAdapters, value.chatMessageParticle)
    }
  }
}
