/*
 * Holds everything an expanded hype train view displays: level, target text, the subs and bits
 * conductors, golden Kappa and all-time-high state, level emotes, and which purchase buttons are
 * visible.
 */
package tv.twitch.android.shared.hypetrain.ongoing.expanded

import android.text.Spannable
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState

/**
 * allTimeHighRecordText is the only nullable field, so every other value must be supplied.
 */
data class HypeTrainExpandedViewModel(
    val level: Int,
    val levelTargetTextRes: StringResource,
    val levelTargetTextSpannable: Spannable,
    val subsConductor: HypeTrainConductorViewModel,
    val bitsConductor: HypeTrainConductorViewModel,
    val isGoldenKappaTrain: Boolean,
    val allTimeHighState: HypeTrainAllTimeHighState,
    val levelEmotes: List<HypeTrainEmoteViewModel>,
    val subButtonVisible: Boolean,
    val giftButtonVisible: Boolean,
    val bitsButtonVisible: Boolean,
    val allTimeHighRecordText: Spannable?
)
