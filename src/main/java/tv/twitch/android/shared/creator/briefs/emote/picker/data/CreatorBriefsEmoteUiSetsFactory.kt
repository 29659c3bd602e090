/*
 * Turns a list of emote sets into at most two picker sections: one built from owner sets, titled
 * my_channel, and one built from generic sets, titled emote_picker_twitch_emotes. Each section
 * flattens the emotes of all its sets into one list of unlocked, clickable UI models. A section
 * with no emotes is left out, so the result holds zero, one or two sections.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data

import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.emotes.emotepicker.models.ClickedEmote
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteHeaderUiModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.emotepicker.models.EmotePickerSection
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiSet
import tv.twitch.android.shared.emotes.models.EmoteMessageInput

class CreatorBriefsEmoteUiSetsFactory @Inject constructor() {

    /**
     * Emotes are added in set order, then in each set's own order, and duplicates are kept. For
     * example, sets holding 2 and 3 emotes give 5 UI models.
     */
    private fun flatMapEmoteUiModels(list: List<EmoteSet>): List<EmoteUiModel> {
        val flatMapped = mutableListOf<EmoteModel>()
        list.forEach {
            flatMapped.addAll(it.emotes)
        }
        return flatMapped
            .map { toUiModel(it) }
    }

    private fun getChannelUiSet(list: List<EmoteSet>): EmoteUiSet? {
        val channelSets = list
            .filterIsInstance<EmoteSet.OwnerEmoteSet>()
        val emoteUiModels = flatMapEmoteUiModels(channelSets)
        // An empty flattened list becomes null, so createEmoteUiSets drops the section instead of
        // showing a header with no emotes.
        return emoteUiModels
            .takeIf { it.isNotEmpty() }
            ?.let {
                EmoteUiSet(
                    header = EmoteHeaderUiModel.EmoteHeaderStringResUiModel(
                        title = R.string.my_channel,
                        isUnlocked = false,
                        emotePickerSection = EmotePickerSection.ALL
                    ),
                    emotes = it
                )
            }
    }

    private fun getGlobalUiSet(list: List<EmoteSet>): EmoteUiSet? {
        val globalSets = list
            .filterIsInstance<EmoteSet.GenericEmoteSet>()
        val emoteUiModels = flatMapEmoteUiModels(globalSets)
        return emoteUiModels
            .takeIf { it.isNotEmpty() }
            ?.let {
                EmoteUiSet(
                    header = EmoteHeaderUiModel.EmoteHeaderStringResUiModel(
                        title = tv.twitch.android.core.strings.R.string.emote_picker_twitch_emotes,
                        isUnlocked = false,
                        emotePickerSection = EmotePickerSection.ALL
                    ),
                    emotes = it
                )
            }
    }

    /**
     * Every emote is wrapped as unlocked. Its message input uses the emote token as the code and
     * the emote id, with isFromRecentlyUsed always false. The image descriptor is NONE, and the
     * sizes come from fixed dimen resources.
     */
    private fun toUiModel(model: EmoteModel): EmoteUiModel {
        return EmoteUiModel(
            id = model.id,
            clickedEmote = ClickedEmote.Unlocked(
                emote = model,
                emoteMessageInput = EmoteMessageInput(
                    code = model.token,
                    emoteId = model.id,
                    isFromRecentlyUsed = false
                )
            ),
            assetType = model.assetType,
            emoteImageDescriptor = EmoteImageDescriptor.NONE,
            emoteWidthRes = tv.twitch.android.core.resources.R.dimen.emote_2x_image_dimen,
            paddingRes = tv.twitch.android.core.resources.R.dimen.default_margin_large
        )
    }

    /**
     * The channel section always comes before the Twitch emotes section, whatever the input order,
     * and listOfNotNull removes any section that came back null.
     */
    fun createEmoteUiSets(emoteSets: List<EmoteSet>): List<EmoteUiSet> {
        return listOfNotNull<EmoteUiSet>(
            getChannelUiSet(emoteSets),
            getGlobalUiSet(emoteSets)
        )
    }

}
