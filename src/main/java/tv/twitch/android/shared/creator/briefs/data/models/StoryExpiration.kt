/*
 * Defines four story lifetimes in seconds and builds the list of lifetimes offered for an
 * experiment variant, marking one entry as the default.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import java.util.concurrent.TimeUnit
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment

/**
 * defaultOption is a var on singleton objects, so once it is set, every holder of that object sees
 * it as true.
 */
sealed class StoryExpiration(open val expirationInSeconds: Long, open var defaultOption: Boolean) {
    /**
     * For example, one hour is 3600 seconds and 48 hours is 172800.
     */
    data object OneHour : StoryExpiration(TimeUnit.HOURS.toSeconds(1), false)
    data object TwelveHours : StoryExpiration(TimeUnit.HOURS.toSeconds(12), false)
    data object TwentyFourHours : StoryExpiration(TimeUnit.HOURS.toSeconds(24), false)
    data object FortyEightHours : StoryExpiration(TimeUnit.HOURS.toSeconds(48), false)
}

@JvmName("getExpirationListFromExperimentVariant")
fun getExpirationListFromExperimentVariant(variant: StoriesExperiment.StoriesExpirationVariants): List<StoryExpiration> {
    return when (variant) {
        // The control variant offers no expiration choices at all.
        StoriesExperiment.StoriesExpirationVariants.CONTROL -> emptyList()
        StoriesExperiment.StoriesExpirationVariants.DEFAULT -> {
            val defaultOption = StoryExpiration.FortyEightHours
            // Ordered from longest to shortest, with the default first.
            val optionsList = listOf(defaultOption, StoryExpiration.TwentyFourHours, StoryExpiration.TwelveHours, StoryExpiration.OneHour)
            optionsList.setDefaultOption(defaultOption)
            optionsList
        }
    }
}

private fun List<StoryExpiration>.setDefaultOption(option: StoryExpiration) {
    // Matches by equality, so if the option is not in the list, nothing is changed.
    firstOrNull { it == option }?.apply {
        defaultOption = true
    }
}
