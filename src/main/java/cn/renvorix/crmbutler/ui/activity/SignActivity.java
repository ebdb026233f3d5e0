/*
 * Posts a location sign-in built from a single high-accuracy AMap fix or a map-picked point, a
 * live clock, an optional customer, contact and KP choice, text and at least one photo. Pickers
 * are started with a requestCode, and the chosen values come back through onNewIntent under the
 * same id. Those values are stored in view tags and in the latitude, longitude and poiName fields.
 * toSubmit validates the form, shows a loading dialog and uploads the photos. Through
 * ImageUploadCallback and UploadCompleteRunnable it then calls submitSignRecord. Success opens the
 * record list and finishes this screen.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.FileItem;
import cn.renvorix.crmbutler.entity.SourceFlag;
import cn.renvorix.crmbutler.entity.sign.SignIdResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.view.newaddPicView.NewSelectPhotoView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.et_sign_activity_address)
    EditText etDailySignedAddress;
    @BindView(R.id.et_sign_activity_time)
    EditText etDailySignedTime;

    @BindView(R.id.et_sign_activity_content)
    EditText etDailySignedContent;
    @BindView(R.id.et_sign_activity_customer)
    EditText etDailySignedCustomer;
    @BindView(R.id.et_sign_activity_contact)
    EditText etDailySignedContact;
    @BindView(R.id.et_sign_activity_iskp)
    EditText etDailySignedIskp;
    @BindView(R.id.selectPhotoView)
    NewSelectPhotoView selectPhotoView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initLocation from onCreate; onPause, onDestroy and reLocation call it without a
     * null check, so it must exist by then.
     */
    public AMapLocationClient locationClient = null;

    /**
     * timeHandler and timeTicker drive the time field: while resumed is true, the ticker posts an
     * update message and reschedules itself every 500 ms, so the loop ends by itself once onPause
     * clears the flag.
     */
    private Handler timeHandler;
    private Runnable timeTicker;
    private boolean resumed;

    /**
     * Photo source from the latest SourceFlag event; onActivityResult adds a camera photo only
     * when this is 1.
     */
    private int signType;
    private String poiName;//定位点的poi名称
    /**
     * Zero until a fix or a picked address arrives; toSubmit treats any value <= 0 as a failed
     * location.
     */
    private double latitude;
    private double longitude;

    public SignActivity() {
        // Built in the constructor, so the Handler binds to the looper of the thread creating the
        // activity, the main thread, where the EditText may be updated.
        timeHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                etDailySignedTime.setText(DateUtils.formatDateTime(System.currentTimeMillis()));
                return true;
            }
        });

        timeTicker = new Runnable() {
            @Override
            public void run() {
                if (resumed) {
                    timeHandler.sendEmptyMessage(0);
                    timeHandler.postDelayed(timeTicker, 500);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_activity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the SourceFlag subscriber stops getting
        // events once the activity is gone.
        EventBus.getDefault().register(context);
        // Seeds the grid with the "emptypath" placeholder; later code counts real photos as
        // getPictures().size() - 1.
        selectPhotoView.addPicture("emptypath");
        selectPhotoView.setFromFlag(1);
        selectPhotoView.setMaxImage(9);
        initLocation();
    }

    @Override
    protected void onDestroy() {
        locationClient.onDestroy();
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * 图片来源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SourceFlag event) {
        signType = event.getFromFlag();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only a successful fix updates the coordinates and address text; a null location or any
        // error code keeps the old values, so a first failure leaves latitude at 0 and blocks
        // submit.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS)//定位成功
        {
            Logger2.info(tag, "定位结果:" + location.toString());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            poiName = location.getPoiName();
            etDailySignedAddress.setText(location.getAddress());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -999 matches no case, so an intent without a requestCode changes nothing.
        int requestCode = intent.getIntExtra("requestCode", -999);
        switch (requestCode) {
            case R.id.et_add_edit_sale_record_customer:
                Serializable cp = intent.getSerializableExtra("customerProfile");
                if (cp != null && cp instanceof QueryCustomerBrief.CustomerProfile) {
                    etDailySignedCustomer.setText(((QueryCustomerBrief.CustomerProfile) cp).name);
                    etDailySignedCustomer.setTag(((QueryCustomerBrief.CustomerProfile) cp).id);

                    // The contact picker is scoped by customer id, so a contact chosen for the
                    // previous customer is cleared when the customer changes.
                    etDailySignedContact.setText("");
                    etDailySignedContact.setTag(null);
                }
                break;
            case R.id.et_add_edit_sale_record_contact:
                Serializable ccp = intent.getSerializableExtra("contactsProfile");
                if (ccp != null && ccp instanceof QueryContactsProfile.ContactsProfile) {
                    etDailySignedContact.setText(((QueryContactsProfile.ContactsProfile) ccp).name);
                    etDailySignedContact.setTag(((QueryContactsProfile.ContactsProfile) ccp).id);
                }
                break;
            case R.id.et_add_edit_customer_address:
                String address = intent.getStringExtra("address");
                // Missing extras default to 0, which toSubmit then rejects as a failed location.
                latitude = intent.getDoubleExtra("latitude", 0);
                longitude = intent.getDoubleExtra("longitude", 0);
                poiName = intent.getStringExtra("poiName");
                etDailySignedAddress.setText(address);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Set before posting the ticker; otherwise run() would see false and never reschedule.
        resumed = true;
        timeHandler.post(timeTicker);

        super.onResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        // Only the location request is stopped here; the clock loop ends because resumed is now
        // false.
        locationClient.stopLocation();
        super.onPause();
    }

    @OnClick(R.id.tvb_sign_activity_reLocation)
    public void reLocation() {
        // The option is once-only, so each press asks for exactly one new fix, delivered to
        // onLocationChanged.
        locationClient.startLocation();
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点击选择地址
     */
    @OnClick(R.id.et_sign_activity_address)
    public void toChooseAddress() {
        Intent intent = new Intent(this, ChooseLocationAmapActivity.class);
        // The map picker opens with dragging and search disabled and answers back under the
        // et_add_edit_customer_address id that onNewIntent handles.
        intent.putExtra("disableDrag", true);
        intent.putExtra("disableSearch", true);
        intent.putExtra("requestClass", SignActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_address);
        startActivity(intent);
    }

    /**
     * 点击选择客户
     */
    @OnClick(R.id.et_sign_activity_customer)
    public void toChooseCustomer() {
        Intent intent = new Intent(this, NewChooseCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_sale_record_customer);
        intent.putExtra("requestClass", SignActivity.class);
        startActivity(intent);
    }

    /**
     * 点击选择联系人
     */
    @OnClick(R.id.et_sign_activity_contact)
    public void toChooseContacts() {
        // onNewIntent keeps the customer id in the customer field's tag; without it the contact
        // list has no scope, so the user is asked to pick a customer first.
        Object tag = etDailySignedCustomer.getTag();
        if (tag != null && tag instanceof Long) {
            Intent intent = new Intent(this, ChooseContactsActivity.class);
            intent.putExtra("requestCode", R.id.et_add_edit_sale_record_contact);
            intent.putExtra("requestClass", SignActivity.class);
            intent.putExtra("customerId", (Long) tag);
            startActivity(intent);
        } else {
            Logger2.toast(context, "请先选择客户!");
        }
    }


    /**
     * 点击选择kp
     */
    @OnClick(R.id.et_sign_activity_iskp)
    public void toChooseKp() {
        // A KP choice needs a contact id in the contact field's tag.
        Object tag = etDailySignedContact.getTag();
        if (tag != null && tag instanceof Long) {
            showKpDialog();
        } else {
            Logger2.toast(context, "请先选择客户联系人!");
        }
    }

    private Short getDutyType() {
        CustomerEnums.DutyType dutyType = CustomerEnums.DutyType.ON_DUTY;

        // Calendar.AM gives ON_DUTY and anything else gives OFF_DUTY; a sign-in at 14:00, for
        // example, is reported as off duty.
        int ampm = DateUtils.getAmPm();
        if (ampm == Calendar.AM) {
            dutyType = CustomerEnums.DutyType.ON_DUTY;
        } else {
            dutyType = CustomerEnums.DutyType.OFF_DUTY;
        }
        return dutyType.getValue();
    }

    /**
     * 初始化单次高精度定位
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A once-only request delivers a single callback, so a refresh needs another startLocation
        // call, as reLocation does.
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private long lastSubmitTime = 0;

    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        // Taps less than 1000 ms apart are dropped: a tap at 10000 ms followed by one at 10600 ms
        // gives 600 < 1000, so the second returns at once.
        if (System.currentTimeMillis() - lastSubmitTime < 1000) return;
        lastSubmitTime = System.currentTimeMillis();

        Long customerId = null;
        Object o = etDailySignedCustomer.getTag();
        // The tag is only set from a customer id in onNewIntent, so a non-null tag is cast to
        // Long; with no customer chosen, the id stays null.
        if (o != null) customerId = (Long) etDailySignedCustomer.getTag();
        String content = etDailySignedContent.getText().toString().trim();

        String actualAddress = etDailySignedAddress.getText().toString().trim();
        Short coordinateType = CustomerEnums.CoordinateType.AUTONAVI.getValue();

        // Zero is the starting value, so this also catches the case where no fix or picked point
        // has arrived yet.
        if (latitude <= 0 || longitude <= 0) {
            Logger2.toast(context, "位置获取失败,请重试!");
            dismissLoadingDialog();
            return;
        }
        // The placeholder is excluded from the count: [a.jpg, emptypath] gives 2 - 1 = 1 and
        // passes, while [emptypath] alone gives 0 and prompts for a picture.
        if (selectPhotoView.getPictures() == null || selectPhotoView.getPictures().size() - 1 <= 0) {
            Logger2.toast(context, "请先选择图片");
            dismissLoadingDialog();
            return;
        }

        //打卡类型
        final Short dutyType = getDutyType();
        // A non-positive duty value returns quietly, with no toast.
        if (dutyType.shortValue() <= 0) {
            dismissLoadingDialog();
            return;
        }
        int size = selectPhotoView.getPictures().size() - 1;

        // From here on, every outcome (upload error, request failure, missing parameters or
        // success) must dismiss this dialog.
        showLoadingDialog("签到中,请稍后...", false);
        if (size > 0) {
            List<String> imagesPath = null;
            if (selectPhotoView.getPictures().size() - 1 > 0) {
                imagesPath = new ArrayList<>();
                // The new list lets the placeholder be removed without touching the grid's own
                // picture list.
                imagesPath.addAll(selectPhotoView.getPictures());
                imagesPath.remove("emptypath");
            }
            // The form values are fixed now inside ImageUploadCallback, so edits during the upload
            // don't change them; latitude, longitude, poiName and the contact tag are still read
            // later, in submitSignRecord.
            OssUploader.getInstance().uploadFiles(imagesPath, "crm/sign/image/big/", new ImageUploadCallback(this, customerId, content, actualAddress, coordinateType, dutyType));
        } else {
            submitSignRecord(customerId, content, actualAddress, coordinateType, dutyType, null);
        }
    }

    /**
     * Turns uploaded URLs into attachment records, taking name and type from each path and storing
     * the path with a fixed base URL prefix removed; mold is 1 for every item.
     */
    List<FileItem> toAttachments(List<String> pictures) {
        List<FileItem> result = new ArrayList<>();
        for (String p : pictures) {
            FileItem f = new FileItem();
            f.name = FileUtils.getFileName(p);
            f.type = FileUtils.getFileType(p);
            f.path = p.replace("https://files.example/crm", "");
            f.mold = 1;
            result.add(f);
        }
        return result;
    }

    final void submitSignRecord(Long customerId, String content, String actualAddress, Short coordinateType, Short dutyType, List<FileItem> attachedFiles) {
        try {
            // Latitude and longitude are narrowed to float here, and the contact is sent as a
            // one-element list only when the contact tag holds a Long id.
            postRequest("/mobile/sign/reportSignRecord",
                    ApiParams.buildPoiSignParams(
                            poiName,
                            actualAddress,
                            (float) latitude,//纬度
                            (float) longitude,//经度
                            coordinateType,//坐标类型
                            dutyType,//打卡类型
                            customerId,//客户id
                            content,//内容
                            etDailySignedContact.getTag() instanceof Long ? Collections.singletonList((Long) etDailySignedContact.getTag()) : null,//联系人
                            attachedFiles),
                    SignIdResponse.class,
                    new ApiCallback<SignIdResponse>() {
                        @Override
                        public void onSuccess(SignIdResponse result) {
                            // On success the dialog is left to openRecordList, which dismisses it
                            // before navigating.
                            Logger2.toast(context, "签到成功！");
                            openRecordList();
                        }

                        @Override
                        public void onFailure(String message) {
                            dismissLoadingDialog();
                            Logger2.toast(context, "签到失败,请重试!");
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            Logger2.toast(context, "签到失败,数据不完整!");
            e.printStackTrace();
        }
    }

    private void openRecordList() {
        dismissLoadingDialog();
        ActivityUtils.startActivity(context, SignRecordOrbitActivity.class);
        // Finishing removes the sign screen, so going back from the record list doesn't return to
        // the form just submitted.
        finish();
    }

    /**
     * 弹Kp确认弹窗
     */
    private void showKpDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.kp_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width before it is anchored to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv1 = (TextView) contentView.findViewById(R.id.yes);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                etDailySignedIskp.setText("是");
                // The tag stores "1" for yes and "0" for no, alongside the displayed text.
                etDailySignedIskp.setTag("1");
            }
        });

        TextView tv2 = (TextView) contentView.findViewById(R.id.no);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                etDailySignedIskp.setText("否");
                etDailySignedIskp.setTag("0");
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //取消选择或者拍照或者出错
        if (resultCode == RESULT_CANCELED) {
            return;
        } else if (requestCode == 1) {
            // For request 1 the gallery returns photoPaths; the placeholder is removed from the
            // grid and appended after the new paths.
            List<String> paths = (ArrayList<String>) data.getSerializableExtra("photoPaths");
            int fromFlag = data.getIntExtra("fromFlag", 0);
            if (fromFlag == 1) {
                selectPhotoView.getPictures().remove("emptypath");
                paths.add("emptypath");
                selectPhotoView.addPictures(paths);
            }
        } else if (requestCode == 2) {
            if (resultCode != RESULT_CANCELED) {
                // A camera result is added only when the latest SourceFlag event reported source
                // 1; the path comes from the photo file held by the grid's adapter.
                if (signType == 1) {
                    String path = selectPhotoView.getPhotoGridViewAdapter().getPhotoFile().getAbsolutePath();
                    selectPhotoView.addPicture(path);
                }
            }
        }
    }
}
