/*
 * Converts the response of the unacknowledged subscriptions query between JSON and models. Data
 * holds an optional User, and the User holds a nullable list of subscription events. Each event
 * holds an optional Channel plus its end date, product id, state and subscription id. Every
 * adapter reads fields by name, in any order, into locals, then builds its model and writes the
 * fields back in a fixed order. No type here reads a fragment, so the list elements are wrapped
 * with plain obj() and never buffered.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnacknowledgedSubscriptionsQuery
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState
import tv.twitch.gql.type.adapter.UnacknowledgedSubscriptionEventState_ResponseAdapter

object UnacknowledgedSubscriptionsQuery_ResponseAdapter {
  object Data : Adapter<UnacknowledgedSubscriptionsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnacknowledgedSubscriptionsQuery.Data {
      var _user: UnacknowledgedSubscriptionsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null user, which the nullable wrapper allows, produces Data(user = null) and no
          // events.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnacknowledgedSubscriptionsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnacknowledgedSubscriptionsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<UnacknowledgedSubscriptionsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("unacknowledgedSubscriptionEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnacknowledgedSubscriptionsQuery.User {
      var _unacknowledgedSubscriptionEvents: List<UnacknowledgedSubscriptionsQuery.UnacknowledgedSubscriptionEvent>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is enough because UnacknowledgedSubscriptionEvent.fromJson
          // never rewinds. An empty array gives an empty list, and null or an absent key gives
          // null.
          0 -> _unacknowledgedSubscriptionEvents = UnacknowledgedSubscriptionEvent.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnacknowledgedSubscriptionsQuery.User(
        unacknowledgedSubscriptionEvents = _unacknowledgedSubscriptionEvents
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnacknowledgedSubscriptionsQuery.User) {
      writer.name("unacknowledgedSubscriptionEvents")
      UnacknowledgedSubscriptionEvent.obj().list().nullable().toJson(writer, customScalarAdapters, value.unacknowledgedSubscriptionEvents)
    }
  }

  object UnacknowledgedSubscriptionEvent : Adapter<UnacknowledgedSubscriptionsQuery.UnacknowledgedSubscriptionEvent> {
    /**
     * Positions here are the when branch numbers: channel 0, endDate 1, externalProductID 2,
     * status 3 and subscriptionID 4.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "endDate", "externalProductID", "status", "subscriptionID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnacknowledgedSubscriptionsQuery.UnacknowledgedSubscriptionEvent {
      var _channel: UnacknowledgedSubscriptionsQuery.Channel? = null
      var _endDate: String? = null
      var _externalProductID: String? = null
      var _status: UnacknowledgedSubscriptionEventState? = null
      var _subscriptionID: String? = null
      // Take an event holding only status, subscriptionID and externalProductID, in any order. The
      // loop fills those three and leaves channel and endDate null, which the constructor accepts.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          // endDate goes through the adapter customScalarAdapters holds for the Time scalar, and
          // nullable() admits a null date.
          1 -> _endDate = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _externalProductID = StringAdapter.fromJson(reader, customScalarAdapters)
          // The state enum comes from its own adapter, and the result must be non-null by the time
          // the model is built.
          3 -> _status = UnacknowledgedSubscriptionEventState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _subscriptionID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // externalProductID, status and subscriptionID are required. If any is absent, its !! throws
      // NullPointerException, and the exception propagates out of the list adapter as well.
      return UnacknowledgedSubscriptionsQuery.UnacknowledgedSubscriptionEvent(
        channel = _channel,
        endDate = _endDate,
        externalProductID = _externalProductID!!,
        status = _status!!,
        subscriptionID = _subscriptionID!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnacknowledgedSubscriptionsQuery.UnacknowledgedSubscriptionEvent) {
      writer.name("channel")
      // A null channel is written as JSON null under "channel" rather than being left out.
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("endDate")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endDate)
      writer.name("externalProductID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalProductID)
      writer.name("status")
      UnacknowledgedSubscriptionEventState_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("subscriptionID")
      StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionID)
    }
  }

  object Channel : Adapter<UnacknowledgedSubscriptionsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "login")

    /**
     * All three channel fields are required. A channel lacking login, for example, throws at
     * _login!! even if id and displayName were read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnacknowledgedSubscriptionsQuery.Channel {
      var _id: String? = null
      var _displayName: String? = null
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is used without nullable(), so id, displayName and login are each read
          // as a plain string.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnacknowledgedSubscriptionsQuery.Channel(
        id = _id!!,
        displayName = _displayName!!,
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnacknowledgedSubscriptionsQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }
}

