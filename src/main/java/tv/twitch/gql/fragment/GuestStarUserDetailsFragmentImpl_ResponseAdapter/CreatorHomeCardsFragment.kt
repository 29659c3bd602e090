/*
 * Holds one creator home card as a __typename string plus eight optional fragment views of the
 * same card, any of which may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * Implements Executable.Data, so an instance can serve as the data of an Apollo operation result.
 */
data class CreatorHomeCardsFragment(
  val __typename: String,
  val insightCreatorHomeCardFragment: InsightCreatorHomeCardFragment?,
  val statCreatorHomeCardFragment: StatCreatorHomeCardFragment?,
  val featureCreatorHomeCardFragment: FeatureCreatorHomeCardFragment?,
  val genericCreatorHomeCardFragment: GenericCreatorHomeCardFragment?,
  val streamSummaryCreatorHomeCardFragment: StreamSummaryCreatorHomeCardFragment?,
  val viewerProgressCreatorHomeCardFragment: ViewerProgressCreatorHomeCardFragment?,
  val progressCreatorHomeCardFragment: ProgressCreatorHomeCardFragment?,
  val communityCreatorHomeCardFragment: CommunityCreatorHomeCardFragment?,
) : Executable.Data
