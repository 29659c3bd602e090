/*
 * Converts the JSON response of ConsentQuery into ConsentQuery.Data and back. Data reads the
 * consent field through obj(true), which buffers the object so that Consent can read __typename,
 * rewind, and let the ConsentModelFragment adapter read the whole object from its start. When
 * writing, Consent puts out __typename and then the fragment adapter's fields, all in the one
 * object that obj() wraps around them.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.ConsentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragmentImpl_ResponseAdapter
object ConsentQuery_ResponseAdapter {
/**
 * Reads one consent object twice: a first pass for __typename, and a second pass after the rewind
 * for ConsentModelFragment.
 */
public object Consent : Adapter<ConsentQuery.Consent> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentQuery.Consent {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding depends on the buffered reader that Data supplies through obj(true).
    reader.rewind()
    val consentModelFragment = ConsentModelFragmentImpl_ResponseAdapter.ConsentModelFragment.fromJson(reader, customScalarAdapters)

    // __typename!! throws a NullPointerException when the consent object had no __typename field.
    return ConsentQuery.Consent(
      __typename = __typename!!,
      consentModelFragment = consentModelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentQuery.Consent,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment adapter appends its fields to the object already holding __typename, and the
    // obj() wrapper in Data closes it.
    ConsentModelFragmentImpl_ResponseAdapter.ConsentModelFragment.toJson(writer, customScalarAdapters, value.consentModelFragment)
  }
}

/**
 * Adapter for the ConsentQuery root ConsentQuery.Data, which has one nullable consent field.
 */
public object Data : Adapter<ConsentQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "consent"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentQuery.Data {
    var consent: ConsentQuery.Consent? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the ConsentQuery.Consent object so that the rewind in its adapter can read it a
        // second time.
        0 -> consent =
            Consent.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // consent is null if the response has no consent field or gives it as null.
    return ConsentQuery.Data(
      consent = consent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentQuery.Data,
  ) {
    writer.name("consent")
    Consent.obj(true).nullable().toJson(writer, customScalarAdapters, value.consent)
  }
}
}
