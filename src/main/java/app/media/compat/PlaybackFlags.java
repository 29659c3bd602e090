/*
 * Builds and masks int bit flags with plain bitwise operations and keeps no state.
 * withDefaultFlags and buildFlags feed combineFlags, which ORs its six arguments, and each mask
 * method keeps one fixed group of bits. For example, withDefaultFlags(1) calls combineFlags(1, 0,
 * 0, 0, 128, 0) and returns 129.
 */
package app.media.compat;

import android.annotation.SuppressLint;

public final class PlaybackFlags {
    public static int withDefaultFlags(final int baseFlags) { return buildFlags(baseFlags, 0, 0, 0); }

    public static int buildFlags(final int base, final int arg1, final int arg2, final int arg3) {
        // Bit 0x80 is always set.
        return combineFlags(base, arg1, arg2, 0, 128, arg3);
    }

    /**
     * The lint suppression stops Android's IntDef check from rejecting plain ints here and in the
     * masks below.
     */
    @SuppressLint("WrongConstant")
    public static int combineFlags(final int f1, final int f2, final int f3, final int f4, final int f5, final int f6) {
        // OR ignores order and duplicates, and any negative argument sets bit 31 in the result.
        return f1 | f2 | f3 | f4 | f5 | f6;
    }
    /**
     * 3584 is 512 + 1024 + 2048, so only bits 9 to 11 survive; 4095 gives 3584.
     */
    @SuppressLint("WrongConstant") public static int mask_flags_high(final int flags) { return flags & 3584; }
    /**
     * 384 is 128 + 256, so any value from buildFlags yields at least 128 here.
     */
    @SuppressLint("WrongConstant") public static int mask_flags_mid(final int flags) { return flags & 384; }
    @SuppressLint("WrongConstant") public static int mask_lowbits(final int v) { return v & 7; }
    @SuppressLint("WrongConstant") public static int mask_flag40(final int v) { return v & 64; }
    @SuppressLint("WrongConstant") public static int mask_flag20(final int v) { return v & 32; }
    /**
     * 24 is 8 + 16, keeping bits 3 and 4; 30 gives 24.
     */
    @SuppressLint("WrongConstant") public static int maskGroupBits(final int flags) { return flags & 24; }
}
