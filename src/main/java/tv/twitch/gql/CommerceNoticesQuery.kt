/*
 * Describes a GraphQL query that fetches a user's commerce notices for the android platform, where
 * each notice has a type and a list of key-to-values entries. The query class holds the user id
 * and gives Apollo the document, the response adapter, the root field and the variable serializer.
 * The reply is parsed into Data, User, CommerceNotice and Data1. Every class compares and hashes
 * all of its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.CommerceNoticesQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommerceNoticesQuery_VariablesAdapter
import tv.twitch.gql.selections.CommerceNoticesQuerySelections
import tv.twitch.gql.type.CommerceNoticeType
import com.apollographql.apollo3.api.obj

/**
 * userId is the only variable, so equals, hashCode and toString depend on it alone.
 */
class CommerceNoticesQuery(
  val userId: String,
) : Query<CommerceNoticesQuery.Data> {
  override fun adapter(): Adapter<Data> = CommerceNoticesQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "f704a5cc86f8e080069f4329063bd282fb5b1638fe11810d1c3a53a7f1b50286"

  override fun name(): String = "CommerceNoticesQuery"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(CommerceNoticesQuerySelections.__root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CommerceNoticesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, value = this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CommerceNoticesQuery) return false
    if (userId != other.userId) return false
    return true
  }

  /**
   * With one field the hash is just userId.hashCode(), since 31 * 0 adds nothing.
   */
  override fun hashCode(): Int {
    var _hash = 0
    _hash = 31 * _hash + userId.hashCode()
    return _hash
  }

  override fun toString(): String {
    return "CommerceNoticesQuery(userId=$userId)"
  }

  class Data(
    val user: User?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + (user?.hashCode() ?: 0)
      return _hash
    }

    override fun toString(): String {
      return "Data(user=$user)"
    }
  }

  /**
   * commerceNotices is nullable, so null, an empty list and a filled list are three distinct
   * states that compare unequal.
   */
  class User(
    val commerceNotices: List<CommerceNotice>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (commerceNotices != other.commerceNotices) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + (commerceNotices?.hashCode() ?: 0)
      return _hash
    }

    override fun toString(): String {
      return "User(commerceNotices=$commerceNotices)"
    }
  }

  /**
   * Equality includes data, so two notices of the same type with different entries are unequal. A
   * notice with null data also differs from one with an empty list.
   */
  class CommerceNotice(
    val type: CommerceNoticeType,
    val data: List<Data1>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CommerceNotice) return false
      if (type != other.type) return false
      if (data != other.data) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + type.hashCode()
      _hash = 31 * _hash + (data?.hashCode() ?: 0)
      return _hash
    }

    override fun toString(): String {
      return "CommerceNotice(type=$type, data=$data)"
    }
  }

  /**
   * Named Data1 because Data already names the response root in this class. Each entry maps one
   * key to a non-null list of strings, which may hold several values.
   */
  class Data1(
    val key: String,
    val `value`: List<String>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data1) return false
      if (key != other.key) return false
      if (value != other.value) return false
      return true
    }

    /**
     * For key "a" and an empty value list the hash is 31 * (31 * 0 + 97) + 1 = 3008, since an
     * empty list hashes to 1.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + key.hashCode()
      _hash = 31 * _hash + value.hashCode()
      return _hash
    }

    override fun toString(): String {
      return "Data1(key=$key, value=$value)"
    }
  }

  companion object {
    /**
     * platform is fixed to "android" inside the text, with escaped quotes, so callers cannot
     * choose another platform. ${'$'} yields the literal dollar sign of the userId variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CommerceNoticesQuery(${'$'}userId: ID!) { user(id: ${'$'}userId) { commerceNotices(platform: \"android\") { type data { key value } } } }"
  }
}
