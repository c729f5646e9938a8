/* Stand-in for the MSA device-id SDK, a device service that no registry serves: it answers with an
 * OAID computed from the device's own ANDROID_ID. */
package com.bun.miitmdid.core;

public interface IdSupplier {
    String getOAID();
}
