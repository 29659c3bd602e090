/*
 * Assigns a caller to one treatment group of a mini experiment by turning the SHA1 of the
 * experiment id, the caller's parameter and any seed into a ratio in [0, 1): the first four digest
 * bytes as an unsigned integer divided by 2^32. The groups' weights are then subtracted from that
 * ratio in order until it runs out. A mismatched parameter type, a non-positive total weight or a
 * failed hash returns the default treatment with a false success flag.
 */
package tv.twitch.android.shared.experiments

import java.nio.ByteBuffer
import javax.inject.Inject
import kotlin.math.pow
import tv.twitch.android.provider.experiments.ExperimentType
import tv.twitch.android.provider.experiments.Group
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.MiniExperimentParam
import tv.twitch.android.util.Logger

class MiniExperimentBucketer @Inject constructor(private val hashUtil: HashUtilWrapper) {
    /**
     * The parameter's subtype must match the experiment type, so a USER_ID experiment accepts only
     * MiniExperimentParam.UserId.
     */
    private fun isValidExperimentParam(type: ExperimentType, param: MiniExperimentParam) =
        when (type) {
            ExperimentType.USER_ID -> param is MiniExperimentParam.UserId
            ExperimentType.DEVICE_ID -> param is MiniExperimentParam.DeviceId
            ExperimentType.CHANNEL_ID -> param is MiniExperimentParam.ChannelId
        }

    fun getTreatmentGroup(model: MiniExperimentModel, defaultTreatment: String, experimentParam: MiniExperimentParam): TreatmentAndSuccess {
        if (!isValidExperimentParam(model.experimentType(), experimentParam)) {
            Logger.e("Experiment with type ${model.experimentType()} has invalid experiment param: ${experimentParam.javaClass.simpleName}")
            return TreatmentAndSuccess(defaultTreatment, false)
        }

        val totalWeight = model.groups.sumBy(Group::weight)

        if (totalWeight <= 0) {
            Logger.e("Experiment ${model.id} groups total to zero or less: $totalWeight")
            return TreatmentAndSuccess(defaultTreatment, false)
        }

        // [0, 1.0)
        var pick = hashedRatio("${model.id}${experimentParam.param}${model.seed ?: ""}")
            ?: run {
                Logger.e("Returning default because exception thrown during hashing")
                return TreatmentAndSuccess(defaultTreatment, false)
            }

        // With weights 1 and 3 and a pick of 0.5, the first group takes it to 0.25 and the second
        // to -0.5, so the second group is chosen.
        model.groups.forEach { group ->
            pick -= group.weight / totalWeight.toDouble()
            if (pick <= 0) return TreatmentAndSuccess(group.value, true)
        }
        // Reached when rounding leaves pick just above zero after every group, and it still counts
        // as success.
        return TreatmentAndSuccess(defaultTreatment, true)
    }

    /**
     * Calculates uniform pseudo-random value based on [id].
     * @param id the string to calculate value for
     * @return the pseudo-random value based on [id] or `null` if something goes wrong
     */
    private fun hashedRatio(id: String): Double? = hashUtil.SHA1(id)
        ?.let { ((ByteBuffer.wrap(it).int.toLong() and 0xffffffffL).toDouble() / 2.0.pow(32.0)) }
}
