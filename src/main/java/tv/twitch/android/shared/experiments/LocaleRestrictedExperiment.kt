/*
 * Pairs each locale-restricted Experiment with its savantKeyString. @Keep stops the code shrinker
 * from removing or renaming the enum, so its constants stay available at runtime. A key string is
 * not always derived from the enum name, so lookups must use savantKeyString rather than name.
 */
package tv.twitch.android.shared.experiments

import androidx.annotation.Keep
import tv.twitch.android.provider.experiments.Experiment

@Keep
enum class LocaleRestrictedExperiment(val experiment: Experiment, val savantKeyString: String) {
    MGST_MOBILE_GAMES_ONBOARDING(Experiment.MGST_MOBILE_GAMES_ONBOARDING, "mgst_mobile_games_onboarding"),
    MGST_LOCALIZED_STREAMS(Experiment.MGST_LOCALIZED_STREAMS, "mgst_localized_streams"),
    MGST_COLD_START_SEARCH(Experiment.MGST_COLD_START_SEARCH, "mgst_cold_start_search"),
    MGST_DISCOVER_VERTICAL_CARDS(Experiment.MGST_DISCOVER_VERTICAL_CARDS, "mgst_discover_vertical_cards"),
    /**
     * The key string here differs from the constant name, which shows why the name cannot stand in
     * for the key.
     */
    PRIME_GAMING_ACTIVATION(Experiment.PRIME_GAMING_ACTIVATION, "mgst_prime_linking_locale_restrictions"),
    PRIME_GAMING_ACTIVATION_US(Experiment.PRIME_GAMING_ACTIVATION_US, "android_us_locale_restriction"),
    PRIME_GAMING_ACTIVATION_BRAZIL(Experiment.PRIME_GAMING_ACTIVATION_BRAZIL, "android_brazil_locale_restriction"),
    PRIME_GAMING_ACTIVATION_TIER_1_REGIONS(Experiment.PRIME_GAMING_ACTIVATION_TIER_1_REGIONS, "mgst_prime_linking_tier_1_locale_restriction"),
    /**
     * This key uses hyphens where the others use underscores, so it must be matched exactly as
     * written.
     */
    LOWER_BITS_SKU_50(Experiment.LOWER_BITS_SKU_50, "mgst-lower-bits-skus-locale-restrictions"),
    POLICY_UPDATE_PROMPT(Experiment.POLICY_UPDATE_PROMPT, "product_consent_countries"),
    SPRIG_SURVEY(Experiment.SPRIG_SURVEY, "android_sprig_locale_restriction")
}
