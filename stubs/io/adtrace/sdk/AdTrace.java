/*
 * Stand-in for the AdTrace attribution SDK, which no registry here serves: onCreate takes the
 * config and tracks nothing.
 */
package io.adtrace.sdk;

public class AdTrace {
    public static void onCreate(AdTraceConfig config) {
    }
}
