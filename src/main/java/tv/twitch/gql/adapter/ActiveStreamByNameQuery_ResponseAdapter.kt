/*
 * Turns the JSON response of ActiveStreamByNameQuery into its model objects and writes them back.
 * Data reads the single userResultByLogin field through UserResultByLogin. UserResultByLogin reads
 * __typename first. Then, for each possible type (User, UserDoesNotExist, UserError) that the name
 * matches, it rewinds the reader and parses the same object again with OnUser, OnUserDoesNotExist
 * or OnUserError. OnUser in turn re-reads that object twice to fill its two fragments. These
 * rewinds depend on the object being read buffered, which Data requests with obj(true).
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.ActiveStreamByNameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragmentImpl_ResponseAdapter
object ActiveStreamByNameQuery_ResponseAdapter {
object Data : Adapter<ActiveStreamByNameQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("userResultByLogin")

  /**
   * Loops over the object's fields until selectName returns anything other than 0, so a response
   * without userResultByLogin leaves it null in the result.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.Data {
    var userResultByLogin: ActiveStreamByNameQuery.UserResultByLogin? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole object before UserResultByLogin parses it, so the rewind()
        // calls inside can return to its start. nullable() turns a JSON null into a null field
        // rather than calling the adapter.
        0 -> userResultByLogin =

                UserResultByLogin.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveStreamByNameQuery.Data(
      userResultByLogin = userResultByLogin
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.Data
  ) {
    // Mirrors fromJson: the name is written, then the object, or JSON null through nullable() when
    // userResultByLogin is null.
    writer.name("userResultByLogin")

        UserResultByLogin.obj(true).nullable().toJson(writer, customScalarAdapters,
            value.userResultByLogin)
  }
}

object OnUser : Adapter<ActiveStreamByNameQuery.OnUser> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.OnUser {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop above has already moved through the object. Rewinding returns to its start so each
    // fragment adapter can pick out its own fields from the same JSON, wherever __typename
    // appeared.
    reader.rewind()
    val adPropertiesFragment = AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val activeStreamResponseModelFragment =
        ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.fromJson(reader,
        customScalarAdapters)
    // __typename is required here: an object without it fails with a NullPointerException at the
    // !!.
    return ActiveStreamByNameQuery.OnUser(
      __typename = __typename!!,
      adPropertiesFragment = adPropertiesFragment,
      activeStreamResponseModelFragment = activeStreamResponseModelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.OnUser
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragments' fields go into the same object after __typename, not into nested objects,
    // matching how fromJson read them all from one object.
    AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.toJson(writer, customScalarAdapters, value.adPropertiesFragment)
    ActiveStreamResponseModelFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.toJson(writer, customScalarAdapters,
        value.activeStreamResponseModelFragment)
  }
}

object OnUserDoesNotExist :
    Adapter<ActiveStreamByNameQuery.OnUserDoesNotExist> {
  private val RESPONSE_NAMES: List<String> = listOf("key")

  /**
   * Only key is read, and it must be present; without it the !! below throws a
   * NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.OnUserDoesNotExist {
    var key: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveStreamByNameQuery.OnUserDoesNotExist(
      key = key!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.OnUserDoesNotExist
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
  }
}

object OnUserError :
    Adapter<ActiveStreamByNameQuery.OnUserError> {
  private val RESPONSE_NAMES: List<String> = listOf("key")

  /**
   * Same shape as OnUserDoesNotExist: key is the one field read, and it is required.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.OnUserError {
    var key: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveStreamByNameQuery.OnUserError(
      key = key!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.OnUserError
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
  }
}

object UserResultByLogin :
    Adapter<ActiveStreamByNameQuery.UserResultByLogin> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.UserResultByLogin {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No type can be chosen without __typename, so parsing stops with an IllegalStateException
    // carrying this message.
    check(__typename != null) {
      "__typename was not found"
    }

    var onUser: ActiveStreamByNameQuery.OnUser? = null
    // The three checks are independent. For __typename "UserDoesNotExist", only onUserDoesNotExist
    // is filled and the other two stay null. A name matching none of the three, such as "Other",
    // leaves all three null but keeps __typename.
    if(possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Needed because the loop above already read past __typename and possibly other fields of
      // this object.
      reader.rewind()
      onUser = OnUser.fromJson(reader, customScalarAdapters)
    }

    var onUserDoesNotExist: ActiveStreamByNameQuery.OnUserDoesNotExist? = null
    if(possibleTypes("UserDoesNotExist").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onUserDoesNotExist = OnUserDoesNotExist.fromJson(reader, customScalarAdapters)
    }

    var onUserError: ActiveStreamByNameQuery.OnUserError? = null
    if(possibleTypes("UserError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onUserError = OnUserError.fromJson(reader, customScalarAdapters)
    }

    return ActiveStreamByNameQuery.UserResultByLogin(
      __typename = __typename,
      onUser = onUser,
      onUserDoesNotExist = onUserDoesNotExist,
      onUserError = onUserError
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.UserResultByLogin
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Only the branches that are set are written, each adding its fields to the same object after
    // __typename.
    if(value.onUser != null) {
      OnUser.toJson(writer, customScalarAdapters, value.onUser)
    }
    if(value.onUserDoesNotExist != null) {
      OnUserDoesNotExist.toJson(writer, customScalarAdapters, value.onUserDoesNotExist)
    }
    if(value.onUserError != null) {
      OnUserError.toJson(writer, customScalarAdapters, value.onUserError)
    }
  }
}
}
