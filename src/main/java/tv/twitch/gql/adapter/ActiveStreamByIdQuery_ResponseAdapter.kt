/*
 * Converts the JSON response of the active-stream-by-id query to and from ActiveStreamByIdQuery
 * models. Data reads the optional user object. User reads __typename, then parses that same object
 * twice more: once through the ad-properties fragment adapter and once through the active-stream
 * fragment adapter, keeping all three results. Each fragment pass starts with rewind(), which
 * needs the buffered reader that Data requests with obj(true).
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ActiveStreamByIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragmentImpl_ResponseAdapter
public object ActiveStreamByIdQuery_ResponseAdapter {
  public object Data : Adapter<ActiveStreamByIdQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActiveStreamByIdQuery.Data {
      var user: ActiveStreamByIdQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the user object so User.fromJson can rewind it twice, and nullable()
          // turns a JSON null user into a null property.
          0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      return ActiveStreamByIdQuery.Data(
        user = user
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActiveStreamByIdQuery.Data,
    ) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "user",
    )
  }

  public object User : Adapter<ActiveStreamByIdQuery.User> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActiveStreamByIdQuery.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding before each fragment read resets the reader to the first field of the user
      // object. Without the second rewind, the active-stream fragment would start where the
      // ad-properties fragment stopped.
      reader.rewind()
      val adPropertiesFragment =
          AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.fromJson(reader,
          customScalarAdapters)
      reader.rewind()
      val activeStreamResponseModelFragment =
          ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! throws when the user object has no __typename field.
      return ActiveStreamByIdQuery.User(
        __typename = __typename!!,
        adPropertiesFragment = adPropertiesFragment,
        activeStreamResponseModelFragment = activeStreamResponseModelFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActiveStreamByIdQuery.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Both fragments write their fields into the same user object after __typename, with no key
      // of their own, matching the single object that fromJson read them from.
      AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.toJson(writer,
          customScalarAdapters, value.adPropertiesFragment)
      ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.toJson(writer,
          customScalarAdapters, value.activeStreamResponseModelFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
  }
}
