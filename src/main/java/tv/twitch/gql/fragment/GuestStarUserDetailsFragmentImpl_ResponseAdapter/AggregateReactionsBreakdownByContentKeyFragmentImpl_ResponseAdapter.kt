/*
 * Converts JSON for a reactions breakdown to and from Kotlin objects, with one adapter for each
 * nesting level. The outer adapter reads id, type, totalCount and an optional list of
 * totalBreakdown entries; TotalBreakdown reads each entry, and Reaction reads each entry's
 * reaction object. Reaction first takes __typename, then rewinds the reader and hands the same
 * object to ReactionAssetMetadataFragmentImpl_ResponseAdapter, so the result holds both. Writing
 * walks the same path in the same field order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AggregateReactionsBreakdownByContentKeyFragmentImpl_ResponseAdapter {
  object AggregateReactionsBreakdownByContentKeyFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment> {
    /**
     * selectName returns a position in this list, so the when branches in fromJson must follow the
     * same order; reordering the list without changing them would put values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
      "id",
      "type",
      "totalCount",
      "totalBreakdown"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment {
      var id: String? = null
      var type: tv.twitch.gql.type.ReactionsContentType? = null
      var totalCount: Int? = null
      var totalBreakdown: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.TotalBreakdown>? = null
      while (true) {
        // Fields may arrive in any order because each is matched by name; any selectName result
        // without a branch ends the loop, which then builds the object from what was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = tv.twitch.gql.type.adapter.ReactionsContentType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // The wrapper chain reads a JSON null as a null list and otherwise reads an array whose
          // elements are all objects passed to TotalBreakdown; an empty array gives an empty list.
          3 -> totalBreakdown = TotalBreakdown.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, type and totalCount are required: if any of them was missing or null, the !! throws a
      // NullPointerException, while a missing totalBreakdown simply stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment(
        id = id!!,
        type = type!!,
        totalCount = totalCount!!,
        totalBreakdown = totalBreakdown
      )
    }

    /**
     * Writes field names and values only and never calls beginObject or endObject, so the caller
     * must have opened the object first.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      tv.twitch.gql.type.adapter.ReactionsContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("totalBreakdown")
      // A null totalBreakdown is written as a JSON null rather than being left out.
      TotalBreakdown.obj().list().nullable().toJson(writer, customScalarAdapters, value.totalBreakdown)
    }
  }

  object TotalBreakdown : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.TotalBreakdown> {
    private val RESPONSE_NAMES = listOf(
      "count",
      "reaction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.TotalBreakdown {
      var count: Int? = null
      var reaction: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.Reaction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for the object to be buffered before Reaction reads it, which lets
          // Reaction.fromJson rewind and read it a second time.
          1 -> reaction = Reaction.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.TotalBreakdown(
        count = count!!,
        reaction = reaction!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.TotalBreakdown) {
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("reaction")
      Reaction.obj(true).toJson(writer, customScalarAdapters, value.reaction)
    }
  }

  object Reaction : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.Reaction> {
    private val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.Reaction {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the reaction object, so the fragment adapter sees every
      // key, including __typename and any keys the loop above passed over.
      reader.rewind()
      val reactionAssetMetadataFragment = ReactionAssetMetadataFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.Reaction(
        __typename = __typename!!,
        reactionAssetMetadataFragment = reactionAssetMetadataFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.Reaction) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object after __typename, so the output is one flat
      // object rather than a nested one.
      ReactionAssetMetadataFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.toJson(writer, customScalarAdapters, value.reactionAssetMetadataFragment)
    }
  }
}
