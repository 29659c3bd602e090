package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ResumeSchedulePayload {
  companion object {
    /**
     * Schema name only; no fields are registered on this object type.
     */
    val type: ObjectType = ObjectType.Builder("ResumeSchedulePayload").build()
  }
}
