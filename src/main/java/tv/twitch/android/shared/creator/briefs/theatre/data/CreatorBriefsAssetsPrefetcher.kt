/*
 * Warms the image cache for one creator brief, so that its pictures are already cached when it is
 * shown. The public prefetchAssetsForBrief gates the work on an experiment. It then gathers URLs
 * from the brief's thumbnail, its base layer and each of its interactive layers. Every URL goes
 * through prefetchUrl, which skips nulls and hands the rest to GlideHelper.preloadMedia.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import android.content.Context
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefInteractiveItemData
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import javax.inject.Inject

class CreatorBriefsAssetsPrefetcher @Inject constructor(
    private val context: Context,
    private val glideHelper: GlideHelper,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val experimentHelper: ExperimentHelper,
) {
    /**
     * Picks one URL per base-layer variant: a Clip preloads its default asset's thumbnail, while
     * Reshare and Video preload nothing.
     */
    private fun prefetchAssetsForBaseLayer(brief: CreatorBrief) {
        when (val baseLayer = brief.baseLayer) {
            is CreatorBriefBaseLayerData.Image -> prefetchUrl(baseLayer.assetUrl)
            is CreatorBriefBaseLayerData.TwitchImage -> prefetchUrl(baseLayer.assetUrl)
            is CreatorBriefBaseLayerData.Color -> prefetchUrl(baseLayer.assetUrl)
            is CreatorBriefBaseLayerData.Clip -> prefetchUrl(baseLayer.clipModel.defaultAsset.thumbnailUrl)
            is CreatorBriefBaseLayerData.Reshare -> {
                // no prefetch
            }
            is CreatorBriefBaseLayerData.Video -> {
                // no prefetch
            }
        }
    }

    private fun prefetchAssetsForLayers(brief: CreatorBrief) {
        // Each interactive layer is handled on its own; only Emote, Text and MentionSticker yield
        // a URL, and any other item is skipped.
        brief.interactiveLayers.forEach {
            // Emote URLs are not read from the item but built from its emoteId at scale 3f by
            // animatedEmotesUrlUtil.
            when (it) {
                is CreatorBriefInteractiveItemData.Emote ->
                    prefetchUrl(
                        animatedEmotesUrlUtil.getEmoteUrl(
                            context,
                            it.emoteId,
                            3f,
                        ),
                    )
                is CreatorBriefInteractiveItemData.Text ->
                    prefetchUrl(it.assetUrl)
                is CreatorBriefInteractiveItemData.MentionSticker ->
                    prefetchUrl(it.assetUrl)
                else -> {
                    // no prefetch
                }
            }
        }
    }

    private fun prefetchPreviewImage(brief: CreatorBrief) {
        prefetchUrl(brief.thumbnailUrl)
    }

    /**
     * A null URL is a no-op, so assets a brief lacks cost nothing; others are preloaded with the
     * short cache-refresh frequency.
     */
    private fun prefetchUrl(url: String?) {
        url?.let {
            GlideHelper.preloadMedia(
                context,
                url,
                NetworkImageWidget.CACHE_REFRESH_FREQUENCY_SHORT,
            )
        }
    }

    fun prefetchAssetsForBrief(brief: CreatorBrief) {
        // Outside the on group of this binary experiment the call does nothing, so no asset of the
        // brief is preloaded.
        if (experimentHelper.isInOnGroupForBinaryExperiment(
                Experiment.CREATOR_STORIES_ASSETS_PRELOADING,
            )
        ) {
            prefetchPreviewImage(brief)
            prefetchAssetsForBaseLayer(brief)
            prefetchAssetsForLayers(brief)
        }
    }
}
