/*
 * Holds one content classification label's fields, filled by the matching response adapter;
 * offsetSeconds and lockedUntil may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ContentClassificationLabelFragment(
  val id: String,
  val localizedName: String,
  val description: String,
  val isEnabled: Boolean,
  val offsetSeconds: Int?,
  val isLocked: Boolean,
  val lockedUntil: String?,
  val isSelectable: Boolean
) : Executable.Data
