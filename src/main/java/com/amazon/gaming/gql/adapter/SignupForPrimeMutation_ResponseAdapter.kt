/*
 * Converts the JSON response of the sign-up mutation to and from its Kotlin model. Data reads the
 * single top-level field into SignupForPrime, which holds an optional error object and an optional
 * status enum. Error in turn holds one required code. Unlike the other response adapters here, no
 * fragment is involved, so no reader rewinds and only unbuffered obj() wrappers are used.
 */
package com.amazon.gaming.gql.adapter

import com.amazon.gaming.gql.SignupForPrimeMutation
import com.amazon.gaming.gql.type.SignupForPrimeErrorCode
import com.amazon.gaming.gql.type.SignupForPrimeStatus
import com.amazon.gaming.gql.type.adapter.SignupForPrimeErrorCode_ResponseAdapter
import com.amazon.gaming.gql.type.adapter.SignupForPrimeStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SignupForPrimeMutation_ResponseAdapter {
  object Data : Adapter<SignupForPrimeMutation.Data> {
    val RESPONSE_NAMES = listOf("signupForPrime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupForPrimeMutation.Data {
      var _signupForPrime: SignupForPrimeMutation.SignupForPrime? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent signupForPrime yields a Data whose signupForPrime is null.
          0 -> _signupForPrime = SignupForPrime.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignupForPrimeMutation.Data(
          signupForPrime = _signupForPrime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupForPrimeMutation.Data) {
      writer.name("signupForPrime")
      SignupForPrime.obj().nullable().toJson(writer, customScalarAdapters, value.signupForPrime)
    }
  }

  object SignupForPrime : Adapter<SignupForPrimeMutation.SignupForPrime> {
    val RESPONSE_NAMES = listOf("error", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupForPrimeMutation.SignupForPrime {
      var _error: SignupForPrimeMutation.Error? = null
      var _status: SignupForPrimeStatus? = null
      // The loop stops at the first selectName result other than 0 or 1, so error and status may
      // arrive in either order. A field that is never seen stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          // status is an enum rather than an object, so it takes the enum adapter wrapped only in
          // nullable(), with no obj().
          1 -> _status = SignupForPrimeStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignupForPrimeMutation.SignupForPrime(
          error = _error,
          status = _status
      )
    }

    /**
     * Always writes error before status, each as null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupForPrimeMutation.SignupForPrime) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("status")
      SignupForPrimeStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Error : Adapter<SignupForPrimeMutation.Error> {
    val RESPONSE_NAMES = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupForPrimeMutation.Error {
      var _code: SignupForPrimeErrorCode? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = SignupForPrimeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // _code!! throws when the error object carried no code, so an Error is never built without
      // one.
      return SignupForPrimeMutation.Error(
          code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupForPrimeMutation.Error) {
      writer.name("code")
      SignupForPrimeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
