/*
 * Groups items of mixed element types under an id, a required style and an optional section type.
 */
package tv.twitch.android.models

data class DynamicContentSection(
    val id: String,
    val sectionType: DynamicContentSectionType?,
    val sectionStyle: DynamicContentSectionStyle,
    val items: List<DynamicContentItem<*>>
)
