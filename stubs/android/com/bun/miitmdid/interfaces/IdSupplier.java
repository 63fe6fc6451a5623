// Stand-in for the MSA device-id SDK's IdSupplier: the ids it found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
