/*
 * Its one method ignores the context and does nothing.
 */
package com.a;

import android.content.Context;

/** Plain stand-in, not rebuilt, for an analytics SDK's start: there is no analytics service here. */
public class g {

    public static void a(Context context) {
    }
}
