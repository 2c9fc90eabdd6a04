/*
 * Its one method ignores the context and does nothing.
 */
package com.a.a;

import android.content.Context;

/** Plain stand-in, not rebuilt, for an analytics SDK's app-activation event: nothing is sent. */
public class a_2 {

    public static void a(Context context) {
    }
}
