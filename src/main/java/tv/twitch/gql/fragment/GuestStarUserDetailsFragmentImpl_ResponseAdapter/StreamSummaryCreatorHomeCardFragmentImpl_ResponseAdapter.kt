/*
 * Converts a creator home card response, with its type, card list and optional error, to and from
 * StreamSummaryCreatorHomeCardFragment. Each card is read in two steps: first its __typename, then
 * possibleTypes checks choose which of two card fragment adapters read the buffered object again
 * after a rewind. A card whose typename matches neither check keeps both fragments null. toJson
 * writes only the fragments that are present, so the written object mirrors what was read.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.adapter.CreatorHomeErrorCode_ResponseAdapter

object StreamSummaryCreatorHomeCardFragmentImpl_ResponseAdapter {
  object StreamSummaryCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment> {
    val RESPONSE_NAMES: List<String> = listOf("type", "cards", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment {
      var _type: String? = null
      var _cards: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Card>? = null
      var _error: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Error? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // cards is a required list of required items. Each card object is buffered with
          // obj(true) because Card.fromJson may rewind it up to two times.
          1 -> _cards = Card.obj(true).list().fromJson(reader, customScalarAdapters)
          // Error needs no buffering because its adapter never rewinds; a missing or null error
          // stays null.
          2 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // type and cards are required, so a response that lacks either throws on !!; error may be
      // null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment(
        type = _type!!,
        cards = _cards!!,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("cards")
      Card.obj(true).list().toJson(writer, customScalarAdapters, value.cards)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Card : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Card> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Card {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A card without __typename fails here with IllegalStateException, since both fragment
      // checks depend on the typename.
      check(___typename != null) { "__typename was not found" }

      var _viewerProgressCreatorHomeCardFragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment? = null
      // Each possibleTypes check compares the card's __typename against a single type name. For
      // __typename "ProgressCreatorHomeCard" only the second check passes, so only
      // progressCreatorHomeCardFragment is filled.
      if (possibleTypes("ViewerProgressCreatorHomeCard").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // Each branch rewinds on its own because the typename loop, and any earlier fragment read,
        // have already moved the reader past the object's keys.
        reader.rewind()
        _viewerProgressCreatorHomeCardFragment = ViewerProgressCreatorHomeCardFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.fromJson(reader, customScalarAdapters)
      }

      var _progressCreatorHomeCardFragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment? = null
      if (possibleTypes("ProgressCreatorHomeCard").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _progressCreatorHomeCardFragment = ProgressCreatorHomeCardFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment.fromJson(reader, customScalarAdapters)
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Card(
        __typename = ___typename!!,
        viewerProgressCreatorHomeCardFragment = _viewerProgressCreatorHomeCardFragment,
        progressCreatorHomeCardFragment = _progressCreatorHomeCardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Card
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A fragment that did not match on read is null and is skipped, so none of its keys are
      // written. Present fragments merge their keys into the card's object after __typename.
      if (value.viewerProgressCreatorHomeCardFragment != null) {
        ViewerProgressCreatorHomeCardFragmentImpl_ResponseAdapter.ViewerProgressCreatorHomeCardFragment.toJson(writer, customScalarAdapters, value.viewerProgressCreatorHomeCardFragment)
      }
      if (value.progressCreatorHomeCardFragment != null) {
        ProgressCreatorHomeCardFragmentImpl_ResponseAdapter.ProgressCreatorHomeCardFragment.toJson(writer, customScalarAdapters, value.progressCreatorHomeCardFragment)
      }
    }
  }

  object Error : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Error> {
    val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Error {
      var _code: CreatorHomeErrorCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CreatorHomeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required whenever an error object is present, and it is read through the
      // CreatorHomeErrorCode enum adapter; an error without it throws on !!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Error(
        code = _code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamSummaryCreatorHomeCardFragment.Error
    ) {
      writer.name("code")
      CreatorHomeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
