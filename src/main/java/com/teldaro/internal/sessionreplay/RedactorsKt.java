/*
 * Holds three static p instances, each built from a one-element list holding a single view class.
 * Only the EditText one is exposed, through a().
 */
package com.teldaro.internal.sessionreplay;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;

import sprig.e.p;

public final class RedactorsKt {

    @Keep private static final p inputRedactor = new p(CollectionsKt.listOf(EditText.class));
    @Keep private static final p imageRedactor = new p(CollectionsKt.listOf(ImageView.class));
    @Keep private static final p videoRedactor = new p(CollectionsKt.listOf(VideoView.class));

    public static final p a() {
        return inputRedactor;
    }
}
