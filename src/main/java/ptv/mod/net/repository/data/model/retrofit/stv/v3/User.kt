package ptv.mod.net.repository.data.model.retrofit.stv.v3

/**
 * An STV user; no field is read yet.
 */
class User
