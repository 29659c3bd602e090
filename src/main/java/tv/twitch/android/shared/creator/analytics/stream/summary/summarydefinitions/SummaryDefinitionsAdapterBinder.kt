/*
 * Keeps one recycler section, under a fixed key, filled with a row for each stream summary
 * definition. SummaryDefinitionsPresenter calls bindDefinitions when it shows the sheet, and the
 * view delegate attaches the adapter that adapter() returns.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.summarydefinitions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryDefinitionDisplayModel

class SummaryDefinitionsAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterWrapper: TwitchSectionAdapterWrapper,
    private val twitchAccountManager: TwitchAccountManager
) {

    fun adapter() = adapterWrapper

    init {
        // The section must exist before bindDefinitions adds items to it, so it is created once,
        // when the binder is built.
        adapterWrapper.adapter.addContentSection(DEFINITIONS_SECTION_KEY)
    }

    fun bindDefinitions() {
        // Emptying the section first means repeated calls replace the rows instead of appending
        // duplicates.
        adapterWrapper.adapter.clearSection(DEFINITIONS_SECTION_KEY)
        // Which definitions come back depends on whether the current account is a paid creator.
        StreamSummaryDefinitionDisplayModel.getDefinitions(
            activity,
            twitchAccountManager.isPaidCreator
        ).map { model ->
            adapterWrapper.adapter.addItemToSectionWithKey(
                DEFINITIONS_SECTION_KEY,
                SummaryDefinitionsListAdapterItem(activity, model)
            )
        }
    }

    companion object {
        private const val DEFINITIONS_SECTION_KEY = "Definitions"
    }
}
