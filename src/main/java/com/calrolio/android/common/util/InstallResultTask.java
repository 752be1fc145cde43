/*
 * Reports one install's outcome to InstallHelper's listener, reading InstallHelper's
 * package-private static state, so InstallHelper.init must have run before run() is called. It
 * announces the start, asks ApkInstaller for a status on the file and clears the package's
 * in-progress mark. A status of 1 is reported as success; any other status hands the file to
 * ApkInstaller.install, records its path and reports finished.
 */
package com.calrolio.android.common.util;

import com.calrolio.android.framework.util.ApkInstaller;

class InstallResultTask implements Runnable {

    final InstallHelper installHelper;
    final String filePath;
    final String packageName;
    final int versionCode;

    InstallResultTask(InstallHelper installHelper, String filePath, String packageName, int versionCode) {
        this.installHelper = installHelper;
        this.filePath = filePath;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    @Override
    public void run() {
        if (installHelper.listener != null) {
            installHelper.listener.onInstallStart(filePath, packageName, versionCode);
        }
        int status = ApkInstaller.getInstallStatus(InstallHelper.context, filePath);
        // Cleared before the status branch, so a new install of this package is accepted whichever
        // branch follows.
        InstallHelper.installingPackages.remove(packageName);
        if (status != 1) {
            ApkInstaller.install(InstallHelper.context, filePath);
            InstallHelper.installedPaths.put(packageName, filePath);
            if (installHelper.listener != null) {
                installHelper.listener.onInstallFinished(filePath, packageName, versionCode);
            }
        } else {
            if (installHelper.listener != null) {
                if (status == 1) {
                    installHelper.listener.onInstallSuccess(filePath, packageName, versionCode);
                } else {
                    installHelper.listener.onInstallError(filePath, packageName, versionCode, status);
                }
            }
        }
    }
}
