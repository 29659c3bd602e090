/*
 * Converts the AggregateReactionsBreakdownByContentKeysQuery response between JSON and its model
 * classes. Data reads the top-level field and hands that object to
 * AggregateReactionsBreakdownByContentKeys, which parses a nullable list of Total entries and an
 * optional Error. Each Total reads its __typename, rewinds the reader, and lets the breakdown
 * fragment adapter parse the same object again. As a result, the fragment data sits beside the
 * type name in the model rather than nested under a key of its own. Every toJson mirrors its
 * fromJson and writes the fields in the order of its RESPONSE_NAMES list.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AggregateReactionsBreakdownByContentKeysQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.AggregateReactionsBreakdownByContentKeysErrorCode
import tv.twitch.gql.type.adapter.AggregateReactionsBreakdownByContentKeysErrorCode_ResponseAdapter

object AggregateReactionsBreakdownByContentKeysQuery_ResponseAdapter {
  object Data : Adapter<AggregateReactionsBreakdownByContentKeysQuery.Data> {
    /**
     * These are the field names in the order selectName matches them. A name's position in this
     * list is the index that the when branches test.
     */
    private val RESPONSE_NAMES: List<String> = listOf("aggregateReactionsBreakdownByContentKeys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregateReactionsBreakdownByContentKeysQuery.Data {
      var _aggregateReactionsBreakdownByContentKeys: AggregateReactionsBreakdownByContentKeysQuery.AggregateReactionsBreakdownByContentKeys? = null
      // selectName returns the index of each listed field as it is met. Any other result ends the
      // loop, and the model is then built from whatever was found.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing field both leave the value null, which Data accepts.
          0 -> _aggregateReactionsBreakdownByContentKeys = AggregateReactionsBreakdownByContentKeys.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AggregateReactionsBreakdownByContentKeysQuery.Data(
        aggregateReactionsBreakdownByContentKeys = _aggregateReactionsBreakdownByContentKeys
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregateReactionsBreakdownByContentKeysQuery.Data) {
      writer.name("aggregateReactionsBreakdownByContentKeys")
      AggregateReactionsBreakdownByContentKeys.obj().nullable().toJson(writer, customScalarAdapters, value.aggregateReactionsBreakdownByContentKeys)
    }
  }

  object AggregateReactionsBreakdownByContentKeys : Adapter<AggregateReactionsBreakdownByContentKeysQuery.AggregateReactionsBreakdownByContentKeys> {
    private val RESPONSE_NAMES: List<String> = listOf("totals", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregateReactionsBreakdownByContentKeysQuery.AggregateReactionsBreakdownByContentKeys {
      var _totals: List<AggregateReactionsBreakdownByContentKeysQuery.Total?>? = null
      var _error: AggregateReactionsBreakdownByContentKeysQuery.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each of its elements may be null. obj(true) buffers each element
          // object so that the rewind in Total.fromJson can read it a second time. For example,
          // [null, {...}] yields a two-item list whose first item is null.
          0 -> _totals = Total.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AggregateReactionsBreakdownByContentKeysQuery.AggregateReactionsBreakdownByContentKeys(
        totals = _totals,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregateReactionsBreakdownByContentKeysQuery.AggregateReactionsBreakdownByContentKeys) {
      writer.name("totals")
      // Writing uses the same adapter chain as reading, so null elements keep their positions in
      // the output array.
      Total.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.totals)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Reads a Total whose content comes from the shared breakdown fragment rather than from fields
   * of its own.
   */
  object Total : Adapter<AggregateReactionsBreakdownByContentKeysQuery.Total> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregateReactionsBreakdownByContentKeysQuery.Total {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has already consumed this object's fields, so the reader goes back to the
      // start of the object for the fragment adapter to read them again.
      reader.rewind()
      val _aggregateReactionsBreakdownByContentKeyFragment = AggregateReactionsBreakdownByContentKeyFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.fromJson(reader, customScalarAdapters)

      // __typename is enforced here: !! throws a NullPointerException when the field was absent.
      // This check runs only after the fragment parse has already happened.
      return AggregateReactionsBreakdownByContentKeysQuery.Total(
        __typename = __typename!!,
        aggregateReactionsBreakdownByContentKeyFragment = _aggregateReactionsBreakdownByContentKeyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregateReactionsBreakdownByContentKeysQuery.Total) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new name is written before the fragment, so its fields are emitted into the same JSON
      // object right after __typename, matching how fromJson reads them from one object.
      AggregateReactionsBreakdownByContentKeyFragmentImpl_ResponseAdapter.AggregateReactionsBreakdownByContentKeyFragment.toJson(writer, customScalarAdapters, value.aggregateReactionsBreakdownByContentKeyFragment)
    }
  }

  object Error : Adapter<AggregateReactionsBreakdownByContentKeysQuery.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregateReactionsBreakdownByContentKeysQuery.Error {
      var _code: AggregateReactionsBreakdownByContentKeysErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = AggregateReactionsBreakdownByContentKeysErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required, and an Error object without it makes !! throw a NullPointerException.
      // The Error object itself stays optional in its parent.
      return AggregateReactionsBreakdownByContentKeysQuery.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregateReactionsBreakdownByContentKeysQuery.Error) {
      writer.name("code")
      AggregateReactionsBreakdownByContentKeysErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

