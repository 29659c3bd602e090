/*
 * Writes a PaymentTransactionConnectionCriteriaInput as request JSON: four optional filter fields
 * followed by the required userID. The optional fields are not unwrapped first but passed through
 * adapter chains. nullable() turns null into JSON null, and present() accepts the Optional.Present
 * itself and writes its inner value. The two time bounds use the adapter registered for the Time
 * scalar, typed as String here.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.PaymentTransactionConnectionCriteriaInput
import tv.twitch.gql.type.Time

object PaymentTransactionConnectionCriteriaInput_InputAdapter : Adapter<PaymentTransactionConnectionCriteriaInput> {
  /**
   * Always throws, because input types are write-only here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTransactionConnectionCriteriaInput  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentTransactionConnectionCriteriaInput) {
    // present() takes the Optional.Present rather than its contents, so this check is what lets
    // purchasedAfter be passed at all. Present(null) then writes null through the NullableAdapter.
    if(value.purchasedAfter is Optional.Present) {
      writer.name("purchasedAfter")
      NullableAdapter<String>(customScalarAdapters.responseAdapterFor(Time.type)).present().toJson(writer, customScalarAdapters, value.purchasedAfter)
    }
    if(value.purchasedBefore is Optional.Present) {
      writer.name("purchasedBefore")
      NullableAdapter<String>(customScalarAdapters.responseAdapterFor(Time.type)).present().toJson(writer, customScalarAdapters, value.purchasedBefore)
    }
    if(value.sortBy is Optional.Present) {
      writer.name("sortBy")
      // sortBy and type go through enum adapters made nullable, so Present(null) writes
      // "sortBy":null rather than failing.
      PaymentTransactionSort_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortBy)
    }
    if(value.type is Optional.Present) {
      writer.name("type")
      PaymentTransactionTypeFilter_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
    // userID is required and written on every call, after any optional keys.
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
