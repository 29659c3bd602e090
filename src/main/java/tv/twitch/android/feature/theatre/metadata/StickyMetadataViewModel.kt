package tv.twitch.android.feature.theatre.metadata

import tv.twitch.android.core.strings.StringResource

/**
 * ViewModel that maps the information necessary to render the Sticky Metadata Component
 *
 * @param nameText optional name text
 * @param metadataText optional metadata text
 * @param actionButtonText optional text for the action button
 * @param actionButtonResType optional resource type for the action button
 */
data class StickyMetadataViewModel(
    val nameText: CharSequence? = null,
    val metadataText: CharSequence? = null,
    val actionButtonText: CharSequence? = null,
    val actionButtonResType: StringResource? = null,
)
