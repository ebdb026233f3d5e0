/*
 * Gathers the fields of a visit entry: location text with coordinates and GPS type, the visited
 * customer, the visit text, office and device details, and the files chosen and queued for upload.
 * Fields are public with no defaults, so each stays null until assigned.
 */
package cn.renvorix.crmbutler.entity.visit;

import java.util.ArrayList;
import java.util.List;

public class VisitRecord {
    /**
     * 所处 地点
     */
    public String address;

    /**
     * gps类型
     */
    public Short gpsType;

    /**
     * 拜访对象客户id
     */
    public Long customerId;
    /**
     * 拜访对象客户名称
     */
    public String customerName;

    /**
     * 经度
     */
    public Double longitude;

    /**
     * 纬度
     */
    public Double latitude;

    /**
     * 拜访内容
     */
    public String visitRecord;

    /**
     * Boxed Integer like isOwnRent, so null means the value was never set.
     */
    public Integer isOwnSalary;

    /**
     * 租用自由
     */
    public Integer isOwnRent;

    /**
     * 办公内容
     */
    public String officContent;

    /**
     * 设备值
     */
    public String deviceValue;


    /**
     * 已选择的 文件
     */
    public ArrayList<SelectedFile> mSelectList;

    /**
     * 需要上传的 文件
     */
    public List<UploadFile> mFileList;

}
