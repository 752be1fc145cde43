/*
 * Builds the OSS client used by AppUploadPresenter. Credentials come from the credential server
 * URL in RemoteConfig, and the client uses fixed timeouts, concurrency and retry limits. It hands
 * the client over by assigning presenter.oss. It runs on its own thread after RemoteConfig has
 * been fetched, and until it finishes, uploads are refused.
 */
package com.calrolio.android.presenter;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.framework.base.BaseApplication;

class OssClientInitializer implements Runnable {

    final AppUploadPresenter presenter;

    OssClientInitializer(AppUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        String stsServer = RemoteConfig.ossConfigUrl;
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        presenter.oss = new OSSClient(BaseApplication.getContext(), RemoteConfig.ossEndPoint, credentialProvider, conf);
    }
}
