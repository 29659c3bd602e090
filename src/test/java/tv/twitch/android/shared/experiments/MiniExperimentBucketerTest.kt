/*
 * Checks how MiniExperimentBucketer, built over a HashUtilWrapper, places a device into the
 * weighted groups of a device-typed experiment. Each test builds its experiment with
 * deviceExperiment and changes only the groups. The tests show that the same device id gets the
 * same answer every time and that a zero-weight group is not picked for any of 50 ids. A param of
 * the wrong kind, or groups whose weights add up to zero, give back the default treatment with
 * success false.
 */
package tv.twitch.android.shared.experiments

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.provider.experiments.Group
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.MiniExperimentParam

class MiniExperimentBucketerTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own bucketer.
     */
    private val bucketer = MiniExperimentBucketer(HashUtilWrapper())

    // Experiment type 0 buckets by device id.
    private fun deviceExperiment(vararg groups: Group) =
        MiniExperimentModel(id = "exp-1", groups = groups.toList(), version = 1, experimentType = 0, seed = 7)

    @Test
    fun sameDeviceAlwaysLandsInTheSameGroup() {
        // Equal weights mean either group is possible; the test checks only that the answer stays
        // the same, not which group it is.
        val experiment = deviceExperiment(Group("control", 1), Group("variant", 1))
        val first = bucketer.getTreatmentGroup(experiment, "default", MiniExperimentParam.DeviceId("device-42"))
        // Whole results are compared, so the treatment and the success flag must both repeat.
        repeat(5) {
            assertEquals(first, bucketer.getTreatmentGroup(experiment, "default", MiniExperimentParam.DeviceId("device-42")))
        }
        assertTrue(first.success)
        assertTrue(first.treatment == "control" || first.treatment == "variant")
    }

    @Test
    fun groupWithoutWeightIsNeverAssigned() {
        // Weights 0 and 3: every id from device-1 to device-50 must come out as "on".
        val experiment = deviceExperiment(Group("off", 0), Group("on", 3))
        (1..50).forEach { device ->
            val result = bucketer.getTreatmentGroup(experiment, "default", MiniExperimentParam.DeviceId("device-$device"))
            assertEquals("on", result.treatment)
        }
    }

    @Test
    fun paramOfTheWrongKindGivesTheDefaultUnsuccessfully() {
        val experiment = deviceExperiment(Group("control", 1))
        // A ChannelId against experiment type 0, which buckets by device id.
        val result = bucketer.getTreatmentGroup(experiment, "default", MiniExperimentParam.ChannelId("1234"))
        assertEquals("default", result.treatment)
        assertFalse(result.success)
    }

    @Test
    fun groupsWithNoTotalWeightGiveTheDefaultUnsuccessfully() {
        val experiment = deviceExperiment(Group("control", 0))
        val result = bucketer.getTreatmentGroup(experiment, "default", MiniExperimentParam.DeviceId("device-1"))
        // Compares the whole TreatmentAndSuccess value, treatment and flag together.
        assertEquals(TreatmentAndSuccess("default", false), result)
    }
}
