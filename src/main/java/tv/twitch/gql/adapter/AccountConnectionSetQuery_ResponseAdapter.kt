/*
 * Converts the JSON response of the account-connection-set query to and from the
 * AccountConnectionSetQuery model types, with one adapter for each level of nesting. Data reads
 * the optional currentUser object, and CurrentUser reads the required accountConnections object.
 * AccountConnections reads only __typename, then hands the same object to the fragment adapter.
 * Because that fragment pass reads fields that have already been consumed, CurrentUser wraps
 * AccountConnections with obj(true), which buffers the object so rewind() can return to its start.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AccountConnectionSetQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AccountConnectionSetFragmentImpl_ResponseAdapter
public object AccountConnectionSetQuery_ResponseAdapter {
  /**
   * Account connections
   */
  public object AccountConnections : Adapter<AccountConnectionSetQuery.AccountConnections> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountConnectionSetQuery.AccountConnections {
      var __typename: String? = null
      while (true) {
        // selectName returns the index of the next field found in RESPONSE_NAMES and skips fields
        // not listed. It returns -1 once the object has no more fields, which ends the loop
        // through the else branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves back to the first field of this object, so the fragment adapter sees every
      // field, including the __typename read above. This only works because the caller supplies a
      // buffered reader through obj(true).
      reader.rewind()
      val accountConnectionSetFragment =
          AccountConnectionSetFragmentImpl_ResponseAdapter.AccountConnectionSetFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the response lacked __typename; the fragment result is kept next to
      // it rather than merged into it.
      return AccountConnectionSetQuery.AccountConnections(
        __typename = __typename!!,
        accountConnectionSetFragment = accountConnectionSetFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccountConnectionSetQuery.AccountConnections,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No key is written before the fragment, so its fields go into the same JSON object right
      // after __typename, mirroring how fromJson read both from one object.
      AccountConnectionSetFragmentImpl_ResponseAdapter.AccountConnectionSetFragment.toJson(writer, customScalarAdapters, value.accountConnectionSetFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
  }

  public object CurrentUser : Adapter<AccountConnectionSetQuery.CurrentUser> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountConnectionSetQuery.CurrentUser {
      var accountConnections: AccountConnectionSetQuery.AccountConnections? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which AccountConnections.fromJson needs for its
          // rewind.
          0 -> accountConnections = AccountConnections.obj(true).fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      // accountConnections is non-null in the model, so a response without it fails here with a
      // NullPointerException.
      return AccountConnectionSetQuery.CurrentUser(
        accountConnections = accountConnections!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccountConnectionSetQuery.CurrentUser,
    ) {
      writer.name("accountConnections")
      AccountConnections.obj(true).toJson(writer, customScalarAdapters, value.accountConnections)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "accountConnections",
    )
  }

  public object Data : Adapter<AccountConnectionSetQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountConnectionSetQuery.Data {
      var currentUser: AccountConnectionSetQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // currentUser may be JSON null, and nullable() maps that to a null property. obj()
          // without buffering is enough here because CurrentUser never rewinds.
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      return AccountConnectionSetQuery.Data(
        currentUser = currentUser
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccountConnectionSetQuery.Data,
    ) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "currentUser",
    )
  }
}
