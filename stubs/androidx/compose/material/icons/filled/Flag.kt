/* Stand-in for material-icons-extended's Icons.Filled.Flag (not served here): a flag on a pole. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Flag: ImageVector
    get() = flag ?: materialIcon("Filled.Flag", "M14.4,6L14,4H5v17h2v-7h5.6l0.4,2h7V6z").also { flag = it }

private var flag: ImageVector? = null
