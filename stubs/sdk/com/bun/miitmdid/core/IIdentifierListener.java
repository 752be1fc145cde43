package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Stand-in for the MSA (msa-alliance.cn) OAID SDK, which no registry serves (vendor AAR only):
 * what MdidSdkHelper.InitSdk reports once the ids are known.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
