/*
 * Pairs one fetched batch of story reactors with a more-available flag.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import tv.twitch.android.shared.creator.reactions.network.ReactorInfoModel

data class CreatorStoriesReactorsFetchModel(val hasMoreReactors: Boolean, val reactors: List<ReactorInfoModel>)
