// Stand-in for the MSA device-id SDK's listener of the device-id lookup.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
