/*
 * Uploads files to Alibaba Cloud OSS in two ways. uploadFile first gets a post policy and
 * signature from an upload-authorization endpoint through getToken, which caches them in the token
 * field until shortly before expiry; postFile then sends a multipart form to the returned host on
 * the TaskExecutor. The other upload methods skip the token and call the SDK client held by
 * BaseApplication, naming each object by prefix, file digest and extension, and pass progress and
 * outcome to their callbacks. uploadFiles adds batch counting through the successCount and
 * uploadedUrls fields, guarded by the instance's monitor. Callers reach the one instance through
 * getInstance.
 */
package cn.renvorix.crmbutler.callback;

import android.text.TextUtils;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.entity.UploadTask;
import cn.renvorix.crmbutler.ui.adapter.listener.FileTransferCallback;
import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.crmbutler.ui.adapter.listener.ProgressStringCallback;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.IOUtils;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.TaskExecutor;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 阿里云OSS 上传
 */
public class OssUploader {
    /**
     * Created by getInstance on its first call and reused after that.
     */
    private static OssUploader instance;
    /**
     * Last token fetched successfully; a failed fetch leaves the earlier value here, and postFile
     * reads its fields directly.
     */
    private OssToken token;

    private OssUploader(){
    }

    public static OssUploader getInstance() {
        if(instance == null){
            instance = new OssUploader();
        }
        return instance;
    }

    /**
     * 从服务器获取上传秘钥
     */
    private OssToken fetchToken() {
        // Any network, I/O or JSON error is printed and turned into a null return, as is an empty
        // accessid, policy, signature or host; callers treat null as failure.
        try {
            URL u = new URL("https://statics.sample.example/auth/upload?dir=");
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setRequestProperty("referer", "http://crm.sample.example");
            InputStream is = conn.getInputStream();
            String str = IOUtils.readString(is, "utf-8");
            JSONObject json = new JSONObject(str);
            // Value of the response Date header in epoch milliseconds, or 0 when it is absent, in
            // which case the device clock is used.
            long currentTime = conn.getDate();
            if (currentTime == 0) {
                currentTime = System.currentTimeMillis();
            }
            OssToken token = new OssToken();
            token.accessId = json.getString("accessid");
            token.dir = json.getString("dir");
            token.expire = json.getLong("expire");
            // Token lifetime left at fetch time, measured on the server clock when a Date header is
            // present (else the local clock): expire 5000 s and Date 4,400,000 ms give 600,000 ms.
            // Only this duration is compared with local elapsed time, so with a Date header device
            // clock skew does not matter.
            token.expireTime = token.expire * 1000 - currentTime;
            // The host gets a trailing slash when it lacks one, so it can serve as the base for
            // the form post.
            token.host = json.getString("host");
            if (!token.host.endsWith("/")) {
                token.host += "/";
            }
            token.policy = json.getString("policy");
            token.signature = json.getString("signature");
            if (TextUtils.isEmpty(token.accessId) || TextUtils.isEmpty(token.policy)
                    || TextUtils.isEmpty(token.signature)
                    || TextUtils.isEmpty(token.host)) {
                return null;
            }
            // Cached only after the field checks pass; createTime was set when the OssToken was
            // constructed, after the response had been read.
            this.token = token;
            return token;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从服务器获取上传秘钥
     * @param callback 获取到秘钥之后的回调
     * */
    public void getToken(final TokenCallback callback){
        // Refetch once the time since createTime exceeds the remaining lifetime minus a 10-minute
        // margin. Example: expireTime 3,600,000 ms keeps the token for 3,000,000 ms (50 minutes);
        // an expireTime of 600,000 ms or less makes the threshold zero or negative, so nearly
        // every call refetches.
        if(this.token==null  // 当前秘钥为空
                || System.currentTimeMillis() - token.createTime > (token.expireTime - 10*60*1000) ){ // 当前秘钥过期
            // 重新请求获取秘钥
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // After a fetch the callback runs on the executor thread; when the cached
                    // token is reused it runs on the caller's thread.
                    OssToken ossToken = fetchToken();
                    callback.onToken(ossToken);
                }
            });
        }else{
            // 直接执行回调
            callback.onToken(this.token);
        }
    }



    /**
     * 上传文件
     * @param path 文件路径
     * @param callback 上传结果回调
     * */
    public void uploadOssFile(String path, String dir, final ProgressStringCallback callback){
        // Key is dir, the file digest, then getExtension(path) appended with no separator added
        // here, so any dot has to come from getExtension.
        String key = dir + FileUtils.getFileDigest(new File(path)) + FileUtils.getExtension(path);
        // Goes through the SDK client configured in BaseApplication, not through the post-policy
        // token.
        PutObjectRequest put = new PutObjectRequest("sample-oss-crm", key, path);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Passes on bytes sent so far and total bytes as the SDK reports them.
                callback.onProgress(currentSize, totalSize);
            }
        });

        BaseApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success yields a public URL made from the bucket endpoint and the object key.
                String url = "https://sample-oss-crm.oss.example/"+request.getObjectKey();
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getRawMessage();
                }
                // Only the service exception is passed on, so the caller gets null when the SDK
                // reported a client-side exception alone.
                callback.onError(serviceException);
            }
        });
    }


    /**
     * Same key scheme as uploadOssFile, with task.remotePath as the prefix, but into a separate
     * bucket; the returned OSSAsyncTask lets the caller keep hold of the request.
     */
    public OSSAsyncTask uploadRiskAttachment(final UploadTask task, final FileTransferCallback callback){
        java.io.File file = new java.io.File(task.localPath);
        String key = task.remotePath + FileUtils.getFileDigest(file) + FileUtils.getExtension(task.localPath);

        PutObjectRequest put = new PutObjectRequest("sample-oss-risk", key, task.localPath);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 上传文件
                callback.onProgress(currentSize, totalSize, task);
            }
        });

        return BaseApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = "https://statics.sample.example/get/"+request.getObjectKey();
                // Unlike uploadCrmAttachment, success reports the bare object key rather than a
                // URL.
                callback.onSuccess(request.getObjectKey(), task);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getRawMessage();
                }
                // The task goes back with every callback so one callback object can serve many
                // tasks.
                callback.onError(serviceException, task);
            }
        });
    }


    /**
     * 上传一组文件(大文件建议单个上传)
     * */
    public synchronized void uploadFiles(final List<String> paths, final String dir, final ListCallback callback){

        // Counters restart for each call and uploadedUrls is cleared, so the list handed to an
        // earlier onSuccess is emptied by the next batch.
        successCount = 0;
        if(uploadedUrls == null){
            uploadedUrls = new ArrayList<>();
        }
        uploadedUrls.clear();
        // Empty or missing paths count as done at once. Example: of three paths with one missing,
        // that one raises successCount to 1 and onSuccess fires after the other two uploads
        // succeed. If every path is empty or missing, onSuccess gets an empty list synchronously;
        // an empty paths list produces no callback at all.
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                // 文件不存在直接返回成功
                ++successCount;
                if (successCount == paths.size()) {
                    callback.onSuccess(uploadedUrls);
                    return;
                }
                continue;
            }
            File file = new File(path);
            if (!file.exists()) {
                // 文件不存在直接返回成功
                ++successCount;
                if (successCount == paths.size()) {
                    callback.onSuccess(uploadedUrls);
                    return;
                }
                continue;
            }
            String key = dir + FileUtils.getFileDigest(file) + FileUtils.getExtension(path);

            PutObjectRequest put = new PutObjectRequest("sample-oss-crm", key, path);

            // 设置上传过程回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            BaseApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    boolean done;
                    // This block locks the same monitor as the synchronized method, so a result
                    // arriving while the loop still runs waits until the loop returns and cannot
                    // interleave with the skipped-path counting.
                    synchronized (OssUploader.this) {
                        ++successCount;
                        uploadedUrls.add("https://sample-oss-crm.oss.example/"+request.getObjectKey());
                        done = successCount == paths.size();
                    }
                    String url = "https://sample-oss-crm.oss.example/"+request.getObjectKey();
                    // Only the result that brings the count to paths.size() reports; URLs appear
                    // in the order uploads complete.
                    if(done){
                        // 全部上传完成
                        callback.onSuccess(uploadedUrls);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        serviceException.getRawMessage();
                    }
                    // Each failed file calls onError and leaves successCount short of
                    // paths.size(), so onSuccess never fires for that batch.
                    callback.onError(serviceException);
                }
            });
        }
    }

    /**
     * Completion callback for getToken; onToken receives null when fetching failed.
     */
    interface TokenCallback{
        public void onToken(OssToken token);
    }

    /**
     * Batch state used only by uploadFiles, shared by all its calls on the single instance.
     */
    private int successCount = 0;
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * 上传文件
     * @param path 文件路径
     * @param dir 业务前缀
     * @param callback 上传过程回调
     * */
     public void uploadFile(final String path, final String dir, final NetUtil.DownloadListener callback) {
         // 先获取token
         getToken(new TokenCallback() {
             @Override
             public void onToken(OssToken token) {
                 // The dir argument reaches postFile as the whole object key, to which only the
                 // "crm" prefix is added.
                 if(token != null){
                     // token获取成功, 上传文件
                     postFile(path, dir, callback);
                 }else{
                     // Reported when no token could be obtained, so the file is never posted.
                     callback.onFailure("OSSKey获取失败!");
                 }
             }
         });
    }

    /**
     * 上传文件
     * @param task 上传任务
     * @param callback 上传过程回调
     * */
    public OSSAsyncTask uploadCrmAttachment(final UploadTask task, final FileTransferCallback callback){
        // Same key scheme as uploadRiskAttachment but in the crm bucket, and success reports the
        // full public URL instead of the key.
        java.io.File file = new java.io.File(task.localPath);
        String key = task.remotePath + FileUtils.getFileDigest(file) + FileUtils.getExtension(task.localPath);
        PutObjectRequest put = new PutObjectRequest("sample-oss-crm", key, task.localPath);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 上传文件
                callback.onProgress(currentSize, totalSize, task);
            }
        });

        return BaseApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = "https://sample-oss-crm.oss.example/"+request.getObjectKey();
                callback.onSuccess("https://sample-oss-crm.oss.example/"+request.getObjectKey(), task);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getRawMessage();
                }
                callback.onError(serviceException, task);
            }
        });
    }

    /**
     * 上传文件
     * @param path 文件路径
     * @param key 文件key
     * @param callback 上传过程回调
     * */
    private void postFile(final String path, final String key, final NetUtil.DownloadListener callback) {
        // Form fields for a policy-signed POST upload; access key id, policy and signature come
        // from the cached token field, which holds the same token uploadFile's callback received.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("OSSAccessKeyId", token.accessId);
        params.put("policy", token.policy);
        params.put("signature", token.signature);
        // The stored key is "crm" followed directly by the given key, e.g. "m/ab12.jpg" becomes
        // "crmm/ab12.jpg".
        params.put("key", "crm"+key);
        // 文件名
        params.put("name", FileUtils.getFileName(key));
        // Asks OSS to answer a successful post with status 200.
        params.put("success_action_status", "200");
        final File file = new File(path);
        // The transfer runs on the executor, so callers, the token callback included, do not wait
        // for it; NetUtil reports progress and outcome to callback.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NetUtil.uploadMultipart(token.host, params, "file", file, callback);
            }
        });
    }

    /**
     * Mirrors the authorization response; expire is in seconds, as the multiplication by 1000 in
     * fetchToken shows, expireTime is the remaining lifetime in milliseconds and createTime comes
     * from the local clock.
     */
    class OssToken{
        public String accessId;
        public String policy;
        public String signature;
        public String dir;
        public String host;
        public Long expire;
        public long expireTime;
        public long createTime = System.currentTimeMillis(); // 本地token获取时间
    }
}
