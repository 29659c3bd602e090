package tv.twitch.android.provider.experiments

/**
 * Two separate gates: deeplink access to Recap and the in-app ingress to it.
 */
interface AnnualRecapExperiment {
    /**
     * Whether Recap is enabled via deeplink.
     */
    fun isDeeplinkEnabled(): Boolean

    /**
     * Whether the Recap ingress is enabled.
     */
    fun isIngressEnabled(): Boolean
}
