package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

/**
 * Provides a reference to the function that looks up the contentType from the provided SubBenefitsSectionUiModel.subBenefitsList.
 * It always returns null.
 */
class HorizontalItemContentTypeLookup(
    private val contentType: (Any?) -> Nothing?,
    private val items: List<SubscriptionBenefit>
) : (Int) -> Nothing? {
    /**
     * Any index outside items throws before the null result is reached, even though the result
     * itself never varies.
     */
    override fun invoke(index: Int): Nothing? {
        return contentType(items[index])
    }
}
