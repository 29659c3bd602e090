/*
 * Decodes a polymorphic text token by reading its __typename and then handing the whole object to
 * the variant adapter chosen by that name. Each possibleTypes check compares __typename with a
 * single type name. For example, a token whose __typename is StoryEmoteToken fills only
 * storyEmoteToken and leaves the other two null, and an unlisted name leaves all three null
 * without error. Writing emits __typename followed by the fields of whichever variants are
 * non-null, flattened into the current object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "ClassName")
object StoryTextTokenFragmentImpl_ResponseAdapter {

  object StoryTextTokenFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextTokenFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextTokenFragment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A token without __typename cannot be dispatched to a variant, so decoding stops here with
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      var storyPlainTextToken: StoryPlainTextToken? = null
      if (possibleTypes("StoryPlainTextToken").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null))
          {
        // The typename loop has already consumed part of the object. Rewinding lets the variant
        // adapter read it from the start, which needs a buffered reader such as the one obj(true)
        // supplies in the text block adapter.
        reader.rewind()
        storyPlainTextToken = StoryPlainTextTokenImpl_ResponseAdapter.StoryPlainTextToken.fromJson(reader, customScalarAdapters)
      }

      var storyEmoteToken: StoryEmoteToken? = null
      if (possibleTypes("StoryEmoteToken").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null))
          {
        reader.rewind()
        storyEmoteToken = StoryEmoteTokenImpl_ResponseAdapter.StoryEmoteToken.fromJson(reader, customScalarAdapters)
      }

      var storyMentionToken: StoryMentionToken? = null
      if (possibleTypes("StoryMentionToken").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null))
          {
        reader.rewind()
        storyMentionToken = StoryMentionTokenImpl_ResponseAdapter.StoryMentionToken.fromJson(reader, customScalarAdapters)
      }

      // __typename is smart-cast to non-null by the check above, so no !! is needed here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextTokenFragment(
        __typename = __typename,
        storyPlainTextToken = storyPlainTextToken,
        storyEmoteToken = storyEmoteToken,
        storyMentionToken = storyMentionToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextTokenFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only variants that were set get written. Each variant adapter writes its keys after
      // __typename, into the object the caller has already opened.
      if (value.storyPlainTextToken != null) {
        StoryPlainTextTokenImpl_ResponseAdapter.StoryPlainTextToken.toJson(writer, customScalarAdapters, value.storyPlainTextToken)
      }
      if (value.storyEmoteToken != null) {
        StoryEmoteTokenImpl_ResponseAdapter.StoryEmoteToken.toJson(writer, customScalarAdapters, value.storyEmoteToken)
      }
      if (value.storyMentionToken != null) {
        StoryMentionTokenImpl_ResponseAdapter.StoryMentionToken.toJson(writer, customScalarAdapters, value.storyMentionToken)
      }
    }
  }
}
