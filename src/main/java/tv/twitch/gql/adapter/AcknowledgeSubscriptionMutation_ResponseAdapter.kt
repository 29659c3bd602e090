/*
 * Converts the acknowledge-subscription mutation's JSON response to and from
 * AcknowledgeSubscriptionMutation models. Data reads the optional acknowledgeSubscriptionState
 * object and passes it to AcknowledgeSubscriptionState. That adapter reads one optional state
 * field through the UnacknowledgedSubscriptionEventState enum adapter. Both levels accept JSON
 * null and neither rewinds, so the nested object is read without buffering.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AcknowledgeSubscriptionMutation
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState
import tv.twitch.gql.type.adapter.UnacknowledgedSubscriptionEventState_ResponseAdapter

public object AcknowledgeSubscriptionMutation_ResponseAdapter {
  public object AcknowledgeSubscriptionState :
      Adapter<AcknowledgeSubscriptionMutation.AcknowledgeSubscriptionState> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeSubscriptionMutation.AcknowledgeSubscriptionState {
      var state: UnacknowledgedSubscriptionEventState? = null
      // The loop keeps only the state field and ends when selectName returns -1 after the object's
      // last field. If state never appears, the result holds null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null pass through as a null state instead of reaching the enum
          // adapter.
          0 -> state = UnacknowledgedSubscriptionEventState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      return AcknowledgeSubscriptionMutation.AcknowledgeSubscriptionState(
        state = state
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeSubscriptionMutation.AcknowledgeSubscriptionState,
    ) {
      // The state key is always written, even when value.state is null; in that case a JSON null
      // follows it.
      writer.name("state")
      UnacknowledgedSubscriptionEventState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "state",
    )
  }

  public object Data : Adapter<AcknowledgeSubscriptionMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeSubscriptionMutation.Data {
      var acknowledgeSubscriptionState: AcknowledgeSubscriptionMutation.AcknowledgeSubscriptionState?
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() returns null when the
          // whole object is JSON null.
          0 -> acknowledgeSubscriptionState =
              AcknowledgeSubscriptionState.obj().nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      return AcknowledgeSubscriptionMutation.Data(
        acknowledgeSubscriptionState = acknowledgeSubscriptionState
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeSubscriptionMutation.Data,
    ) {
      // Writing mirrors reading: one key, then the nested object or null.
      writer.name("acknowledgeSubscriptionState")
      AcknowledgeSubscriptionState.obj().nullable().toJson(writer, customScalarAdapters, value.acknowledgeSubscriptionState)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "acknowledgeSubscriptionState",
    )
  }
}
