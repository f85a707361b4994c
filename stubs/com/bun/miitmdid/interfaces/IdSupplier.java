// Stand-in for the MSA device-id SDK's supplier of device ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
