/*
 * Converts between the JSON form of the current-user fragment and the AmazonCurrentUserFragment
 * class. fromJson collects fields by name into nullable locals and builds the object once reading
 * stops, while toJson writes the six fields back under the same keys. RESPONSE_NAMES, the when
 * indices and the write order must stay in step.
 */
package com.amazon.gaming.gql.fragment

import com.amazon.gaming.gql.type.PrimeSignupStatus
import com.amazon.gaming.gql.type.adapter.PrimeSignupStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmazonCurrentUserFragmentImpl_ResponseAdapter {
  object AmazonCurrentUserFragment :
      Adapter<com.amazon.gaming.gql.fragment.AmazonCurrentUserFragment> {
    /**
     * Each entry's position is the index selectName returns, so reordering this list means
     * renumbering the when branches; "isTwitchPrime", for example, is index 3.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "fullName",
      "isAmazonPrime",
      "isTwitchPrime",
      "primeSignupStatus",
      "mobileVerificationUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.gaming.gql.fragment.AmazonCurrentUserFragment {
      // Every slot starts null so keys may arrive in any order, and a repeated key keeps only its
      // last value.
      var id: String? = null
      var fullName: String? = null
      var isAmazonPrime: Boolean? = null
      var isTwitchPrime: Boolean? = null
      var primeSignupStatus: PrimeSignupStatus? = null
      var mobileVerificationUrl: String? = null

      // The loop ends on the first selectName result outside 0 to 5.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> fullName = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> isAmazonPrime = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> isTwitchPrime = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> primeSignupStatus = PrimeSignupStatus_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> mobileVerificationUrl = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The three non-null fields are forced with !!, so a response missing isAmazonPrime,
      // isTwitchPrime or primeSignupStatus throws NullPointerException here, while an absent id,
      // fullName or mobileVerificationUrl simply stays null.
      return com.amazon.gaming.gql.fragment.AmazonCurrentUserFragment(
        id = id,
        fullName = fullName,
        isAmazonPrime = isAmazonPrime!!,
        isTwitchPrime = isTwitchPrime!!,
        primeSignupStatus = primeSignupStatus!!,
        mobileVerificationUrl = mobileVerificationUrl,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.amazon.gaming.gql.fragment.AmazonCurrentUserFragment,
    ) {
      // Only name and value pairs are written, so the caller must already have opened the
      // enclosing JSON object.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("fullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("isAmazonPrime")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAmazonPrime)
      writer.name("isTwitchPrime")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isTwitchPrime)
      writer.name("primeSignupStatus")
      PrimeSignupStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.primeSignupStatus)
      writer.name("mobileVerificationUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.mobileVerificationUrl)
    }
  }
}
