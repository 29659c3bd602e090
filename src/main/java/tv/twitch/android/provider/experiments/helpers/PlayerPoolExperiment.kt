/*
 * Reports the player pool size, whether to create a cold instance, and whether the experiment
 * applies.
 */
package tv.twitch.android.provider.experiments.helpers

interface PlayerPoolExperiment {
    fun getMaxPoolSize(): Int
    fun getShouldCreateColdInstance(): Boolean
    fun isExperimentEnabled(): Boolean
}
