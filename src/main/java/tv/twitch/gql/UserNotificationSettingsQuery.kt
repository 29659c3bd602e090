/*
 * Describes a GraphQL query that reads a user's notification settings, one entry per category with
 * a state for each platform, and maps the reply into Data, User, NotificationSetting and Platform
 * holders. The single variable is an Apollo Optional, which tells an omitted variable (Absent)
 * apart from an explicit null (Present(null)). Apollo writes it through serializeVariables and
 * parses the reply through adapter(). The holder classes compare and hash by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserNotificationSettingsQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserNotificationSettingsQuery_VariablesAdapter
import tv.twitch.gql.selections.UserNotificationSettingsQuerySelections

public class UserNotificationSettingsQuery(
  public val user: Optional<String?> = Optional.Absent,
) : Query<UserNotificationSettingsQuery.Data> {
  override fun id(): String = "919b2839f8123169ee4865b8ebdfe7cdce5bd29684910e68351a98604c7c5812"

  override fun name(): String = "UserNotificationSettingsQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UserNotificationSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  override fun adapter(): Adapter<Data> = UserNotificationSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserNotificationSettingsQuerySelections.__root)
    .build()

  /**
   * Compares the Optional wrappers, so Absent and Present(null) count as different queries even
   * though neither carries an id.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserNotificationSettingsQuery) return false
    return user == other.user
  }

  /**
   * With one variable the fold reduces to the Optional's own hash: 0*31 + h = h.
   */
  public override fun hashCode(): Int {
    var result = 0
    result = result * 31 + user.hashCode()
    return result
  }

  public override fun toString(): String = "UserNotificationSettingsQuery(user=$user)"

  public companion object {
    /**
     * The ${'$'} escapes keep $user literal in the GraphQL text; the variable is declared as a
     * nullable ID, matching the Optional<String?> field.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query UserNotificationSettingsQuery(${'$'}user: ID) { user(id: ${'$'}user) { notificationSettings { category platforms { platformName settingState isEnabled } } } }"
  }

  public class Data(
    public val user: User?,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    /**
     * A null user hashes to 0 through Kotlin's nullable hashCode().
     */
    public override fun hashCode(): Int = user.hashCode()

    public override fun toString(): String = "Data(user=$user)"
  }

  /**
   * notificationSettings can be null as a whole, but holds no null entries. A null list needs
   * handling separately from an empty list.
   */
  public class User(
    public val notificationSettings: List<NotificationSetting>?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (notificationSettings != other.notificationSettings) return false
      return true
    }

    public override fun hashCode(): Int = notificationSettings.hashCode()

    public override fun toString(): String = "User(notificationSettings=$notificationSettings)"
  }

  /**
   * category and platforms are both non-null, so an empty platforms list means a category with no
   * platform entries, not a missing one.
   */
  public class NotificationSetting(
    public val category: String,
    public val platforms: List<Platform>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NotificationSetting) return false
      if (category != other.category) return false
      if (platforms != other.platforms) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = category.hashCode()
      result = 31 * result + platforms.hashCode()
      return result
    }

    public override fun toString(): String =
        "NotificationSetting(category=$category, platforms=$platforms)"
  }

  /**
   * settingState and isEnabled come from separate fields of the reply; neither is derived from the
   * other here.
   */
  public class Platform(
    public val platformName: String,
    public val settingState: String,
    public val isEnabled: Boolean,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Platform) return false
      if (platformName != other.platformName) return false
      if (settingState != other.settingState) return false
      if (isEnabled != other.isEnabled) return false
      return true
    }

    /**
     * Folds the three fields with multiplier 31; isEnabled adds the Boolean's own hash, so
     * flipping only that flag changes the result.
     */
    public override fun hashCode(): Int {
      var result = platformName.hashCode()
      result = 31 * result + settingState.hashCode()
      result = 31 * result + isEnabled.hashCode()
      return result
    }

    public override fun toString(): String =
        "Platform(platformName=$platformName, settingState=$settingState, isEnabled=$isEnabled)"
  }
}
