/*
 * Turns lists of local media paths into attachment records with content-derived object keys,
 * uploads them through the OssUploader singleton, and reports one final outcome to a listener.
 * upload builds the records and passes them to startUploads, which starts one asynchronous upload
 * per pending record; each result comes back through the synchronized onUploadResult. When a round
 * ends with failures, the records still pending are resent on a background thread until the retry
 * limit is reached, and then onFailure reports what succeeded and what is left. retryCount and
 * uploadedList are never reset, so they carry over between calls on the same instance.
 */
package cn.renvorix.crmbutler.callback;

import android.text.TextUtils;

import cn.renvorix.crmbutler.entity.AttachmentFile;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件上传入口对象
 * */
public class AttachmentUploader {
    /** 上传结果监听器*/
    public interface UploadListener{
        /** 上传成功回调*/
        void onSuccess(List<AttachmentFile> uploadedFiles);
        /** 上传失败回调, 返回已上传和失败的文件*/
        void onFailure(List<AttachmentFile> uploadedFiles, List<AttachmentFile> pendingFiles);
    }

    /**
     * Receives the single final outcome; when it is null the outcome is not reported.
     */
    private UploadListener listener;

    /**
     * Records not yet uploaded; each completed upload removes its entry, so whatever remains after
     * a failed round is what the next round resends.
     */
    private List<AttachmentFile> pendingList = new ArrayList<>();
    /**
     * Successful records from every round, kept free of duplicates by the contains check below.
     */
    private List<AttachmentFile> uploadedList = new ArrayList<>();

    /**
     * Per-round tallies, zeroed by startUploads; the round is over once successCount plus
     * failCount reaches totalCount.
     */
    private int successCount=0;
    private int failCount=0;

    private int totalCount=0;

    /**
     * retryCount rises once per round that ends with any failure. With maxRetry 2: round one
     * fails, retryCount becomes 1, which is less than 2, so a second round runs; if that round
     * fails too, retryCount becomes 2 and onFailure fires, so there are at most two rounds.
     */
    private int retryCount=0;
    private int maxRetry=2;

    /**
     * Log tag for the completion and failure warnings; the one-argument constructor replaces it.
     */
    private String tag = "AttachmentParam";

    public AttachmentUploader(){
    }

    public AttachmentUploader(String tag){
        this.tag = tag;
    }

    // 上传结果回调, 同步
    private synchronized void onUploadResult(AttachmentFile file, boolean succeed){
        // Upload callbacks arrive on other threads, hence the lock; each call records one result,
        // and only the call that completes the round chooses between retry, failure and success.
        if(succeed){
            successCount++;
            pendingList.remove(file);
            if(!uploadedList.contains(file)){
                uploadedList.add(file);
            }
        }else{
            failCount++;
        }
        // The last result of the round decides, e.g. totalCount 3 reached by 2 successes and 1
        // failure.
        if((successCount + failCount) >= totalCount){
            if(failCount > 0){
                retryCount ++ ;
                // 文件上传失败, 重试
                if(retryCount < maxRetry){
                    // The retry is handed to the executor instead of running inside this locked
                    // callback, and it passes pendingList itself, which now holds only the records
                    // that did not succeed.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            startUploads(pendingList);
                        }
                    });
                    return;
                }
                Logger2.warn(tag, "附件上传失败!");
                // 超过最大重试次数,回调上传失败
                if(listener != null) listener.onFailure(uploadedList, pendingList);
                return;
            }
            Logger2.warn(tag, "附件上传完成!");
            // Reached only when every result of the final round succeeded.
            if(listener != null) listener.onSuccess(uploadedList);
        }
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * 上传附件, 上传成功回调listener
     * */
    public void upload(String modulePrifix, List<String> film, List<String> sound, List<String> voice){
        // When all three lists are null or empty, nothing is uploaded and onSuccess gets an empty
        // list at once, on the calling thread.
        if((film != null && film.size() > 0) ||
                (sound != null && sound.size() > 0) ||
                (voice != null && voice.size()>0)){
            // 准备上传附件
            List<AttachmentFile> paramList = new ArrayList<>();
            // Each path becomes one record whose key is the prefix, then the file digest, then "."
            // and getLowerType() when that is non-empty. Example: prefix "m/", digest "ab12" and
            // lower type "jpg" give "m/ab12.jpg"; with no type the key is "m/ab12". mold is 1 for
            // this list.
            if(film != null && film.size() > 0){
                for (String path : film) {
                    AttachmentFile file = new AttachmentFile();
                    file.setPath(path);
                    file.setName(FileUtils.getFileName(path));
                    file.setSize(FileUtils.getFileSize(new File(path)));
                    String lowerType = FileUtils.getFileType(path);
                    file.setType(lowerType);
                    String key = modulePrifix + FileUtils.getFileDigest(new File(path));
                    if(!TextUtils.isEmpty(file.getLowerType())){
                        key += "." + file.getLowerType();
                    }
                    file.setOriginPath(key);
                    file.mold = (short) 1;
                    paramList.add(file);
                }
            }
            // Built the same way as the film records, with mold 2.
            if(sound != null && sound.size() > 0){
                for (String path : sound) {
                    AttachmentFile file = new AttachmentFile();
                    file.setPath(path);
                    file.setName(FileUtils.getFileName(path));
                    file.setSize(FileUtils.getFileSize(new File(path)));
                    String lowerType = FileUtils.getFileType(path);
                    file.setType(lowerType);
                    String key = modulePrifix + FileUtils.getFileDigest(new File(path));
                    if(!TextUtils.isEmpty(file.getLowerType())){
                        key += "." + file.getLowerType();
                    }
                    file.setOriginPath(key);
                    file.mold = (short) 2;
                    paramList.add(file);
                }
            }
            // Built the same way again, with mold 3.
            if(voice != null && voice.size() > 0){
                for (String path : voice) {
                    AttachmentFile file = new AttachmentFile();
                    file.setPath(path);
                    file.setName(FileUtils.getFileName(path));
                    file.setSize(FileUtils.getFileSize(new File(path)));
                    String lowerType = FileUtils.getFileType(path);
                    file.setType(lowerType);
                    String key = modulePrifix + FileUtils.getFileDigest(new File(path));
                    if(!TextUtils.isEmpty(file.getLowerType())){
                        key += "." + file.getLowerType();
                    }
                    file.setOriginPath(key);
                    file.mold = (short) 3;
                    paramList.add(file);
                }
            }
            // paramList holds film, then sound, then voice records, each in input order.
            startUploads(paramList);
        }else{
            // 返回空列表
            if(listener != null) listener.onSuccess(new ArrayList<AttachmentFile>());

        }
    }

    /**
     * 开始上传附件, 上传成功回调listener
     * */
    public void startUploads(List<AttachmentFile> paramList) {
        // Adds new records to pendingList and skips any already there, so a retry that passes
        // pendingList itself adds nothing.
        for (AttachmentFile param : paramList) {
            if(!pendingList.contains(param)){
                pendingList.add(param); // 等待上传
            }
        }

        successCount = 0;
        failCount = 0;
        // The round covers every pending record, earlier failures and newly added ones alike.
        totalCount = pendingList.size();

        // The loop walks a copy because completing uploads call onUploadResult, which removes
        // entries from pendingList while this loop may still be running.
        List<AttachmentFile> fileList = new ArrayList<>();
        fileList.addAll(pendingList);
        for (final AttachmentFile attachment : fileList) {
            // The origin path is passed as the key argument; OssUploader posts it with a "crm"
            // prefix, so "m/ab12.jpg" is stored as "crmm/ab12.jpg".
            OssUploader.getInstance().uploadFile(
                    attachment.getAvailablePath(), attachment.getOriginPath(), new NetUtil.DownloadListener() {
                        @Override
                        public void onProgress(long progress, long total) {
                        }
                        @Override
                        public void onFailure(String msg) {
                            onUploadResult(attachment, false);
                        }
                        @Override
                        public void onSuccess(String result) {
                            onUploadResult(attachment, true);
                        }
                    });
        }

    }
}
