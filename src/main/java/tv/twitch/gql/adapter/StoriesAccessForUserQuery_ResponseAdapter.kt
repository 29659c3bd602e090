/*
 * Converts the StoriesAccessForUserQuery response between JSON and its data classes. Data reads
 * two optional objects, storiesViewAccess and storiesCreationAccess, and hands each to its own
 * adapter. Each of those reads an optional list of enum values through the matching eligibility
 * adapter. Both access adapters use the same read loop and write every field back, so toJson
 * output carries both keys even when their values are null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StoriesAccessForUserQuery
import tv.twitch.gql.type.StoriesCreationEligibility
import tv.twitch.gql.type.StoriesViewEligibility
import tv.twitch.gql.type.adapter.StoriesCreationEligibility_ResponseAdapter
import tv.twitch.gql.type.adapter.StoriesViewEligibility_ResponseAdapter

object StoriesAccessForUserQuery_ResponseAdapter {
  object Data : Adapter<StoriesAccessForUserQuery.Data> {
    /**
     * Positions in this list are the indexes matched below: 0 for storiesViewAccess and 1 for
     * storiesCreationAccess.
     */
    private val RESPONSE_NAMES: List<String> = listOf("storiesViewAccess", "storiesCreationAccess")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoriesAccessForUserQuery.Data {
      var _storiesViewAccess: StoriesAccessForUserQuery.StoriesViewAccess? = null
      var _storiesCreationAccess: StoriesAccessForUserQuery.StoriesCreationAccess? = null
      // Names may arrive in any order, since each branch assigns only its own variable; the loop
      // ends when selectName reports no further listed name, and a field never seen stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _storiesViewAccess = StoriesViewAccess.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _storiesCreationAccess = StoriesCreationAccess.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StoriesAccessForUserQuery.Data(
        storiesViewAccess = _storiesViewAccess,
        storiesCreationAccess = _storiesCreationAccess
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoriesAccessForUserQuery.Data) {
      // Both names are written unconditionally, so a null access object becomes an explicit JSON
      // null rather than a missing key.
      writer.name("storiesViewAccess")
      StoriesViewAccess.obj().nullable().toJson(writer, customScalarAdapters, value.storiesViewAccess)
      writer.name("storiesCreationAccess")
      StoriesCreationAccess.obj().nullable().toJson(writer, customScalarAdapters, value.storiesCreationAccess)
    }
  }

  object StoriesViewAccess : Adapter<StoriesAccessForUserQuery.StoriesViewAccess> {
    private val RESPONSE_NAMES: List<String> = listOf("eligibilities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoriesAccessForUserQuery.StoriesViewAccess {
      var _eligibilities: List<StoriesViewEligibility>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() turns a JSON null into a null list, while each element goes straight
          // through StoriesViewEligibility_ResponseAdapter, so the list's elements are typed as
          // non-null.
          0 -> _eligibilities = StoriesViewEligibility_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StoriesAccessForUserQuery.StoriesViewAccess(
        eligibilities = _eligibilities
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoriesAccessForUserQuery.StoriesViewAccess) {
      writer.name("eligibilities")
      StoriesViewEligibility_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.eligibilities)
    }
  }

  /**
   * Differs from StoriesViewAccess only in the element type of eligibilities.
   */
  object StoriesCreationAccess : Adapter<StoriesAccessForUserQuery.StoriesCreationAccess> {
    private val RESPONSE_NAMES: List<String> = listOf("eligibilities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoriesAccessForUserQuery.StoriesCreationAccess {
      var _eligibilities: List<StoriesCreationEligibility>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As with the view list, a JSON null yields a null list, and otherwise
          // StoriesCreationEligibility_ResponseAdapter maps each entry.
          0 -> _eligibilities = StoriesCreationEligibility_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StoriesAccessForUserQuery.StoriesCreationAccess(
        eligibilities = _eligibilities
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoriesAccessForUserQuery.StoriesCreationAccess) {
      writer.name("eligibilities")
      StoriesCreationEligibility_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.eligibilities)
    }
  }
}

