// Stand-in for Crashlytics' kit, which no registry here serves: a kit handed to Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
}
