/*
 * Pairs a WorkState with an error code; toString labels it SdkState.
 */
package org.lanmelix.runtime

data class SdkErrorState(
    val state: WorkState,
    val errorCode: Int
) {
    override fun toString(): String {
        return "SdkState(state=$state, errorCode=$errorCode)"
    }
}
