package tv.twitch.android.settings.cookieconsent

/**
 * Model used within CookieAccordionRecyclerItem.
 */
data class CookieAccordionModel(
    /**
     * The accordion that we are expanding/collapsing using this model.
     */
    val accordion: CookieConsentItem.Accordion,

    /**
     * Title to use in the label in the header view of the UI.
     */
    val titleText: String,

    /**
     * True if this accordion is showing its expanded content, false otherwise.
     */
    val isExpanded: Boolean
)
