/*
 * Collects one customer record (address, customer name, building, floor, house number, staff
 * count, business status, a note and up to three photos) and posts it to the addOrEditFacePinClue
 * endpoint, either as a new entry or as an edit of the record passed in the intent. onCreate reads
 * that optional record, and initMap then branches on it: with no record the device is located
 * once, and the fix fills the address, centers the map and restores the last used building; with a
 * record the stored address is geocoded to center the map and the form is filled from it. Photo
 * slots are chosen by tapping an empty image, which sets photoSlot and opens the camera. The
 * result is uploaded, and the upload callbacks show progress and store the final URL as a tag on
 * that image view. Choices made on other screens come back as EventBus events. Submitting
 * validates the fields, joins the photo URLs, and on success caches the building and closes the
 * screen.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.CollectionFaceDetailEnty;
import cn.renvorix.crmbutler.entity.FaceParameters;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.entity.event.QuietRecord;
import cn.renvorix.crmbutler.entity.sign.DistanceComparator;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.CommonChooseListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerFaceFloorListActivity;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfacenews.records.CollectionFaceRecordsActivity;
import cn.renvorix.crmbutler.ui.adapter.listener.ProgressStringCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Much of the form state lives in view tags rather than fields: the building id on
 * floor_select_situation, the business status id on floorSecuritySituation, and each photo URL on
 * its image view under a key equal to that view's own id. validateAndSubmit reads all of them
 * back, so any code that changes the visible text or image must update the matching tag too.
 */
public class CollectionInteligeAmapActivity extends BaseActivity {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.floor_address)
    TextView floorAddress;
    @BindView(R.id.floor_name)
    EditText floorName;
    @BindView(R.id.floor_select_situation)
    TextView floor_select_situation;
    @BindView(R.id.floor_num)
    EditText floorNum;
    @BindView(R.id.floor_compony_num)
    EditText floorComponyNum;
    @BindView(R.id.customer_pernum_et)
    EditText customer_pernum_et;
    @BindView(R.id.floor_security_situation)
    TextView floorSecuritySituation;
    @BindView(R.id.logo_iv_photo)
    ImageView logo_iv_photo;
    @BindView(R.id.housenum_iv_photo)
    ImageView housenum_iv_photo;
    @BindView(R.id.work_iv_photo)
    ImageView work_iv_photo;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.floor_record_tx)
    TextView floorRecordTx;
    @BindView(R.id.logo_del_photo)
    ImageView logo_del_photo;
    @BindView(R.id.housenum_del_photo)
    ImageView housenum_del_photo;
    @BindView(R.id.work_del_photo)
    ImageView work_del_photo;
    @BindView(R.id.et_add_edit_facenews_content)
    EditText et_add_edit_facenews_content;
    @BindView(R.id.ibt_reLoc)
    ImageButton ibtReLoc;
    @BindView(R.id.photo_title)
    TextView photoTitle;
    @BindView(R.id.circle_progress_one)
    CircleProgressView circle_progress_one;
    @BindView(R.id.circle_progress_two)
    CircleProgressView circle_progress_two;
    @BindView(R.id.circle_progress_three)
    CircleProgressView circle_progress_three;
    @BindView(R.id.refresh_location)
    TextView refreshLocation;

    private AMap map;
    private GeocodeSearch geocodeSearch;
    private AMapLocationClient locationClient;
    /**
     * Filled from the employeeType part of the enum list response, with each entry's key as id and
     * value as name; a new list replaces the old one on every successful load.
     */
    private List<FilterOption> employeeTypes;
    /**
     * Stays null until loadFaceParameters succeeds; toChooseSecutityStuation triggers a load, with
     * a dialog, whenever this is null or empty.
     */
    private List<FilterOption> statusTypes;
    /**
     * Set only from a successful location fix and left at 0 otherwise; sortByDistance skips
     * sorting unless both latitude and longitude are positive.
     */
    private double latitude;
    private double longitude;
    // 标记当前是编辑模式，还是添加模式
    private boolean editMode = false;
    // 当前选中的图片对应的imageView的标记 1 代表 logo 2 代表 门牌号 3 代表 工卡
    private int photoSlot;
    /**
     * Set by a location fix, by reverse geocoding, or from the record in fillForm, and sent as is
     * on submit, so it can still be null if none of these ran.
     */
    private String province;
    private String city;
    /**
     * Non-null means the screen edits an existing record. It must be read in onCreate before
     * initMap, which uses it to choose between add and edit mode.
     */
    private CollectionFaceDetailEnty.DataBean detail;

    /**
     * Passing null adds no extra, so the screen opens in add mode with detail null.
     */
    public static void launch(Context ctx, CollectionFaceDetailEnty.DataBean enty) {
        Intent intent = new Intent(ctx, CollectionInteligeAmapActivity.class);
        if (enty != null) {
            intent.putExtra("intent_enty", enty);
        }
        ActivityUtils.startActivity(ctx, intent);
    }

    /**
     * 把最后一次选择的楼宇的Id和name存到Prefs
     *
     * @param id
     * @param name
     */
    private void saveLastFloor(Long id, String name) {
        // Invalid input is dropped, so the cache only ever holds a positive id together with a
        // non-empty name, which is the same rule restoreLastFloor checks when reading it back.
        if (id == null || id <= 0 || TextUtils.isEmpty(name)) {
            return;
        }
        PrefsCache.putLong(context, "sp_last_floor_id", id);
        PrefsCache.putString(context, "sp_last_floor_name", name);
    }

    /**
     * buildingName is not sent to the server; it is passed in only so the success path can cache
     * it. The caller shows the loading dialog, and each callback here must dismiss it.
     */
    private void submitClue(Long buildingId, String
            buildingName, Long businessStatus, String content, String address, String
                                    customerName, String employeeNumber, String floor, String
                                    houseNumber, String paths, String province, String
                                    city, Long updateId) {
        sendRequestWithBaseUrl(Method.POST, "/mobile/face/pin/clue/addOrEditFacePinClue",
                ApiParams.buildClueParams(buildingId, businessStatus, content, address, customerName,
                        employeeNumber, floor, houseNumber, paths, province, city, updateId),
                ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
            @Override
            public void onSuccess(ObjectDataResponse objectDataResponse) {
                dismissLoadingDialog();
                // Only an edit posts QuietRecord, so EventBus subscribers are told when an
                // existing record changed; a new record posts no event.
                if (editMode) {
                    Logger2.showToast("编辑客户收集成功");
                    EventBus.getDefault().post(new QuietRecord());
                } else {
                    Logger2.showToast("添加客户收集成功");
                }
                // The building is cached before finish so that the next add screen starts with
                // this building already selected.
                saveLastFloor(buildingId, buildingName);
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                Logger2.toast(context, error);
            }
        });
    }

    /**
     * 把拍摄的照片上传到OSS，并显示上传进度
     *
     * @param photos
     */
    private void uploadPhoto(List<LocalMedia> photos) {
        // photoSlot is a field that a later tap on another empty slot overwrites, so the slot is
        // copied into a final local before the upload starts.
        final int slot = photoSlot;
        // Only the first selected item is uploaded, and its compressed path is used, which relies
        // on openCamera enabling compression. The file goes under the crm/floorRecordFile/ prefix.
        OssUploader.getInstance().uploadOssFile(photos.get(0).getCompressPath(),
                "crm/floorRecordFile/", new ProgressStringCallback() {
                    @Override
                    public void onProgress(final long current, final long total) {
                        // Each uploader callback posts its work through runOnUiThread before it
                        // touches views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Multiplying before dividing keeps integer precision. For
                                // example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50,
                                // and 3 of 7 gives 300 / 7 = 42, where dividing first would give
                                // 0.
                                int progress = (int) (current * 100 / total);
                                // The slot is captured when the upload starts, so progress and
                                // the result land on the slot that started this upload.
                                if (slot == 1) {
                                    circle_progress_one.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(circle_progress_one, View.VISIBLE);
                                    circle_progress_one.setProgress(progress);
                                } else if (slot == 2) {
                                    circle_progress_two.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(circle_progress_two, View.VISIBLE);
                                    circle_progress_two.setProgress(progress);
                                } else if (slot == 3) {
                                    circle_progress_three.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(circle_progress_three, View.VISIBLE);
                                    circle_progress_three.setProgress(progress);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String url) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 让阿里云OSS对上传的图片缩放并加上时间水印
                                StringBuffer sb = new StringBuffer();
                                // The %s slot receives the Base64 text of the formatted current
                                // time, and the rest is a fixed processing string. The final URL
                                // has the form url?x-oss-process=image/resize,...,text_<encoded
                                // time>,..., and it is this processed URL that is displayed and
                                // later submitted.
                                String watermarkPath = "image/resize,w_300,h_300/watermark,type_d3F5LXplbmhlaQ,size_15,text_%s," +
                                        "color_FFFFFF,shadow_50,t_100,g_se,x_10,y_10";
                                sb.append(url).append("?x-oss-process=");
                                String simpleDateStr = CommonUtils.base64Encode(DateUtils.formatDateTime(System
                                        .currentTimeMillis()));
                                sb.append(String.format(watermarkPath, simpleDateStr));
                                // showPhoto reads the photoSlot field, so the field is set to the
                                // captured slot just for this call and then put back, which keeps
                                // a slot chosen by a newer tap from being lost.
                                int current = photoSlot;
                                photoSlot = slot;
                                showPhoto(true, sb.toString());
                                photoSlot = current;
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the delete icon and the progress ring of the captured
                                // slot are hidden. The tag is left untouched, and it was empty
                                // when the camera was opened, so the slot stays empty and a tap
                                // opens the camera again.
                                ToastUtil.showToast("图片上传失败请重试");
                                int current = photoSlot;
                                photoSlot = slot;
                                showPhoto(false, null);
                                photoSlot = current;
                            }
                        });
                    }
                });
    }

    /**
     * 把选中的列表项显示在textview中
     *
     * @param list
     * @param out
     */
    private void showChosenItems(List<FilterOption> list, TextView out) {
        // A null or empty list leaves the text view and its tag unchanged.
        if (list == null || list.size() == 0)
            return;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // Only the option whose name equals the "other" string resource gets its free text
            // appended after "-". For example, [A, Other with otherContent "x"] becomes
            // "A，Other-x", and an Other with empty text becomes just "A，Other". The two branches
            // differ only in the leading "，" separator.
            boolean isOther = getString(R.string.maintain_record_add_other).equals(list.get(i).name);
            if (i == 0) {
                if (isOther) {
                    sb.append(list.get(i).name);
                    if (!TextUtils.isEmpty(list.get(i).otherContent)) {
                        sb.append("-").append(list.get(i).otherContent);
                    }
                } else {
                    sb.append(list.get(i).name);
                }
            } else {
                sb.append("，");
                if (isOther) {
                    sb.append(list.get(i).name);
                    if (!TextUtils.isEmpty(list.get(i).otherContent)) {
                        sb.append("-").append(list.get(i).otherContent);
                    }
                } else {
                    sb.append(list.get(i).name);
                }
            }
        }
        out.setText(sb.toString());
        // Only the first item's id is stored, widened to Long, because validateAndSubmit and the
        // chooser launches cast this tag to Long.
        out.setTag(Long.valueOf(list.get(0).id));
    }

    /**
     * @param mustPopup 是否显示加载对话框
     * @param nextStep  下一步操作，2 表示加载完成后弹出营业状态选择界面
     */
    private void loadFaceParameters(final boolean mustPopup, final int nextStep) {
        // The dialog is shown only when the user is waiting on the result (mustPopup); the silent
        // preload in onCreate passes false.
        if (mustPopup) {
            showLoadingDialog("正在加载数据请稍等", true);
        }
        sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/clue/getFacePinEnumList", ApiParams.buildSignedParams(),
                FaceParameters.class, new ApiCallback() {
                    @Override
                    public void onFailure(String error) {
                        if (mustPopup) {
                            dismissLoadingDialog();
                        }
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (mustPopup) {
                            dismissLoadingDialog();
                        }
                        // The two enum lists are parsed independently, so a response that has only
                        // one of them still fills that one and leaves the other field as it was.
                        if (result != null) {
                            FaceParameters data = (FaceParameters) result;
                            if ((data != null && data.getData() != null) && data.getData()
                                    .getEmployeeType() != null) {
                                employeeTypes = new ArrayList<>();
                                for (FaceParameters.SecurityParameter parameter : data.getData().getEmployeeType()) {
                                    FilterOption option = new FilterOption();
                                    option.name = parameter.getValue();
                                    // The server key is narrowed to int to fit FilterOption.id.
                                    option.id = parameter.getKey().intValue();
                                    employeeTypes.add(option);
                                }
                            }
                            if ((data != null && data.getData() != null) && data.getData()
                                    .getBusinessStatusType() != null) {
                                statusTypes = new ArrayList<>();
                                for (FaceParameters.SecurityParameter parameter : data.getData()
                                        .getBusinessStatusType()) {
                                    FilterOption option = new FilterOption();
                                    option.name = parameter.getValue();
                                    option.id = parameter.getKey().intValue();
                                    statusTypes.add(option);
                                }
                                // nextStep 2 comes from a tap on the status field made while
                                // statusTypes was still empty, so the chooser opens only after the
                                // list has been filled. It preselects the current tag, or -1 when
                                // no status is set.
                                if (nextStep == 2) {
                                    Long defaultValue = (Long) floorSecuritySituation.getTag();
                                    if (defaultValue == null) defaultValue = -1L;
                                    CommonChooseListActivity.launchWithId(context,
                                            statusTypes, true, 6, "选择营业状态", true, defaultValue);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 根据 photoSlot 显示上传结果，1 代表是logo 2 代表是门牌 3代表是工卡
     *
     * @param status
     */
    private void showPhoto(boolean status, String url) {
        // On success this shows the delete icon, hides the progress ring, loads the URL with the
        // add drawable as placeholder and error image, and stores the URL in the tag that the
        // click handlers and validateAndSubmit read. On failure only the icon and ring are hidden,
        // and a photoSlot outside 1 to 3 changes nothing.
        if (status) {
            if (photoSlot == 1) {
                logo_del_photo.setVisibility(View.VISIBLE);
                circle_progress_one.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circle_progress_one, View.GONE);
                Glide.with(context).load(url).apply(new RequestOptions()
                        .placeholder(R.drawable.ice_image_i_add)
                        .error(R.drawable.ice_image_i_add)).into(logo_iv_photo);
                logo_iv_photo.setTag(R.id.logo_iv_photo, url);
            } else if (photoSlot == 2) {
                housenum_del_photo.setVisibility(View.VISIBLE);
                circle_progress_two.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circle_progress_two, View.GONE);
                Glide.with(context).load(url).apply(new RequestOptions()
                        .placeholder(R.drawable.ice_image_i_add)
                        .error(R.drawable.ice_image_i_add)).into(housenum_iv_photo);
                housenum_iv_photo.setTag(R.id.housenum_iv_photo, url);
            } else if (photoSlot == 3) {
                work_del_photo.setVisibility(View.VISIBLE);
                circle_progress_three.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circle_progress_three, View.GONE);
                Glide.with(context).load(url).apply(new RequestOptions()
                        .placeholder(R.drawable.ice_image_i_add)
                        .error(R.drawable.ice_image_i_add)).into(work_iv_photo);
                work_iv_photo.setTag(R.id.work_iv_photo, url);
            }
        } else {
            if (photoSlot == 1) {
                logo_del_photo.setVisibility(View.GONE);
                circle_progress_one.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circle_progress_one, View.GONE);
            } else if (photoSlot == 2) {
                housenum_del_photo.setVisibility(View.GONE);
                circle_progress_two.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circle_progress_two, View.GONE);
            } else if (photoSlot == 3) {
                work_del_photo.setVisibility(View.GONE);
                circle_progress_three.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circle_progress_three, View.GONE);
            }
        }
    }

    /**
     * 根据距离进行排序
     *
     * @param list
     */
    private void sortByDistance(List<QueryCustomerFloorProfile.DataBean> list) {
        // Sorts in place, with the comparator built from the current position; a list fetched
        // before any fix with positive coordinates keeps the server's order.
        if (latitude > 0 && longitude > 0)
            Collections.sort(list, new DistanceComparator(latitude, longitude));
    }

    /**
     * 强制选择图片时拍照
     */
    private void openCamera() {
        // Opens the camera directly for one image with compression on, and the result comes back
        // to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Used only in edit mode, with detail non-null. The photo list is matched to slots by
     * position: index 0 to logo, 1 to house number and 2 to work card, the same order
     * validateAndSubmit joins them in. Only lists of size 1, 2 or 3 fill any slot.
     */
    private void fillForm() {
        floorAddress.setText(detail.getCustomerAddress());
        floorName.setText(detail.getCustomerName());
        floor_select_situation.setText(detail.getBuildingName());
        // The building id goes into the tag that validateAndSubmit reads back as buildId.
        floor_select_situation.setTag(detail.getBuildingId());
        floorNum.setText(detail.getFloor());
        floorComponyNum.setText(detail.getHouseNumber());
        province = detail.getProvinceName();
        city = detail.getCityName();
        customer_pernum_et.setText(detail.getEmployeeNumber());
        floorSecuritySituation.setText(detail.getBusinessStatusName());
        // The business status id goes into the tag used as buildId's counterpart businessStatusId
        // on submit and as the chooser's preselection.
        floorSecuritySituation.setTag(detail.getBusinessStatus());
        et_add_edit_facenews_content.setText(detail.getClueNote());
        if (detail.getCluePhotoPathList() != null) {
            if (detail.getCluePhotoPathList().size() > 0) {
                if (detail.getCluePhotoPathList().size() == 1) {
                    logo_del_photo.setVisibility(View.VISIBLE);
                    circle_progress_one.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(circle_progress_one, View.GONE);
                    Glide.with(context).load(detail.getCluePhotoPathList().get(0)).apply(new RequestOptions()
                            .placeholder(R.drawable.ice_image_i_add)
                            .error(R.drawable.ice_image_i_add)).into(logo_iv_photo);
                    logo_iv_photo.setTag(R.id.logo_iv_photo, detail.getCluePhotoPathList().get(0));
                } else if (detail.getCluePhotoPathList().size() == 2) {
                    logo_del_photo.setVisibility(View.VISIBLE);
                    circle_progress_one.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(circle_progress_one, View.GONE);
                    Glide.with(context).load(detail.getCluePhotoPathList().get(0)).apply(new RequestOptions()
                            .placeholder(R.drawable.ice_image_i_add)
                            .error(R.drawable.ice_image_i_add)).into(logo_iv_photo);
                    logo_iv_photo.setTag(R.id.logo_iv_photo, detail.getCluePhotoPathList().get(0));
                    housenum_del_photo.setVisibility(View.VISIBLE);
                    circle_progress_two.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(circle_progress_two, View.GONE);
                    Glide.with(context).load(detail.getCluePhotoPathList().get(1)).apply(new RequestOptions()
                            .placeholder(R.drawable.ice_image_i_add)
                            .error(R.drawable.ice_image_i_add)).into(housenum_iv_photo);
                    housenum_iv_photo.setTag(R.id.housenum_iv_photo, detail.getCluePhotoPathList().get(1));
                } else if (detail.getCluePhotoPathList().size() == 3) {
                    logo_del_photo.setVisibility(View.VISIBLE);
                    circle_progress_one.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(circle_progress_one, View.GONE);
                    Glide.with(context).load(detail.getCluePhotoPathList().get(0)).apply(new RequestOptions()
                            .placeholder(R.drawable.ice_image_i_add)
                            .error(R.drawable.ice_image_i_add)).into(logo_iv_photo);
                    logo_iv_photo.setTag(R.id.logo_iv_photo, detail.getCluePhotoPathList().get(0));
                    housenum_del_photo.setVisibility(View.VISIBLE);
                    circle_progress_two.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(circle_progress_two, View.GONE);
                    Glide.with(context).load(detail.getCluePhotoPathList().get(1)).apply(new RequestOptions()
                            .placeholder(R.drawable.ice_image_i_add)
                            .error(R.drawable.ice_image_i_add)).into(housenum_iv_photo);
                    housenum_iv_photo.setTag(R.id.housenum_iv_photo, detail.getCluePhotoPathList().get(1));
                    work_del_photo.setVisibility(View.VISIBLE);
                    circle_progress_three.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(circle_progress_three, View.GONE);
                    Glide.with(context).load(detail.getCluePhotoPathList().get(2)).apply(new RequestOptions()
                            .placeholder(R.drawable.ice_image_i_add)
                            .error(R.drawable.ice_image_i_add)).into(work_iv_photo);
                    work_iv_photo.setTag(R.id.work_iv_photo, detail.getCluePhotoPathList().get(2));
                }
            }
        }
    }

    /**
     * Reached only through restoreLastFloor, which runs after a successful fix has stored latitude
     * and longitude. The first entry after sorting becomes the selected building. An empty list
     * leaves the field as it was, and a failed request only shows a toast.
     */
    private void loadFloors() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/clue/getBuildingsByUserId",
                ApiParams.buildSignedParams(), QueryCustomerFloorProfile.class, new ApiCallback<QueryCustomerFloorProfile>() {
                    @Override
                    public void onSuccess(QueryCustomerFloorProfile result) {
                        if (result != null && result.getData() != null) {
                            if (result.getData().size() > 0) {
                                sortByDistance(result.getData());
                                floor_select_situation.setText(result.getData().get(0).getTitle());
                                floor_select_situation.setTag(Long.valueOf(result.getData().get(0).getId()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showToast(error);
                    }
                });
    }

    /**
     * 恢复最后一次选中的楼宇，如果还没有缓存，就获取网络上的列表进行显示
     */
    private void restoreLastFloor() {
        // A cached building is preferred over the network, so loadFloors runs only when no id is
        // stored.
        if (!PrefsCache.contains(context, "sp_last_floor_id")) {
            loadFloors();
            return;
        }
        Long lastId = PrefsCache.getLongDefault(context, "sp_last_floor_id");
        String lastName = PrefsCache.getStringDefault(context, "sp_last_floor_name");
        // A stored value that fails the same checks saveLastFloor applies falls back to the
        // network list instead of showing a bad entry.
        if (lastId == null || lastId <= 0 || TextUtils.isEmpty(lastName)) {
            loadFloors();
            return;
        }
        floor_select_situation.setText(lastName);
        floor_select_situation.setTag(lastId);
    }

    /**
     * 配置地图
     */
    private void initMap() {
        // Alpha 0 in both colors makes the accuracy circle around the own-location marker
        // invisible.
        map = mMapView.getMap();
        map.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        map.setMyLocationStyle(myLocationStyle);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());

        // The location client uses the application context. It asks for one high-accuracy fix with
        // caching and mock locations disabled, so every startLocation call yields at most one
        // fresh fix.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(false);
        option.setMockEnable(false);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new LocationListener());
        // Add mode locates the device and defaults the status to "正常营业" with id 0. Edit mode
        // starts no location; instead it geocodes the stored address with "全国" as the city
        // argument and fills the form. editMode is set here, before any listener callback, because
        // both listeners check it.
        if (detail == null) {
            locationClient.startLocation();
            editMode = false;
            floorSecuritySituation.setText("正常营业");
            floorSecuritySituation.setTag(0L);
        } else {
            GeocodeQuery query = new GeocodeQuery(detail.getCustomerAddress(), "全国");
            geocodeSearch.getFromLocationNameAsyn(query);
            editMode = true;
            fillForm();
        }
    }

    /**
     * 把地图镜头移动到指定位置
     *
     * @param latitude
     * @param longitude
     */
    private void moveMapTo(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Zoom level 17 is used for every camera move, from both the fix and the forward geocode.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 17);
        map.moveCamera(update);
    }

    /**
     * Fields are checked in a fixed order, and the first empty one shows its toast and stops the
     * submit. The address message asks for location because in add mode the address comes only
     * from the fix. The work-card photo is the only optional photo.
     */
    private void validateAndSubmit() {
        String companyAddress = floorAddress.getText().toString().trim();
        String companyName = floorName.getText().toString().trim();
        String buildName = floor_select_situation.getText().toString().trim();
        Long buildId = (Long) floor_select_situation.getTag();
        String floor = floorNum.getText().toString().trim();
        String houseNumber = floorComponyNum.getText().toString().trim();
        String employeeNumber = customer_pernum_et.getText().toString().trim();
        String businessStatusName = floorSecuritySituation.getText().toString().trim();
        Long businessStatusId = (Long) floorSecuritySituation.getTag();
        String clueInfo = et_add_edit_facenews_content.getText().toString().trim();
        String logoPath = (String) logo_iv_photo.getTag(R.id.logo_iv_photo);
        String buildNumPath = (String) housenum_iv_photo.getTag(R.id.housenum_iv_photo);
        String jobPath = (String) work_iv_photo.getTag(R.id.work_iv_photo);
        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtil.showToast("请打开手机定位用于获取当前位置");
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            ToastUtil.showToast("客户名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(buildName)) {
            ToastUtil.showToast("所属楼宇不能为空");
            return;
        }
        if (TextUtils.isEmpty(floor)) {
            ToastUtil.showToast("所在楼层不能为空");
            return;
        }
        if (TextUtils.isEmpty(houseNumber)) {
            ToastUtil.showToast("楼宇门牌号不能为空");
            return;
        }
        if (TextUtils.isEmpty(employeeNumber)) {
            ToastUtil.showToast("公司规模不能为空");
            return;
        }
        if (TextUtils.isEmpty(businessStatusName)) {
            ToastUtil.showToast("营业状态不能为空");
            return;
        }
        if (TextUtils.isEmpty(logoPath)) {
            ToastUtil.showToast("logo图片不能为空");
            return;
        }
        if (TextUtils.isEmpty(buildNumPath)) {
            ToastUtil.showToast("门牌号图片不能为空");
            return;
        }
        // For example, logo u1 and house number u2 with no work photo give "u1#u2", and adding
        // work photo u3 gives "u1#u2#u3".
        StringBuffer sb = new StringBuffer();
        // Paths are joined as logo#housenum[#work], so the first two are always present: "u1#u2"
        // or "u1#u2#u3". fillForm reads them back by the same positions.
        boolean isJobPathVisible = !TextUtils.isEmpty(jobPath);
        sb.append(logoPath);
        sb.append("#").append(buildNumPath);
        if (isJobPathVisible) {
            sb.append("#").append(jobPath);
        }
        // This dialog is dismissed by the success or failure callback in submitClue.
        showLoadingDialog("正在创建客户线索", true);
        // The record id is sent only in edit mode; null asks for a new record.
        submitClue(buildId, buildName, businessStatusId, clueInfo, companyAddress,
                companyName, employeeNumber, floor, houseNumber, sb.toString(), province, city, editMode ? detail.getId() : null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera returns a result other than RESULT_OK and is ignored, so the slot
        // stays empty with no toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    uploadPhoto(selectList);
                } else {
                    Logger2.toast(context, "获取照片失败!");
                }
            }
        }
    }

    /**
     * Also bound to the ibt_back button, so that tap behaves exactly like the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_facebusiness_amap_activity);
        ButterKnife.bind(this);
        // Registered before any chooser can post events back and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The MapView must receive onCreate before initMap calls getMap, and its lifecycle calls
        // are forwarded in onPause, onResume and onDestroy.
        mMapView.onCreate(savedInstanceState);
        // Read before initMap, because initMap decides between add and edit mode from it.
        detail = (CollectionFaceDetailEnty.DataBean) getIntent().getSerializableExtra("intent_enty");
        initMap();
        // Preloads the enum lists silently, with no dialog and no follow-up screen, so a later tap
        // on the status field usually opens the chooser at once.
        loadFaceParameters(false, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The location client is released so it stops delivering fixes to this activity.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        // Clears the picture library's cached files; a failure here is swallowed so that closing
        // the screen is never interrupted.
        try {
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {
            // 清理图片缓存失败时忽略
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityListHolder event) {
        // Type 6 is the code both business status chooser launches pass, so results of any other
        // type are ignored.
        if (event == null || event.getList() == null) return;
        if (event.getType() == 6) {
            showChosenItems(event.getList(), floorSecuritySituation);
        }
    }

    /**
     * Any posted building bean replaces both the shown name and the id tag used on submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCustomerFloorProfile.DataBean event) {
        if (event != null) {
            floor_select_situation.setText(event.getTitle());
            floor_select_situation.setTag(Long.valueOf(event.getId()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @OnClick({R.id.ibt_reLoc, R.id.refresh_location})
    public void restartLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @OnClick(R.id.floor_select_situation)
    public void toChooseFloor() {
        // Opens the building list, whose selection comes back through the
        // QueryCustomerFloorProfile.DataBean event handler.
        CustomerFaceFloorListActivity.start(context, 0L);
    }

    @OnClick(R.id.housenum_iv_photo)
    public void toChooseHousePhoto() {
        // An empty tag means no photo yet, so the slot is recorded and the camera opened. A filled
        // slot instead previews its single stored URL.
        String tag = (String) housenum_iv_photo.getTag(R.id.housenum_iv_photo);
        if (TextUtils.isEmpty(tag)) {
            photoSlot = 2;
            openCamera();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(tag);
            PreViewActivity.start(context, paths, 0);
        }
    }

    @OnClick(R.id.logo_iv_photo)
    public void toChooseLogoPhoto() {
        String tag = (String) logo_iv_photo.getTag(R.id.logo_iv_photo);
        if (TextUtils.isEmpty(tag)) {
            photoSlot = 1;
            openCamera();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(tag);
            PreViewActivity.start(context, paths, 0);
        }
    }

    @OnClick(R.id.floor_security_situation)
    public void toChooseSecutityStuation() {
        // With no loaded status list, the list is fetched with a dialog and nextStep 2, and that
        // callback opens the chooser.
        if (statusTypes == null || statusTypes.size() == 0) {
            loadFaceParameters(true, 2);
            return;
        }
        // Preselects the current status id, or -1 when none is set.
        Long defaultValue = (Long) floorSecuritySituation.getTag();
        if (defaultValue == null) defaultValue = -1L;
        CommonChooseListActivity.launchWithId(context,
                statusTypes, true, 6, "选择营业状态", false, defaultValue);
    }

    @OnClick(R.id.work_iv_photo)
    public void toChooseWorkPhoto() {
        String tag = (String) work_iv_photo.getTag(R.id.work_iv_photo);
        if (TextUtils.isEmpty(tag)) {
            photoSlot = 3;
            openCamera();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(tag);
            PreViewActivity.start(context, paths, 0);
        }
    }

    /**
     * Does nothing when the slot holds no photo.
     */
    @OnClick(R.id.housenum_del_photo)
    public void toDelHouse() {
        String tag = (String) housenum_iv_photo.getTag(R.id.housenum_iv_photo);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // The view is reloaded with the add drawable as placeholder and error image, and the tag
        // is cleared, which marks the slot empty: the next tap opens the camera, and
        // validateAndSubmit rejects the submit until a new house-number photo is added.
        Glide.with(context).load("").apply(new RequestOptions()
                .placeholder(R.drawable.ice_image_i_add)
                .error(R.drawable.ice_image_i_add)).into(housenum_iv_photo);
        housenum_del_photo.setVisibility(View.GONE);
        circle_progress_two.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(circle_progress_two, View.GONE);
        housenum_iv_photo.setTag(R.id.housenum_iv_photo, null);
    }

    @OnClick(R.id.logo_del_photo)
    public void toDelLogo() {
        String tag = (String) logo_iv_photo.getTag(R.id.logo_iv_photo);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Same reset as the house-number slot; with the tag cleared, submit is rejected until a
        // new logo is uploaded.
        Glide.with(context).load("").apply(new RequestOptions()
                .placeholder(R.drawable.ice_image_i_add)
                .error(R.drawable.ice_image_i_add)).into(logo_iv_photo);
        logo_del_photo.setVisibility(View.GONE);
        circle_progress_one.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(circle_progress_one, View.GONE);
        logo_iv_photo.setTag(R.id.logo_iv_photo, null);
    }

    @OnClick(R.id.work_del_photo)
    public void toDelWork() {
        String tag = (String) work_iv_photo.getTag(R.id.work_iv_photo);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Same reset; the work-card photo is optional, so clearing it only drops the third part of
        // the joined path string.
        Glide.with(context).load("").apply(new RequestOptions()
                .placeholder(R.drawable.ice_image_i_add)
                .error(R.drawable.ice_image_i_add)).into(work_iv_photo);
        work_del_photo.setVisibility(View.GONE);
        circle_progress_three.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(circle_progress_three, View.GONE);
        work_iv_photo.setTag(R.id.work_iv_photo, null);
    }

    @OnClick(R.id.floor_record_tx)
    public void toFloorRecord() {
        CollectionFaceRecordsActivity.start(context);
    }

    @OnClick(R.id.submit)
    public void toSubmit() {
        // All checks and the request are handled by validateAndSubmit.
        validateAndSubmit();
    }

    /**
     * Handles the results of both geocode directions. Forward geocoding is used in edit mode to
     * center the map on the stored address, and reverse geocoding is used when a fix has no
     * address text.
     */
    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            // Only result code 1000 with a non-empty list moves the map, to the first match; any
            // other outcome shows the same "未查找到位置结果" toast.
            if (rCode == 1000) {
                if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && geocodeResult.getGeocodeAddressList().size() > 0) {
                    LatLonPoint point = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                    moveMapTo(point.getLatitude(), point.getLongitude());
                } else {
                    Toast toast = Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            } else {
                Toast toast = Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Province and city are replaced whenever an address is returned, but the address text
            // is written only in add mode, so an edited record keeps its stored address.
            if (rCode == 1000) {
                if (result.getRegeocodeAddress() != null) {
                    RegeocodeAddress addressData = result.getRegeocodeAddress();
                    city = addressData.getCity();
                    province = addressData.getProvince();
                    if (!editMode) {
                        floorAddress.setText(addressData.getFormatAddress());
                    }
                }
            }
        }
    }

    /**
     * On a successful fix this stores the coordinates, takes the address from the fix or falls
     * back to a reverse geocode within 100 meters, restores the building in add mode, and centers
     * the map. A null fix or any error code is ignored without a message.
     */
    public class LocationListener implements AMapLocationListener {
        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation aMapLocation) {
            VdsAgent.onLocationChanged(this, aMapLocation);
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        floorAddress.setText(aMapLocation.getAddress());
                        province = aMapLocation.getProvince();
                        city = aMapLocation.getCity();
                    } else {
                        // The fix had no address text, so the address, province and city arrive
                        // later through onRegeocodeSearched.
                        LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        RegeocodeQuery query = new RegeocodeQuery(point, 100f, null);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                    // restoreLastFloor runs only after the coordinates above are stored, which
                    // lets loadFloors sort by distance from this fix.
                    if (!editMode) {
                        restoreLastFloor();
                    }
                    moveMapTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            }
        }
    }
}
