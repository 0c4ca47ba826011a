// A stand-in for Fabric's Kit (io.fabric.sdk.android): a service that Fabric.with starts. Nothing is uploaded.
package io.fabric.sdk.android;

public abstract class Kit {
}
