/*
 * Maps the consent update response between JSON and typed objects through nested adapters: Data
 * holds updateConsent, UpdateConsent holds consent, and Consent keeps __typename next to a consent
 * model fragment parsed from the same JSON object. Reading the fragment needs a second pass over
 * the consent object. So UpdateConsent buffers that object, and Consent reads __typename, rewinds
 * and then passes the reader to the fragment adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateConsentMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragmentImpl_ResponseAdapter
object UpdateConsentMutation_ResponseAdapter {

  object Data : Adapter<UpdateConsentMutation.Data> {

    private val RESPONSE_NAMES = listOf("updateConsent")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateConsentMutation.Data {
      var updateConsent: UpdateConsentMutation.UpdateConsent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Null-safe nested read: nullable() returns null for a JSON null; otherwise obj() opens
          // the object, delegates to UpdateConsent and closes it.
          0 -> updateConsent =
            UpdateConsentMutation_ResponseAdapter.UpdateConsent.obj().nullable()
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return UpdateConsentMutation.Data(
        updateConsent = updateConsent
      )
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateConsentMutation.Data
    ) {
      writer.name("updateConsent")
      UpdateConsentMutation_ResponseAdapter.UpdateConsent.obj().nullable()
        .toJson(writer, customScalarAdapters, value.updateConsent)
    }
  }

  object UpdateConsent : Adapter<UpdateConsentMutation.UpdateConsent> {

    private val RESPONSE_NAMES = listOf("consent")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateConsentMutation.UpdateConsent {
      var consent: UpdateConsentMutation.Consent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the whole consent object into memory first; without that buffer, the
          // rewind in Consent.fromJson would have nothing to go back to.
          0 -> consent =
            UpdateConsentMutation_ResponseAdapter.Consent.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return UpdateConsentMutation.UpdateConsent(
        consent = consent
      )
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateConsentMutation.UpdateConsent
    ) {
      writer.name("consent")
      UpdateConsentMutation_ResponseAdapter.Consent.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.consent)
    }
  }

  object Consent : Adapter<UpdateConsentMutation.Consent> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateConsentMutation.Consent {
      // The fragment's fields are not in RESPONSE_NAMES, so this loop only picks out __typename.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After rewinding, the fragment adapter sees the consent object from its first field,
      // including the fields this loop passed over.
      reader.rewind()
      val consentModelFragment =
          ConsentModelFragmentImpl_ResponseAdapter.ConsentModelFragment.fromJson(reader, customScalarAdapters)

      return UpdateConsentMutation.Consent(
        __typename = __typename!!,
        consentModelFragment = consentModelFragment
      )
    }

    override fun toJson(
  writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
  value: UpdateConsentMutation.Consent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Written without a new name or object, so the fragment's fields land in the consent object
      // beside __typename.
      ConsentModelFragmentImpl_ResponseAdapter.ConsentModelFragment.toJson(writer, customScalarAdapters,
          value.consentModelFragment)
    }
  }
}
