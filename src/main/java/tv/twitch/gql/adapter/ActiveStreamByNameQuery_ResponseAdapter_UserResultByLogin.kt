package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.ActiveStreamByNameQuery

/**
 * Reads a union result by its __typename, then fills whichever of onUser, onUserDoesNotExist and
 * onUserError match.
 */
object ActiveStreamByNameQuery_ResponseAdapter_UserResultByLogin :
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

    // Every branch below depends on the type name, so a missing one fails at once instead of
    // yielding an object with no branch set.
    check(__typename != null) {
      "__typename was not found"
    }

    var onUser: ActiveStreamByNameQuery.OnUser? = null
    // Each type check is independent, so more than one branch may be filled if a name matched
    // several; unmatched branches stay null.
    if(possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The type name may have been read after other fields, so the reader goes back to the
      // object's start before each branch adapter reads it.
      reader.rewind()
      onUser = ActiveStreamByNameQuery_ResponseAdapter_OnUser.fromJson(reader, customScalarAdapters)
    }

    var onUserDoesNotExist: ActiveStreamByNameQuery.OnUserDoesNotExist? = null
    if(possibleTypes("UserDoesNotExist").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onUserDoesNotExist = ActiveStreamByNameQuery_ResponseAdapter_OnUserDoesNotExist.fromJson(reader, customScalarAdapters)
    }

    var onUserError: ActiveStreamByNameQuery.OnUserError? = null
    if(possibleTypes("UserError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onUserError = ActiveStreamByNameQuery_ResponseAdapter_OnUserError.fromJson(reader, customScalarAdapters)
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

    // Writes only the branches that are set; with none set, only __typename is written.
    if(value.onUser != null) {
      ActiveStreamByNameQuery_ResponseAdapter_OnUser.toJson(writer, customScalarAdapters, value.onUser)
    }
    if(value.onUserDoesNotExist != null) {
      ActiveStreamByNameQuery_ResponseAdapter_OnUserDoesNotExist.toJson(writer, customScalarAdapters, value.onUserDoesNotExist)
    }
    if(value.onUserError != null) {
      ActiveStreamByNameQuery_ResponseAdapter_OnUserError.toJson(writer, customScalarAdapters, value.onUserError)
    }
  }
}
