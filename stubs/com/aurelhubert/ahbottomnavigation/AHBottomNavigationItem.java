/*
 * Stand-in for the AHBottomNavigation library (com.aurelhubert.ahbottomnavigation), which no registry
 * here serves. One tab of the bar: its title, icon and colour resources. Only the members the project
 * calls.
 */
package com.aurelhubert.ahbottomnavigation;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class AHBottomNavigationItem {
    @StringRes
    final int titleRes;
    @DrawableRes
    final int drawableRes;
    @ColorRes
    final int colorRes;

    public AHBottomNavigationItem(@StringRes int titleRes, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
