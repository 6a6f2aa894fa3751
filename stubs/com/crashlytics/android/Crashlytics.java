/* Stand-in for Crashlytics (not served): the crash-report kit that Login hands to Fabric. It sends nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
