package tv.twitch.android.shared.cheering.experiments

import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.provider.experiments.ExperimentHelper

class PogcheerExperimentTest {

    private fun experimentIn(treatment: String): PogcheerExperiment {
        val helper = Proxy.newProxyInstance(
            ExperimentHelper::class.java.classLoader,
            arrayOf(ExperimentHelper::class.java)
        ) { _, method, _ ->
            if (method.name == "getTreatmentForExperimentId") treatment else throw UnsupportedOperationException(method.name)
        } as ExperimentHelper
        return PogcheerExperiment(helper)
    }

    @Test
    fun viewerTreatmentTurnsOnOnlyTheViewerSide() {
        val experiment = experimentIn("viewer")
        assertTrue(experiment.enableViewer())
        assertFalse(experiment.enablePinnedCheers())
    }

    @Test
    fun pinnedCheersTreatmentTurnsOnOnlyPinnedCheers() {
        val experiment = experimentIn("pinned_cheers")
        assertFalse(experiment.enableViewer())
        assertTrue(experiment.enablePinnedCheers())
    }

    @Test
    fun controlLeavesBothOff() {
        val experiment = experimentIn("control")
        assertFalse(experiment.enableViewer())
        assertFalse(experiment.enablePinnedCheers())
    }
}
