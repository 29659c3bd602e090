/*
 * Builds the emotes screen: a mission block with a progress bar and texts sits above an emote
 * list. The list's section adapter is filled by EmotesSettingsAdapterBinder. render switches
 * between two states. The loading state hides the mission block and shows list progress. The
 * loaded state hides progress, shows the mission block only for partners that have unlock data,
 * and hands the whole model to the binder.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.models.emotes.ChannelEmoteUnlockModel
import tv.twitch.android.shared.ui.elements.R as UiElementsR
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.EmoteWidth
import tv.twitch.android.shared.ui.elements.list.createEmoteListViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class EmotesSettingsViewDelegate(view: View) : RxViewDelegate<EmotesSettingsPresenter.State, EmotesSettingsViewDelegate.Event>(view) {
    private val missionText = findView<TextView>(R.id.mission_text)
    private val rewardText =  findView<TextView>(R.id.reward_text)
    private val goalUnlockStatus =  findView<TextView>(R.id.amount_remaining)
    private val progressBar =  findView<ProgressBar>(R.id.progress_bar)
    /**
     * The Group shows or hides all of the constrained views it references together, so one call
     * toggles the whole mission block.
     */
    private val missionBlock =  findView<Group>(R.id.mission_block_group)
    private val unlockText = findView<TextView>(R.id.unlock_progress)

    private val spanHelper = AnnotationSpanHelper(context)
    private val adapterBinder: EmotesSettingsAdapterBinder
    private val listViewDelegate: ContentListViewDelegate

    sealed class Event : ViewDelegateEvent

    init {
        val inflater = LayoutInflater.from(context)

        // The list is built inside the emote_view container, using the custom layout and recycler
        // ids given in the config.
        listViewDelegate = createEmoteListViewDelegate(
                inflater, view, context, R.id.emote_view, EmoteWidth.SUBSCRIBER_EMOTES,
                ContentListViewDelegate.CustomRecyclerIdConfig(UiElementsR.layout.content_list_emotes_fragment, UiElementsR.id.emotes_content_list_recycler))

        listViewDelegate.enableStickyHeaders()

        val adapter = TwitchSectionAdapter()
        // The binder keeps the same adapter that is set on the list, so items it binds later
        // appear in this list.
        adapterBinder = EmotesSettingsAdapterBinder(context, adapter)

        listViewDelegate.setAdapter(adapter)
    }

    /**
     * The layout is inflated without attaching it to the container; the fragment returns it as its
     * view instead.
     */
    constructor(inflater: LayoutInflater, container: ViewGroup?) :
            this(inflater.inflate(R.layout.main_emotes_screen, container, false))

    /**
     * goalAmount both picks the plural form and fills the number. The annotation named "Mission"
     * in the string is rendered bold.
     */
    private fun buildEmotesMissionString(goalAmount: Int): CharSequence {
        return spanHelper.createAnnotatedSpannable(StringsR.plurals.emotes_mission,
                mapOf("Mission" to AnnotationSpanArgType.Bold),
                goalAmount, goalAmount.toString())
    }

    private fun buildEmotesRewardString(emotesRemaining: Int): CharSequence {
        return spanHelper.createAnnotatedSpannable(StringsR.plurals.reward_progress_bar,
                mapOf("Reward" to AnnotationSpanArgType.Bold),
                emotesRemaining, emotesRemaining.toString())
    }

    /**
     * The block is shown first and then hidden again when there is no score for a next unlock;
     * unlockText stays visible in both cases because hideMissionBlock only touches the Group. The
     * texts and progress bar are still updated, with a total of 0.
     */
    private fun displayEmotesProgressBar(emotesUnlocks: ChannelEmoteUnlockModel) {
        displayMissionBlock()

        if (emotesUnlocks.scoreNeededForNextUnlock == null) hideMissionBlock()

        updateMissionBlock(emotesUnlocks)
    }

    private fun displayMissionBlock() {
        missionBlock.visibilityForBoolean(true)
        unlockText.visibilityForBoolean(true)
    }

    private fun hideMissionBlock() {
        missionBlock.visibilityForBoolean(false)
    }

    private fun updateMissionBlock(emotesUnlocks: ChannelEmoteUnlockModel) {
        // A null score needed for the next unlock is treated as 0, which also makes the progress
        // bar's max 0.
        val totalScore = emotesUnlocks.scoreNeededForNextUnlock ?: 0
        val currentScore = emotesUnlocks.currentSubscriberPoints
        val nextEmotes = emotesUnlocks.emoteLimitAfterNextUnlock
        // For example, a limit of 10 after the next unlock with 6 emotes already unlocked gives 4
        // remaining; a null limit gives 0.
        val remainingEmotes = if (nextEmotes != null) nextEmotes - emotesUnlocks.currentEmotesUnlocked else 0
        // The plural form is chosen by totalScore, and the format receives the current and total
        // scores, for example 3 and 10.
        val pluralScoreString = context.resources.getQuantityString(StringsR.plurals.mission_progress_counter, totalScore)

        missionText.text = buildEmotesMissionString(totalScore)
        rewardText.text = buildEmotesRewardString(remainingEmotes)
        goalUnlockStatus.text = String.format(pluralScoreString, currentScore, totalScore)

        // Max is set before progress, because ProgressBar clamps progress to the current max.
        progressBar.max = totalScore
        progressBar.progress = currentScore
    }

    override fun render(state: EmotesSettingsPresenter.State) {
        when (state) {
            is EmotesSettingsPresenter.State.EmotesApiFetching -> {
                // While fetching, the mission block is hidden and the list shows its progress
                // indicator.
                hideMissionBlock()
                listViewDelegate.showProgress()
            }
            is EmotesSettingsPresenter.State.EmoteProgressLoaded -> {
                val emotesUnlockModel = state.standing.emotesUnlockModel

                listViewDelegate.hideProgress()

                // For non-partners, or when unlock data is missing, the mission block's visibility
                // is left as it was.
                if (emotesUnlockModel != null && state.standing.userEmoteSubscriptionProductsModel.isPartner) {
                    displayEmotesProgressBar(emotesUnlockModel)
                }

                // The binder receives the full model whether or not the mission block is shown.
                adapterBinder.bindItems(state.standing)
            }
        }
    }
}
