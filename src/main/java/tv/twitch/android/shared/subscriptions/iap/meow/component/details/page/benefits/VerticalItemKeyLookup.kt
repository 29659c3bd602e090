package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

/**
 * Provides a reference to the function that looks up the key from the provided SubBenefitsSectionUiModel.subBenefitsList.
 */
class VerticalItemKeyLookup(
    private val key: (item: Any?) -> Any,
    private val items: List<SubscriptionBenefit>
) : (Int) -> Any {
    /**
     * Index must be within items; an out-of-range index throws IndexOutOfBoundsException rather
     * than returning a fallback key.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
