package app.apkmod.callback;

/**
 * Stand-in for the app.apkmod APK processor, a host program's own tooling that no registry
 * serves: what ApkModder.start3 reports. The 100 report carries the result JSON as its reason;
 * onError carries the failure JSON.
 */
public interface ProcessCallback {
    void onProgress(int progress, String currentItemName, String currentItemReason);

    void onError(String errorInfo);
}
