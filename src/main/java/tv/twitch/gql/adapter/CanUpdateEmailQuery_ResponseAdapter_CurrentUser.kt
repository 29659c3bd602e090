package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CanUpdateEmailQuery

/**
 * Maps currentUser's single field accountHealth, which is nullable here even though its inner flag
 * is not.
 */
public object `CanUpdateEmailQuery_ResponseAdapter$CurrentUser` : Adapter<CanUpdateEmailQuery.CurrentUser> {
  private val RESPONSE_NAMES: List<String> = listOf("accountHealth")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CanUpdateEmailQuery.CurrentUser {
    var _accountHealth: CanUpdateEmailQuery.AccountHealth? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // _nullable lets a JSON null yield a null accountHealth rather than invoking the
        // AccountHealth adapter.
        0 -> _accountHealth =
            Adapters._nullable(Adapters._obj(`CanUpdateEmailQuery_ResponseAdapter$AccountHealth`,
            false)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CanUpdateEmailQuery.CurrentUser(
      accountHealth = _accountHealth
    )
  }

  /**
   * Writing mirrors reading: one "accountHealth" key, with a null value allowed.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CanUpdateEmailQuery.CurrentUser) {
    writer.name("accountHealth")
    Adapters._nullable(Adapters._obj(`CanUpdateEmailQuery_ResponseAdapter$AccountHealth`,
        false)).toJson(writer, customScalarAdapters, value.accountHealth)
  }
}
