/*
 * Holds the policy-properties fragment as immutable data: a required sign-post setting and a
 * required content-gate setting, each with an optional list of label strings; the response adapter
 * builds and writes these classes.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ContentClassificationLabelContentGateType
import tv.twitch.gql.type.ContentClassificationLabelSignPostType

data class ContentClassificationLabelPolicyPropertiesFragment(
  val signPostProperties: SignPostProperties,
  val contentGateProperties: ContentGateProperties
) : Executable.Data {
  data class SignPostProperties(
    val signPost: ContentClassificationLabelSignPostType,
    val contentClassificationLabels: List<String>?
  )

  data class ContentGateProperties(
    val contentGate: ContentClassificationLabelContentGateType,
    val contentClassificationLabels: List<String>?
  )
}
