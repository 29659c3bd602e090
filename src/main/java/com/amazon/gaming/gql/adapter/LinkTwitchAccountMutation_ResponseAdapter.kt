/*
 * Converts the JSON response of the account-linking mutation to and from its Kotlin model. Data
 * reads the single top-level field and passes its object to LinkTwitchAccount. That object may
 * hold a currentUser, an error, both or neither, and each is null when it is absent or JSON null.
 * CurrentUser works like the one in the current-user query: it reads __typename, rewinds, and lets
 * the shared fragment adapter read the same object for the fragment's fields. Error holds one
 * required code, which the error-code enum adapter decodes.
 */
package com.amazon.gaming.gql.adapter

import com.amazon.gaming.gql.LinkTwitchAccountMutation
import com.amazon.gaming.gql.fragment.AmazonCurrentUserFragmentImpl_ResponseAdapter
import com.amazon.gaming.gql.type.LinkTwitchAccountErrorCode
import com.amazon.gaming.gql.type.adapter.LinkTwitchAccountErrorCode_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinkTwitchAccountMutation_ResponseAdapter {
  object Data : Adapter<LinkTwitchAccountMutation.Data> {
    val RESPONSE_NAMES = listOf("linkTwitchAccount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkTwitchAccountMutation.Data {
      var _linkTwitchAccount: LinkTwitchAccountMutation.LinkTwitchAccount? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain obj() is enough here because LinkTwitchAccount reads its object only once;
          // nullable() turns a JSON null into a null field.
          0 -> _linkTwitchAccount = LinkTwitchAccount.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LinkTwitchAccountMutation.Data(
          linkTwitchAccount = _linkTwitchAccount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkTwitchAccountMutation.Data) {
      writer.name("linkTwitchAccount")
      LinkTwitchAccount.obj().nullable().toJson(writer, customScalarAdapters, value.linkTwitchAccount)
    }
  }

  object LinkTwitchAccount : Adapter<LinkTwitchAccountMutation.LinkTwitchAccount> {
    val RESPONSE_NAMES = listOf("currentUser", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkTwitchAccountMutation.LinkTwitchAccount {
      var _currentUser: LinkTwitchAccountMutation.CurrentUser? = null
      var _error: LinkTwitchAccountMutation.Error? = null
      // Fields may arrive in either order because selectName matches them by name. The loop ends
      // at the first result that is neither 0 nor 1, and any field not seen stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only currentUser is buffered with obj(true), because its adapter rewinds the reader to
          // read the object a second time.
          0 -> _currentUser = CurrentUser.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LinkTwitchAccountMutation.LinkTwitchAccount(
          currentUser = _currentUser,
          error = _error
      )
    }

    /**
     * Both names are written on every call, with null where a field is unset. The order is always
     * currentUser then error, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkTwitchAccountMutation.LinkTwitchAccount) {
      writer.name("currentUser")
      CurrentUser.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentUser)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object CurrentUser : Adapter<LinkTwitchAccountMutation.CurrentUser> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkTwitchAccountMutation.CurrentUser {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewind so the fragment adapter reads the same object again
      reader.rewind()
      val amazonCurrentUserFragment = AmazonCurrentUserFragmentImpl_ResponseAdapter.AmazonCurrentUserFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object carried no __typename.
      return LinkTwitchAccountMutation.CurrentUser(
          __typename = __typename!!,
          amazonCurrentUserFragment = amazonCurrentUserFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkTwitchAccountMutation.CurrentUser) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AmazonCurrentUserFragmentImpl_ResponseAdapter.AmazonCurrentUserFragment.toJson(writer, customScalarAdapters, value.amazonCurrentUserFragment)
    }
  }

  object Error : Adapter<LinkTwitchAccountMutation.Error> {
    val RESPONSE_NAMES = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkTwitchAccountMutation.Error {
      var _code: LinkTwitchAccountErrorCode? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is read without nullable(). If the code field is absent, _code stays null and
          // the !! below throws, so an Error is never built without a code.
          0 -> _code = LinkTwitchAccountErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LinkTwitchAccountMutation.Error(
          code = _code!!
      )
    }

    /**
     * code is non-null in the model, so it is written without a nullable wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkTwitchAccountMutation.Error) {
      writer.name("code")
      LinkTwitchAccountErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
