/*
 * Parses a clip fragment from the GraphQL layer into a core clip model with the clip assets
 * experiment switched on, and checks that both assets survive in order. A hand-built experiment
 * helper stands in for the experiment system.
 */
package tv.twitch.android.core.apollo.schema

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.RemoteConfigurable
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.type.ClipAssetType
import tv.twitch.gql.type.ClipCreationState

class CoreClipModelParserTest {
    /** Puts the user in the on group of the clip assets experiment only. */
    private val clipAssetsOn = object : ExperimentHelper {
        // Every member other than the binary check returns null, false, Unit or the given default,
        // so no other experiment affects parsing.
        override fun updateEnabledGroupsForActiveExperiments(): Set<RemoteConfigurable>? = null
        override fun overrideGroupForExperiment(experiment: RemoteConfigurable, group: String) = Unit
        override fun getModelForExperimentId(experimentId: String): MiniExperimentModel? = null
        override fun isInRestrictedLocaleForExperiment(experiment: Experiment) = false
        // Only CLIP_ASSETS is compared, so any other binary experiment reads as off.
        override fun isInOnGroupForBinaryExperiment(experiment: Experiment) = experiment == Experiment.CLIP_ASSETS
        override fun getGroupForExperiment(experiment: Experiment, defaultGroup: String) = defaultGroup
        override fun getTreatmentForExperimentId(experimentId: String, defaultTreatment: String) = defaultTreatment
        override fun isInGroupForMultiVariantExperiment(experiment: Experiment, group: String) = false
        override fun isInDefaultControlGroup(experiment: Experiment) = false
        override fun refreshExperiments(reason: Int) = Unit
        override fun refreshIfNeeded(reason: Int) = Unit
    }

    /**
     * Each asset differs only by id and type. The remaining fields are the same fixed values for
     * both.
     */
    private fun asset(id: String, type: ClipAssetType) = ClipModelFragment.Asset(
        "ClipAsset",
        ClipAssetFragment(1.78, id, type, "2024-04-30T19:12:00Z", ClipCreationState.CREATED, "t.jpg", "s.jpg", "m.jpg", null, null)
    )

    @Test
    fun clipAssetsOnGroupKeepsTheSecondaryAssets() {
        // The top-level clip fields are fixed values. The test asserts only on the asset list.
        val fragment = ClipModelFragment(
            "https://clips.example/Finish", "Finish", "Photo finish", "6001", 28, 880,
            null, null, null, null, null, null, false,
            listOf(asset("6011", ClipAssetType.SOURCE), asset("6012", ClipAssetType.RECOMPOSED)),
            null
        )

        // The parser returns a nullable model; this fragment must give a non-null one.
        val clip = CoreClipModelParser(Gson(), clipAssetsOn, CorePreviewThumbnailPropertiesParser()).parseClipModel(fragment)!!

        // Both the SOURCE and the RECOMPOSED asset are kept, in their given order.
        assertEquals(listOf("6011", "6012"), clip.assets.map { it.id })
    }
}
