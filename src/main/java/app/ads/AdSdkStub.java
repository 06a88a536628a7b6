/*
 * An empty class; AdServiceConnection's constructor accepts an instance of it and ignores it.
 */
package app.ads;

public class AdSdkStub {}
