/*
 * Stand-in for the AdTrace attribution SDK, which no registry here serves: it takes the settings
 * that splash gives it and keeps nothing.
 */
package io.adtrace.sdk;

import android.content.Context;

public class AdTraceConfig {
    public AdTraceConfig(Context context, String appToken, String environment) {
    }
}
