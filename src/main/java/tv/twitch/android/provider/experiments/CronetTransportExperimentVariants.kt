package tv.twitch.android.provider.experiments

/**
 * This is the set of experiment variants to check if CronetTransport is enabled.
 */
class CronetTransportExperimentVariants {
    /**
     * Group names treated as Cronet variants; "control" is included, so membership alone does not
     * mean a variant is active.
     */
    companion object {
        val variants = listOf(
            "control",
            "active_19.4_http3_google",
            "active_19.4_http3_twitch"
        )
    }
}
