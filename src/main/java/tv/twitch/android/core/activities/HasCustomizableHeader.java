/*
 * Interface for a host whose custom header container can take views, be cleared or be reset; one
 * add overload takes an extra Boolean.
 */
package tv.twitch.android.core.activities;

import android.view.View;

public interface HasCustomizableHeader {
    void addToCustomHeaderContainer(View view);

    void addToCustomHeaderContainer(View view, Boolean bool);

    void clearCustomHeaderContainer();

    void resetCustomHeaderContainer();
}
