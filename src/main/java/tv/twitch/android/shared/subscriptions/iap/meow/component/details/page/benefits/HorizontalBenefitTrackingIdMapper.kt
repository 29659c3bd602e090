package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

/**
 * Provides a reference to the map function that looks up `uniqueTrackingId` from a SubscriptionBenefit
 */
private object HorizontalBenefitTrackingIdMapper : (SubscriptionBenefit) -> Any {
    /**
     * The returned id serves as the item key, so two benefits with the same uniqueTrackingId would
     * collide as keys.
     */
    override fun invoke(benefit: SubscriptionBenefit): Any {
        return benefit.uniqueTrackingId
    }
}
