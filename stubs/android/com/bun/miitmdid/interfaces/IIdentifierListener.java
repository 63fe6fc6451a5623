// Stand-in for the MSA device-id SDK's IIdentifierListener: told whether ids are supported and where to read them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
