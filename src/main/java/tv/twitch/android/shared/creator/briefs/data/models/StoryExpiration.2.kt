package tv.twitch.android.shared.creator.briefs.data.models

import tv.twitch.android.provider.experiments.helpers.StoriesExperiment

@JvmName("getExpirationListFromExperimentVariant")
fun getExpirationListFromExperimentVariant(variant: StoriesExperiment.StoriesExpirationVariants): List<StoryExpiration> {
    // CONTROL yields an empty list, so callers get no expiration choices to offer.
    return when (variant) {
        StoriesExperiment.StoriesExpirationVariants.CONTROL -> emptyList()
        StoriesExperiment.StoriesExpirationVariants.DEFAULT -> {
            val defaultOption = StoryExpiration.FortyEightHours
            val optionsList = listOf(defaultOption, StoryExpiration.TwentyFourHours, StoryExpiration.TwelveHours, StoryExpiration.OneHour)
            // Marks the forty-eight hour entry as preselected; it mutates the shared
            // StoryExpiration instance in place.
            optionsList.setDefaultOption(defaultOption)
            optionsList
        }
    }
}

private fun List<StoryExpiration>.setDefaultOption(option: StoryExpiration) {
    // Only the first equal entry is flagged; if none matches, nothing changes.
    firstOrNull { it == option }?.apply {
        defaultOption = true
    }
}
