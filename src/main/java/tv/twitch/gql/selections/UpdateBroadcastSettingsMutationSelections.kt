/*
 * Describes for Apollo one mutation operation that runs five root mutations together: broadcast
 * settings, live-up notification, content tags, freeform tags and content policy properties, each
 * fed by its own operation variable. Their results are read through small selection lists. Two of
 * them spread shared fragments. The freeform-tags branch narrows through a User fragment to the
 * saved tag names and lists the failed names on error. The rest return little beyond __typename.
 * Every list is declared before the one that nests it, because the object's properties initialize
 * top-down and __root comes last.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.UpdateBroadcastSettingsFragmentSelections
import tv.twitch.gql.fragment.selections.UpdateLiveUpNotificationFragmentSelections
import tv.twitch.gql.type.FreeformTag
import tv.twitch.gql.type.FreeformTaggedContent
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetContentPolicyPropertiesErrorCode
import tv.twitch.gql.type.SetContentPolicyPropertiesPayload
import tv.twitch.gql.type.SetContentTagsPayload
import tv.twitch.gql.type.SetFreeformTagsError
import tv.twitch.gql.type.SetFreeformTagsErrorCode
import tv.twitch.gql.type.SetFreeformTagsPayload
import tv.twitch.gql.type.UpdateBroadcastSettingsPayload
import tv.twitch.gql.type.UpdateLiveUpNotificationPayload

public object UpdateBroadcastSettingsMutationSelections {
  /**
   * Only __typename and the fragment are selected, so the payload's fields live in
   * UpdateBroadcastSettingsFragmentSelections and apply when the returned type is
   * UpdateBroadcastSettingsPayload.
   */
  private val _updateBroadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UpdateBroadcastSettingsPayload",
      possibleTypes = listOf("UpdateBroadcastSettingsPayload")
    )
    .selections(UpdateBroadcastSettingsFragmentSelections.__root)
    .build()
  )

  /**
   * Same pattern as the broadcast settings branch, with the live-up notification fragment
   * supplying the fields.
   */
  private val _updateLiveUpNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UpdateLiveUpNotificationPayload",
      possibleTypes = listOf("UpdateLiveUpNotificationPayload")
    )
    .selections(UpdateLiveUpNotificationFragmentSelections.__root)
    .build()
  )

  /**
   * setContentTags asks for nothing but __typename, so its result only shows which type the server
   * returned.
   */
  private val _setContentTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val _freeformTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * freeformTags is a nullable list of non-null tags. The list itself may be null, but every entry
   * in it is a tag, and each tag must carry a name.
   */
  private val _onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "freeformTags",
      type = FreeformTag.type.notNull().list()
    )
    .selections(_freeformTags)
    .build()
  )

  /**
   * content is typed FreeformTaggedContent. The tag list is read only when __typename is User; any
   * other type yields just the type name.
   */
  private val _content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
    .selections(_onUser)
    .build()
  )

  /**
   * failedFreeformTagNames follows the same rule as freeformTags: the list may be null, but its
   * entries are non-null strings.
   */
  private val _error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SetFreeformTagsErrorCode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "failedFreeformTagNames",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  private val _setFreeformTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = FreeformTaggedContent.type
    )
    .selections(_content)
    .build(),
    CompiledField.Builder(
      name = "error",
      type = SetFreeformTagsError.type
    )
    .selections(_error)
    .build()
  )

  /**
   * error here is a bare error-code enum rather than an object with a code field, so it takes no
   * nested selections.
   */
  private val _setContentPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = SetContentPolicyPropertiesErrorCode.type
    ).build()
  )

  /**
   * Each root field takes its whole input from a separate variable: broadcastInput,
   * updateLiveUpNotificationInput, tagsInput, freeformTagsInput and contentPolicyInput. All five
   * are listed in one selection, so they go out in the same request.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateBroadcastSettings",
      type = UpdateBroadcastSettingsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("broadcastInput")
      ).build()
    ))
    .selections(_updateBroadcastSettings)
    .build(),
    CompiledField.Builder(
      name = "updateLiveUpNotification",
      type = UpdateLiveUpNotificationPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("updateLiveUpNotificationInput")
      ).build()
    ))
    .selections(_updateLiveUpNotification)
    .build(),
    CompiledField.Builder(
      name = "setContentTags",
      type = SetContentTagsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("tagsInput")
      ).build()
    ))
    .selections(_setContentTags)
    .build(),
    CompiledField.Builder(
      name = "setFreeformTags",
      type = SetFreeformTagsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("freeformTagsInput")
      ).build()
    ))
    .selections(_setFreeformTags)
    .build(),
    CompiledField.Builder(
      name = "setContentPolicyProperties",
      type = SetContentPolicyPropertiesPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("contentPolicyInput")
      ).build()
    ))
    .selections(_setContentPolicyProperties)
    .build()
  )
}
