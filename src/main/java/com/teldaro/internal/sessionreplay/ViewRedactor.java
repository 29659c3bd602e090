/*
 * Declares one boolean query, shouldRedact, asked of a given View.
 */
package com.teldaro.internal.sessionreplay;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public interface ViewRedactor {
    boolean shouldRedact(View view);
}
