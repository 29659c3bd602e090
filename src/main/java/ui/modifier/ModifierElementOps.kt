/*
 * Treats one Modifier element as a one-item chain: test calls the predicate once, fold calls
 * operation once.
 */
package ui.modifier

import androidx.compose.ui.Modifier.Element

object ModifierElementOps {
    @JvmStatic
    fun testElement(element: Element, predicate: (Element) -> Boolean): Boolean =
        predicate(element)

    @JvmStatic
    fun <R> foldElement(element: Element, initial: R, operation: (R, Element) -> R): R =
        operation(initial, element)
}
