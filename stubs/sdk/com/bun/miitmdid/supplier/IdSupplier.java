package com.bun.miitmdid.supplier;

/**
 * Stand-in for the MSA (msa-alliance.cn) OAID SDK, which no registry serves: the device's
 * advertising ids as MdidSdkHelper hands them over.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
