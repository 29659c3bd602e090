package ptv.mod.net.repository.data.model.retrofit.stv.v3

/**
 * An STV emote set; no field is read yet.
 */
class EmoteSet
