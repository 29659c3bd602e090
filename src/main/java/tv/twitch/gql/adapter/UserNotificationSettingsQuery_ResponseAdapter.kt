/*
 * Converts the notification settings response between JSON and its model classes through four
 * nested adapters. Data holds an optional user, User holds an optional list of settings, each
 * setting holds a category and a required list of platforms, and each platform holds a name, a
 * state and an enabled flag. Parsing descends through obj() and list() wrappers, so each nested
 * adapter reads only inside its own object. Each fromJson collects fields in local variables until
 * selectName stops yielding a listed index. Writing walks the same tree and emits every key in the
 * listed order, with null optional values written as JSON null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserNotificationSettingsQuery

object UserNotificationSettingsQuery_ResponseAdapter {
  object Data : Adapter<UserNotificationSettingsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserNotificationSettingsQuery.Data {
      var _user: UserNotificationSettingsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns an explicit JSON null for user into a null field instead of failing,
          // and a missing key also leaves it null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserNotificationSettingsQuery.Data(
        user = _user
      )
    }

    /**
     * The key is written even when user is null, which produces a JSON null value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserNotificationSettingsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<UserNotificationSettingsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("notificationSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserNotificationSettingsQuery.User {
      var _notificationSettings: List<UserNotificationSettingsQuery.NotificationSetting>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list as a whole is nullable, but each element goes through obj() without
          // nullable(), so every element is expected to be an object.
          0 -> _notificationSettings = NotificationSetting.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserNotificationSettingsQuery.User(
        notificationSettings = _notificationSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserNotificationSettingsQuery.User) {
      writer.name("notificationSettings")
      NotificationSetting.obj().list().nullable().toJson(writer, customScalarAdapters, value.notificationSettings)
    }
  }

  object NotificationSetting : Adapter<UserNotificationSettingsQuery.NotificationSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("category", "platforms")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserNotificationSettingsQuery.NotificationSetting {
      var _category: String? = null
      var _platforms: List<UserNotificationSettingsQuery.Platform>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _category = StringAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() wrapper here, so platforms must be a real array, and a missing
          // key is caught by the assertion below.
          1 -> _platforms = Platform.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A setting missing category or platforms throws NullPointerException from the non-null
      // assertions, which fails the whole response parse.
      return UserNotificationSettingsQuery.NotificationSetting(
        category = _category!!,
        platforms = _platforms!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserNotificationSettingsQuery.NotificationSetting) {
      writer.name("category")
      StringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("platforms")
      Platform.obj().list().toJson(writer, customScalarAdapters, value.platforms)
    }
  }

  object Platform : Adapter<UserNotificationSettingsQuery.Platform> {
    private val RESPONSE_NAMES: List<String> = listOf("platformName", "settingState", "isEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserNotificationSettingsQuery.Platform {
      var _platformName: String? = null
      var _settingState: String? = null
      var _isEnabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _platformName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _settingState = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"platformName":"a","settingState":"b","isEnabled":true} yields Platform(a, b,
      // true). Leaving out isEnabled keeps _isEnabled null, and the assertion throws.
      return UserNotificationSettingsQuery.Platform(
        platformName = _platformName!!,
        settingState = _settingState!!,
        isEnabled = _isEnabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserNotificationSettingsQuery.Platform) {
      writer.name("platformName")
      StringAdapter.toJson(writer, customScalarAdapters, value.platformName)
      writer.name("settingState")
      StringAdapter.toJson(writer, customScalarAdapters, value.settingState)
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
    }
  }
}

