package cn.renvorix.crmbutler.entity;

/**
 * State of one upload slot; isAddPhotoObject marks the plus button entry, not a file.
 */
public class UploadTask {
    //本地文件标识
    public String localPath;
    //上传成功后的远程文件标识
    public String remotePath;
    //上传进度
    public int progress;
    //是否上传失败
    public boolean isFaile;
    //是否是加号按钮
    public boolean isAddPhotoObject;
    //文件在服务器上的存储地址
    public String netPath;
    //文件名
    public String fileName;
    //文件长度
    public int fileLength;
    //上传时间
    public String uploadTime;
    //是否正在加载
    public boolean isLoading;
}
