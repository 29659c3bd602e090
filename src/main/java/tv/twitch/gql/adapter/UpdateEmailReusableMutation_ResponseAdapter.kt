/*
 * Converts the JSON response of the UpdateEmailReusable mutation to and from its Kotlin model,
 * with one adapter object for each nesting level. Reading goes from Data to
 * updateUserEmailReusable, then user, then accountHealth, and ends at the Boolean isEmailReusable.
 * Each level passes its single field to the next adapter wrapped in obj() and nullable(), so that
 * adapter reads inside an object that is already open, and a JSON null at any level becomes a null
 * property. Writing walks the same chain in the same order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateEmailReusableMutation

object UpdateEmailReusableMutation_ResponseAdapter {
  object Data : Adapter<UpdateEmailReusableMutation.Data> {
    /**
     * The position in this list is the index that selectName returns, so the 0 branch below only
     * works while "updateUserEmailReusable" stays first.
     */
    private val RESPONSE_NAMES = listOf(
      "updateUserEmailReusable"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateEmailReusableMutation.Data {
      var updateUserEmailReusable: UpdateEmailReusableMutation.UpdateUserEmailReusable? = null
      // The loop runs until selectName returns anything other than 0, which ends the read of this
      // object. If the key appears twice, the later value replaces the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateUserEmailReusable = UpdateUserEmailReusable.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateEmailReusableMutation.Data(
        updateUserEmailReusable = updateUserEmailReusable
      )
    }

    /**
     * Writes only the field name and its value. The surrounding braces come from the caller, as
     * obj() supplies them for the nested adapters here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateEmailReusableMutation.Data,
    ) {
      writer.name("updateUserEmailReusable")
      UpdateUserEmailReusable.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserEmailReusable)
    }
  }

  object UpdateUserEmailReusable : Adapter<UpdateEmailReusableMutation.UpdateUserEmailReusable> {
    private val RESPONSE_NAMES = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateEmailReusableMutation.UpdateUserEmailReusable {
      var user: UpdateEmailReusableMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"user": null}, nullable() returns null, which gives UpdateUserEmailReusable(user
          // = null).
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateEmailReusableMutation.UpdateUserEmailReusable(
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateEmailReusableMutation.UpdateUserEmailReusable,
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<UpdateEmailReusableMutation.User> {
    private val RESPONSE_NAMES = listOf(
      "accountHealth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateEmailReusableMutation.User {
      var accountHealth: UpdateEmailReusableMutation.AccountHealth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accountHealth = AccountHealth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateEmailReusableMutation.User(
        accountHealth = accountHealth
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateEmailReusableMutation.User,
    ) {
      writer.name("accountHealth")
      AccountHealth.obj().nullable().toJson(writer, customScalarAdapters, value.accountHealth)
    }
  }

  object AccountHealth : Adapter<UpdateEmailReusableMutation.AccountHealth> {
    private val RESPONSE_NAMES = listOf(
      "isEmailReusable"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateEmailReusableMutation.AccountHealth {
      // This stays null unless the "isEmailReusable" key is read, and the !! below then throws.
      // Unlike the outer levels, this field cannot be absent.
      var isEmailReusable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"isEmailReusable": true} this yields true, and the chain up to Data yields
          // Data(UpdateUserEmailReusable(User(AccountHealth(true)))).
          0 -> isEmailReusable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateEmailReusableMutation.AccountHealth(
        isEmailReusable = isEmailReusable!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateEmailReusableMutation.AccountHealth,
    ) {
      writer.name("isEmailReusable")
      // There is no nullable() wrapper here, which matches the non-null Boolean property read
      // above.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmailReusable)
    }
  }
}
