/*
 * Converts the JSON response of the current-user query to and from its Kotlin model with Apollo
 * adapters. Data reads the single top-level field and hands its object to CurrentUser. CurrentUser
 * reads __typename, rewinds the reader, and lets the shared fragment adapter read the same object
 * again for the fragment's own fields. Writing mirrors this: Data names the field, and CurrentUser
 * writes __typename followed by whatever the fragment adapter writes into the same object.
 */
package com.amazon.gaming.gql.adapter

import com.amazon.gaming.gql.AmazonCurrentUserQuery
import com.amazon.gaming.gql.fragment.AmazonCurrentUserFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AmazonCurrentUserQuery_ResponseAdapter {
  object Data : Adapter<AmazonCurrentUserQuery.Data> {
    val RESPONSE_NAMES = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonCurrentUserQuery.Data {
      var _currentUser: AmazonCurrentUserQuery.CurrentUser? = null
      // Reads fields until selectName returns a value other than 0; if currentUser never appears,
      // it stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so CurrentUser can rewind over it, and nullable()
          // turns a JSON null into a null currentUser.
          0 -> _currentUser = CurrentUser.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AmazonCurrentUserQuery.Data(
          currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonCurrentUserQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<AmazonCurrentUserQuery.CurrentUser> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonCurrentUserQuery.CurrentUser {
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
      // __typename!! throws if the object had no __typename, so a response without it fails here
      // instead of yielding a partial model.
      return AmazonCurrentUserQuery.CurrentUser(
          __typename = __typename!!,
          amazonCurrentUserFragment = amazonCurrentUserFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonCurrentUserQuery.CurrentUser) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields go into the same object as
      // __typename.
      AmazonCurrentUserFragmentImpl_ResponseAdapter.AmazonCurrentUserFragment.toJson(writer, customScalarAdapters, value.amazonCurrentUserFragment)
    }
  }
}
