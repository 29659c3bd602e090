package tv.twitch.android.shared.recommendations.pub.model

/**
 * Models a single personalized section that contains a list of channels.
 */
data class PersonalSection(
    val sectionType: PersonalSectionType,
    val title: String,
    val items: List<SuggestedChannel>
)
