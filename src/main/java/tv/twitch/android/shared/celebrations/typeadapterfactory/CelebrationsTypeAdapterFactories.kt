/*
 * Supplies Gson with one runtime type adapter factory keyed on the JSON "type" field, which
 * selects which CelebrationEvent subtype is built. The two registered labels map to the alert sets
 * event and the power-ups event.
 */
package tv.twitch.android.shared.celebrations.typeadapterfactory

import com.google.gson.TypeAdapterFactory

import javax.inject.Inject

import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.celebrations.model.CelebrationEvent

class CelebrationsTypeAdapterFactories @Inject constructor() {
    fun getFactories(): Set<TypeAdapterFactory> =
        setOf(
            RuntimeTypeAdapterFactory.of(CelebrationEvent::class.java, "type")
                .registerSubtype(CelebrationEvent.AlertSetsCelebrationEvent::class.java, ALERT_SETS_CELEBRATION_TYPE)
                .registerSubtype(CelebrationEvent.PowerUpsCelebrationEvent::class.java, POWERUP_CELEBRATION_TYPE)
        )

    companion object {
        private const val ALERT_SETS_CELEBRATION_TYPE = "alert_sets_celebration"
        private const val POWERUP_CELEBRATION_TYPE = "automatic-reward-celebration"
    }
}
