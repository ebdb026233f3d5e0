// Stand-in for the GrowingIO v2 SDK (not served by any registry): marker annotation left by its build-time instrumentation.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
