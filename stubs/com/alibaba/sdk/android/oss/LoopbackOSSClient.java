// Stand-in for the Aliyun OSS cloud (not obtainable): an OSSClient whose puts go to the endpoint's /oss/ form address,
// which the host routes to the CRM server stand-in's object store ("ossObjects").
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.alibaba.sdk.android.oss.network.ExecutionContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's OSS client with the cloud left out (the SDK's own client talks through OkHttp to the real service). A plain
 * or resumable put takes its credentials from the credential provider (the app's STS address) and posts the object as
 * a multipart form (bucket, key, OSSAccessKeyId, x-oss-security-token and the file) to the endpoint's /oss/; it is
 * answered on its own thread, as the SDK answers, a resumable upload with the object's address
 * (https://BUCKET.endpoint-host/KEY). Every other call is the SDK's own.
 */
public class LoopbackOSSClient extends OSSClient {
    private static final ExecutorService PUTS = Executors.newCachedThreadPool();
    private final String endpoint;
    private final OSSFederationCredentialProvider credentials;

    public LoopbackOSSClient(Context context, String endpoint, OSSFederationCredentialProvider credentials) {
        super(context, endpoint, credentials);
        this.endpoint = endpoint;
        this.credentials = credentials;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest put,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> done) {
        return task(put, PUTS.submit(() -> {
            try {
                post(put.getBucketName(), put.getObjectKey(), put.getUploadFilePath());
            } catch (IOException | ClientException e) {
                done.onFailure(put, new ClientException(e), null);
                return;
            }
            done.onSuccess(put, new PutObjectResult());
        }));
    }

    @Override
    public OSSAsyncTask<ResumableUploadResult> asyncResumableUpload(final ResumableUploadRequest put,
                                                                    final OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> done) {
        return task(put, PUTS.submit(() -> {
            try {
                post(put.getBucketName(), put.getObjectKey(), put.getUploadFilePath());
            } catch (IOException | ClientException e) {
                done.onFailure(put, new ClientException(e), null);
                return;
            }
            CompleteMultipartUploadResult whole = new CompleteMultipartUploadResult();
            whole.setLocation(endpoint.replace("://", "://" + put.getBucketName() + ".") + "/" + put.getObjectKey());
            whole.setObjectKey(put.getObjectKey());
            done.onSuccess(put, new ResumableUploadResult(whole));
        }));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static OSSAsyncTask task(OSSRequest request, Future<?> running) {
        return OSSAsyncTask.wrapRequestTask(running, new ExecutionContext(null, request));
    }

    private void post(String bucket, String key, String file) throws IOException, ClientException {
        OSSFederationToken sts = credentials.getValidFederationToken();
        String boundary = "oss" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "/oss/").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
            String[][] fields = {{"bucket", bucket}, {"key", key}, {"OSSAccessKeyId", sts.getTempAK()},
                    {"x-oss-security-token", sts.getSecurityToken()}};
            StringBuilder head = new StringBuilder();
            for (String[] field : fields) {
                head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(field[0])
                        .append("\"\r\n\r\n").append(field[1]).append("\r\n");
            }
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(new File(file).getName()).append("\"\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("the object store answered " + connection.getResponseCode());
        }
    }
}
