/*
 * Describes the response shape of a query for a user's notification settings, with the user chosen
 * by the variable named user and passed as the id argument. Each setting has a category and a list
 * of per-platform entries. Each entry holds a platform name, a state string and an enabled flag.
 * The lists nest leaf-first, as the object's initialisation order requires.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.EventNotificationSetting
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PlatformEventSetting
import tv.twitch.gql.type.User

public object UserNotificationSettingsQuerySelections {
  /**
   * All three platform fields are non-null, so every entry that is present has a name, a state and
   * a flag.
   */
  private val platforms: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "platformName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "settingState",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * platforms is non-null and has non-null entries, so each category carries a list that may be
   * empty but is never null.
   */
  private val notificationSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "platforms",
      type = PlatformEventSetting.type.notNull().list().notNull()
    )
    .selections(platforms)
    .build()
  )

  /**
   * notificationSettings itself may be null, though any entries it holds are non-null.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notificationSettings",
      type = EventNotificationSetting.type.notNull().list()
    )
    .selections(notificationSettings)
    .build()
  )

  /**
   * The variable is named user even though it fills the id argument.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("user")
      ).build()
    ))
    .selections(user)
    .build()
  )
}
