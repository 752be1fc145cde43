package app.apkmod.core.callback;

/**
 * Stand-in for the app.apkmod APK processor, a host program's own tooling that no registry
 * serves: what ApkProcessor.process reports. The 100 report carries the result JSON; onFailure
 * carries the failure JSON.
 */
public interface ProcessCallback {
    void onProgress(int progress, String status, String result);

    void onFailure(String result);
}
