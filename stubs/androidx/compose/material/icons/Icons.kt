/*
 * Stand-in for androidx.compose.material:material-icons-core/-extended (not served here): the Icons holder
 * with its Filled theme, which the two icon vals the project uses (filled/Block.kt, filled/Flag.kt) extend.
 */
package androidx.compose.material.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

object Icons {
    /** The default theme, [Filled]. */
    val Default = Filled

    object Filled
}

/** A 24 by 24 dp icon named [name] that fills one path, given in SVG path syntax, in black (icons are tinted where drawn). */
internal fun materialIcon(name: String, pathData: String): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .addPath(pathData = addPathNodes(pathData), fill = SolidColor(Color.Black))
        .build()
