/*
 * Maps each paid pinned chat level to its background appearance. One extension picks a drawable
 * resource. The other resolves color resources through a Context into an array of color ints. Both
 * use when as an expression over every enum constant, so adding a level stops compilation until
 * both mappings handle it. The two functions group levels differently, so the same level can get a
 * drawable and colors that come from different tiers.
 */
package tv.twitch.android.shared.chat.model

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel

/**
 * Levels ONE through TEN each have their own drawable, and UNKNOWN reuses the level 10 drawable
 * instead of failing.
 */
@DrawableRes
fun PaidPinnedChatLevel.getLevelBackgroundResId(): Int {
    return when (this) {
        PaidPinnedChatLevel.ONE -> R.drawable.paid_pinned_chat_background_level_1
        PaidPinnedChatLevel.TWO -> R.drawable.paid_pinned_chat_background_level_2
        PaidPinnedChatLevel.THREE -> R.drawable.paid_pinned_chat_background_level_3
        PaidPinnedChatLevel.FOUR -> R.drawable.paid_pinned_chat_background_level_4
        PaidPinnedChatLevel.FIVE -> R.drawable.paid_pinned_chat_background_level_5
        PaidPinnedChatLevel.SIX -> R.drawable.paid_pinned_chat_background_level_6
        PaidPinnedChatLevel.SEVEN -> R.drawable.paid_pinned_chat_background_level_7
        PaidPinnedChatLevel.EIGHT -> R.drawable.paid_pinned_chat_background_level_8
        PaidPinnedChatLevel.NINE -> R.drawable.paid_pinned_chat_background_level_9
        PaidPinnedChatLevel.TEN -> R.drawable.paid_pinned_chat_background_level_10
        PaidPinnedChatLevel.UNKNOWN -> R.drawable.paid_pinned_chat_background_level_10
    }
}

/**
 * Colors are resolved from the given Context on every call, not cached. The array length depends
 * on the level: two colors for ONE to THREE, three for FOUR and FIVE, four for SIX, six for SEVEN
 * and five for EIGHT and above.
 */
@ColorInt
fun PaidPinnedChatLevel.getPinnedCheerLevelGradientArray(context: Context): IntArray {
    // Both shared arrays are built before the when runs, even for levels that use neither. Each
    // call therefore resolves at least seven colors, plus the level's own colors for TWO through
    // SEVEN.
    val level1Array = intArrayOf(
        ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_1_step_1),
        ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_1_step_2)
    )

    val above8Array = intArrayOf(
        ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_8_step_1),
        ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_8_step_2),
        ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_8_step_3),
        ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_8_step_4),
        ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_8_step_5)
    )

    return when (this) {
        // UNKNOWN falls back to the two level 1 colors, while the drawable mapping sends UNKNOWN
        // to level 10.
        PaidPinnedChatLevel.ONE, PaidPinnedChatLevel.UNKNOWN -> level1Array
        PaidPinnedChatLevel.TWO -> intArrayOf(
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_2_step_1),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_2_step_2)
        )
        PaidPinnedChatLevel.THREE -> intArrayOf(
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_3_step_1),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_3_step_2)
        )
        PaidPinnedChatLevel.FOUR -> intArrayOf(
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_4_step_1),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_4_step_2),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_4_step_3)
        )
        PaidPinnedChatLevel.FIVE -> intArrayOf(
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_5_step_1),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_5_step_2),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_5_step_3)
        )
        PaidPinnedChatLevel.SIX -> intArrayOf(
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_6_step_1),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_6_step_2),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_6_step_3),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_6_step_4)
        )
        PaidPinnedChatLevel.SEVEN -> intArrayOf(
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_7_step_1),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_7_step_2),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_7_step_3),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_7_step_4),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_7_step_5),
            ContextCompat.getColor(context, R.color.pinned_cheer_background_lvl_7_step_6)
        )
        // EIGHT, NINE and TEN share the five level 8 colors, so they look the same here even
        // though each has its own drawable.
        PaidPinnedChatLevel.EIGHT, PaidPinnedChatLevel.NINE, PaidPinnedChatLevel.TEN -> above8Array
    }
}
