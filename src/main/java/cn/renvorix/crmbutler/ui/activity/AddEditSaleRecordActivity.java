/*
 * Collects a new sale record and posts it to the server. Customer, contact, sign-in, visitor and
 * gift choices arrive from other screens through onNewIntent or EventBus events. They are kept in
 * view tags and fields. Photos come from the picture selector into photoPaths and photoDates.
 * Voice clips are recorded with press-and-hold on sound_tx and uploaded to OssUploader at once,
 * each kept in voiceRecords with an upload state. toSubmit validates everything, then
 * submitSaleRecord uploads the photos, builds the parameter map through ApiParams, and
 * createSaleRecord sends the POST. onCreate must register with EventBus and create the lists
 * before any event arrives, and onDestroy undoes both.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.LocalFileItem;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.event.LocationInfo;
import cn.renvorix.crmbutler.entity.event.MediaPathItem;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.entity.sign.QuerySignRecordProfile;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.LongResultResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordRivalProfile;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordVisiterProfile;
import cn.renvorix.crmbutler.entity.trace.VisitorProfileList;
import cn.renvorix.crmbutler.permission.PermissionUtils;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.adapter.AddRecordPhotoGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordRivalAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.crmbutler.ui.view.FixedWidthPopupWindow;
import cn.renvorix.crmbutler.ui.view.SoundLoadingDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.AudioRecordChecker;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.crmbutler.utils.VoicePlayAnimator;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.ui.view.UnScrollListView;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request.Method;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import media.audio.recorder.AudioRecorder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建/编辑销售记录
 */
public class AddEditSaleRecordActivity extends BaseActivity implements AMapLocationListener, RadioGroup.OnCheckedChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * The tag of this field holds the chosen customer id as a Long. toChooseContacts,
     * toChooseAddress and toSubmit cast it back to Long. It is set from the launching intent or
     * from the customer picker in onNewIntent.
     */
    @BindView(R.id.et_add_edit_sale_record_customer)
    EditText etAddEditSaleRecordCustomer;
    /**
     * The tag holds the chosen contact id as a Long. The hint text is also meaningful: toSubmit
     * compares it with the add_edit_contact_mustSelect1 string to decide whether a contact is
     * required.
     */
    @BindView(R.id.et_add_edit_sale_record_contact)
    EditText etAddEditSaleRecordContact;
    @BindView(R.id.et_add_edit_sale_record_content)
    EditText etAddEditSaleRecordContent;
    /**
     * Shown when the selected contact name fails the name pattern or is in concats_names. It is
     * hidden again when a ConcatNameHolder event brings an edited name.
     */
    @BindView(R.id.concats_name_patternlayout)
    RelativeLayout concats_name_patternlayout;
    /**
     * These names are rejected even when they match the Chinese-name pattern, both when a contact
     * is picked in onNewIntent and again in toSubmit.
     */
    @BindArray(R.array.concats_names)
    String[] concats_names;

    /**
     * Both radio groups report to the same onCheckedChanged. That method tells them apart only by
     * the checked button id, so button ids must stay unique across the two groups.
     */
    @BindView(R.id.type_radiogroup)
    RadioGroup type_radiogroup;
    @BindView(R.id.effective_radiogroup)
    RadioGroup effective_radiogroup;
    @BindView(R.id.radio_todoor)
    RadioButton radio_todoor;
    @BindView(R.id.radio_phone)
    RadioButton radio_phone;
    @BindView(R.id.radio_accompany_visit)
    RadioButton radio_accompany_visit;
    @BindView(R.id.radio_effective)
    RadioButton radio_effective;
    @BindView(R.id.radio_uneffective)
    RadioButton radio_uneffective;
    @BindView(R.id.radio_wechat)
    RadioButton radio_wechat;
    /**
     * The tag holds an Integer read back by toSubmit: 99 with the first option of
     * showCompeteDialog (the default from onCreate), 1 with the second, 0 with the third. A tag of
     * 1 makes the competitor name and order fields mandatory.
     */
    @BindView(R.id.et_add_edit_sale_record_compete)
    EditText et_add_edit_sale_record_compete;
    /**
     * The tag holds the chosen rival's key, set in showRivalPicker and cast to Long in toSubmit.
     * It is null until a rival is picked or after the compete choice is reset.
     */
    @BindView(R.id.et_add_edit_sale_record_compete_name)
    EditText et_add_edit_sale_record_compete_name;
    /**
     * The tag holds Integer 1 or 0 from showOrderDialog, or null when not chosen or cleared by
     * showCompeteDialog.
     */
    @BindView(R.id.et_add_edit_sale_record_compete_orderform)
    EditText et_add_edit_sale_record_compete_orderform;
    @BindView(R.id.et_add_edit_sale_record_compete_content)
    EditText et_add_edit_sale_record_compete_content;
    /**
     * Displays the accompanying visitor names joined by commas. The ids sent to the server come
     * from the visiters list, not from this text.
     */
    @BindView(R.id.et_add_edit_sale_record_accompanying_visiter)
    EditText et_add_edit_sale_record_accompanying_visiter;

    @BindView(R.id.et_add_edit_sale_record_gift)
    EditText et_add_edit_sale_record_gift;

    /**
     * Holds the visit address. It is filled by the one-shot location, by reverse geocoding, by a
     * LocationInfo event or by a linked sign record. toSubmit rejects to-door and accompanied
     * visits when it is empty.
     */
    @BindView(R.id.et_sign_activity_address)
    EditText etDailySignedAddress;

    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;

    /**
     * Its height is set by hand in fixListViewHeight after each change to voiceRecords, because
     * the list is laid out inside a scrolling page.
     */
    @BindView(R.id.sound_listview)
    UnScrollListView sound_listview;
    /**
     * Press-and-hold target for voice recording. Its touch listener is set in initRecordTouch.
     */
    @BindView(R.id.sound_tx)
    TextView sound_tx;
    @BindView(R.id.more_content_tx)
    TextView more_content_tx;
    /**
     * Label switched by onNewIntent between a linked-sign-in caption and a plain location caption,
     * depending on whether the chosen sign record carries an id.
     */
    @BindView(R.id.et_sign_activity_address_tx)
    TextView et_sign_activity_address_tx;
    @BindView(R.id.competing_layout)
    LinearLayout competing_layout;
    @BindView(R.id.accompanying_visiter_layout)
    LinearLayout accompanying_visiter_layout;
    @BindView(R.id.address_layout)
    LinearLayout address_layout;
    @BindView(R.id.gift_layout)
    LinearLayout gift_layout;
    @BindView(R.id.sale_record_compete_name_layout)
    LinearLayout sale_record_compete_name_layout;
    @BindView(R.id.sale_record_compete_orderform_layout)
    LinearLayout sale_record_compete_orderform_layout;
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    private AddRecordPhotoGridViewAdapter photoAdapter;
    /**
     * Passed unchanged by toSubmit into both ApiParams builders. Nothing in this class adds to it.
     */
    private List<Long> attachmentIds = new ArrayList<>();
    /**
     * Time of the last accepted submit tap. toSubmit ignores any tap that comes less than 1000 ms
     * later.
     */
    private long lastSubmitTime = 0;
    /**
     * Together with recordStopTime, this lets finishRecording reject clips shorter than one whole
     * second.
     */
    private long recordStartTime;//录音开始时间
    private long recordStopTime;//录音结束时间

    /**
     * Coordinates of the visit. Values at or below zero count as "no location" in toSubmit. They
     * are reset to 0.0 when the customer changes while a sign record is linked.
     */
    private double latitude;
    private double longitude;
    /**
     * Non-null only when the location came from a sign record picked in RelationSignActivity. It
     * is forwarded only by the full parameter builder, not the simple one.
     */
    private Long signRecordId;
    /**
     * Ordered local paths of chosen photos, capped at 9 by openPictureSelector. Entries equal to
     * "emptypath" are skipped on upload and on delete events.
     */
    private ArrayList<String> photoPaths;
    /**
     * Maps each photo path to its file modification time, formatted by DateUtils.
     * buildPhotoEntries reads it in photoPaths order to date each uploaded photo.
     */
    private Map<String, String> photoDates;
    private AMapLocationClient locationClient = null;
    private GeocodeSearch geocodeSearch;
    /**
     * Accompanying visitors, kept unique by name through hasVisiter. Cleared when phone or WeChat
     * type is chosen, so those records never send visitors.
     */
    private List<QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile> visiters;
    /**
     * Reusable wrapper whose list is pointed at visiters before each launch of the visitor picker,
     * so the picker can show the current selection.
     */
    private VisitorProfileList visiterContainer;
    /**
     * 1 means effective and 2 means not effective, as set by onCheckedChanged.
     */
    private int effectiveType = 2;//默认2无效
    /**
     * Record type: 1 phone, 2 to-door, 6 accompanied, 7 WeChat, mapped from the radio buttons in
     * onCheckedChanged. Types 1 and 7 use ApiParams.buildSaleRecordSimpleParams; the others use
     * the full builder with address and coordinates.
     */
    private int recordType = 2;//默认上门拜访
    /**
     * One map per gift item, holding presentId and amount, rebuilt by fillGiftText. Null means no
     * gift is sent.
     */
    private List<Map<String, String>> giftParams;


    /**
     * Stays null until loadRivalProfiles gets a non-empty list. toChooseIsCompeteName checks for
     * this before opening the picker.
     */
    private List<QuerySaleRecordRivalProfile.SaleRecordRivalProfile> rivalProfiles;
    //录音文件
    private File audioFile;
    /**
     * Only the most recent recorder is kept. A new press stops and drops the previous one before
     * creating another.
     */
    private AudioRecorder recorder;
    /**
     * Recorded clips. state 0 means the upload failed and the row shows a retry link; 1 means
     * uploaded. The touch handler caps the list at 3 entries.
     */
    private List<LocalFileItem> voiceRecords = new ArrayList<LocalFileItem>();
    /**
     * Set true only once a recorder has been created for the current press. finishRecording uses
     * it to choose between uploading and simply stopping.
     */
    private boolean isRecording;//是否正在录制
    private VoiceRecordAdapter audioAdapter;
    /**
     * One player shared by every row of the voice list. It is reset before each new clip is played
     * and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Animates the play icon of whichever row is currently playing. The row's ImageView is swapped
     * in before each play.
     */
    private VoicePlayAnimator voicePlayHelper;

    /**
     * Current gift selection, handed to GiftGivingActivity. The edited result comes back through
     * the MaintainOptionDetail event.
     */
    private MaintainOptionDetail selectedGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_sale_record_activity);
        // Views must be bound before any of them is touched below, including before the EventBus
        // registration that can deliver events into them.
        ButterKnife.bind(this);
        // 订阅 EventBus 事件
        EventBus.getDefault().register(this);
        // These collections are created here rather than at declaration, before the adapter and
        // event handlers use them.
        photoPaths = new ArrayList<>();
        photoDates = new HashMap<>();
        visiters = new ArrayList<>();
        visiterContainer = new VisitorProfileList();
        photoAdapter = new AddRecordPhotoGridViewAdapter(this);
        photoAdapter.setData(photoPaths);
        photo_gidview.setAdapter(photoAdapter);

        Intent intent = getIntent();
        tvTitle.setText("新增销售记录");
        // When launched from a customer's detail page, the customer is fixed. The name and id tag
        // are filled, the field is made uneditable and its drawable is removed so it no longer
        // looks like a picker.
        GetCustomerDetail.CustomerDetail customerDetail = (GetCustomerDetail.CustomerDetail) intent
                .getSerializableExtra("customerDetail");
        if (customerDetail != null) {
            etAddEditSaleRecordCustomer.setText(customerDetail.name);
            etAddEditSaleRecordCustomer.setTag(customerDetail.id);
            etAddEditSaleRecordCustomer.setClickable(false);
            etAddEditSaleRecordCustomer.setKeyListener(null);
            etAddEditSaleRecordCustomer.setEnabled(false);
            etAddEditSaleRecordCustomer.setCompoundDrawables(null, null, null, null);
            // Phases 3, 4 and 5 get the mustSelect1 hint on the contact field. toSubmit later
            // treats that hint as "contact required whenever a customer is set".
            if (customerDetail.phase != null && (customerDetail.phase == 3 || customerDetail.phase == 4 || customerDetail.phase == 5)) {
                etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
            } else {
                etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect2));
            }
        }
        // Starts the competitor answer at the first dialog option, so toSubmit sends isCompete 99
        // unless the user changes it.
        et_add_edit_sale_record_compete.setText("未知");
        et_add_edit_sale_record_compete.setTag(99);
        // Listeners are attached after the defaults are in place, so the initial checked states do
        // not trigger onCheckedChanged here.
        type_radiogroup.setOnCheckedChangeListener(this);
        effective_radiogroup.setOnCheckedChangeListener(this);
        // Runs in the background; if the request fails, rivalProfiles stays null and the rival
        // picker refuses to open.
        loadRivalProfiles();
        initLocation();
        initAudio();
    }

    /**
     * 删除照片回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhotoEvent(MediaPathItem event) {
        // Ignores the "emptypath" placeholder. List.remove removes only the first matching path,
        // while photoDates drops its single key.
        if (event != null && !TextUtils.isEmpty(event.path) && !"emptypath".equals(event.path)) {
            photoPaths.remove(event.path);
            photoDates.remove(event.path);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo locationInfo) {
        // The coordinates are overwritten only when the event carries a non-empty address, so an
        // empty event leaves the current location intact.
        if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getAddress())) {
            longitude = locationInfo.getLongitude();
            latitude = locationInfo.getLatitude();
            etDailySignedAddress.setText(locationInfo.getAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile saleRecordVisiterProfile) {
        // typeAction 0 adds the visitor unless one with the same name exists; 1 removes by name.
        // Any other value changes nothing but still refreshes the text.
        if (saleRecordVisiterProfile != null) {
            if (saleRecordVisiterProfile.typeAction == 0 && !hasVisiter(saleRecordVisiterProfile)) {//增加
                visiters.add(saleRecordVisiterProfile);
            } else if (saleRecordVisiterProfile.typeAction == 1) {//删除
                removeVisiter(saleRecordVisiterProfile);
            }
            refreshVisiterText();
        }
    }

    /**
     * 处理礼品信息选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaintainOptionDetail maintainOptionDetail) {
        // A delete event clears the gift completely. Otherwise the new selection replaces the old
        // and fillGiftText rebuilds both the text and giftParams.
        if (maintainOptionDetail != null) {
            if (maintainOptionDetail.isDelete()) {
                selectedGift = null;
                giftParams = null;
                et_add_edit_sale_record_gift.setText("");
            } else {
                selectedGift = maintainOptionDetail;
                fillGiftText();
            }
        }
    }

    /**
     * Matches by name only, not id, so two profiles that share a name count as the same visitor.
     */
    private boolean hasVisiter(QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile saleRecordVisiterProfile) {
        boolean isHas = false;
        for (int i = 0; i < visiters.size(); i++) {
            if (saleRecordVisiterProfile.name.equals(visiters.get(i).name)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    /**
     * Removes only the first visitor whose name matches, then stops scanning.
     */
    private void removeVisiter(QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile saleRecordVisiterProfile) {

        for (int i = 0; i < visiters.size(); i++) {
            if (saleRecordVisiterProfile.name.equals(visiters.get(i).name)) {
                visiters.remove(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further events reaching views that are being destroyed. The player
        // and the location client are released and set to null. The picture selector's cache
        // folders are then deleted, with any exception ignored.
        super.onDestroy();
        // 取消 EventBus 订阅
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        try {
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {
        }
    }

    private void loadRivalProfiles() {
        // GET request with basic parameters. A null or empty data list leaves rivalProfiles
        // unchanged, and failures are ignored.
        sendRequestWithBaseUrl(Method.GET, "/mobile/saleRecord/getSaleRecordRival",
                ApiParams.buildBasicParamsB(), QuerySaleRecordRivalProfile.class, new ApiCallback<QuerySaleRecordRivalProfile>() {
                    @Override
                    public void onSuccess(QuerySaleRecordRivalProfile result) {
                        if (result.data != null && result.data.size() > 0) {
                            rivalProfiles = result.data;
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * 初始化定位控件
     */
    private void initLocation() {
        //初始化地理编码搜索类
        geocodeSearch = new GeocodeSearch(this);
        //设置地理编码监听
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());
        // The application context is passed so that the location client does not keep this
        // activity alive.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot, high-accuracy fix with caching and mock locations disabled, tuned for sign-in.
        // The single result arrives in onLocationChanged.
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(false);
        option.setMockEnable(false);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        // Location starts as soon as the screen opens. onPause stops it and nothing here restarts
        // it, so only one attempt is made per creation.
        locationClient.startLocation();
    }

    /**
     * 初始化录音播放与录音列表
     */
    private void initAudio() {
        // prepareAsync is used later, so onPrepared starts playback and onCompletion stops the
        // animation. Both callbacks are this activity.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        audioAdapter = new VoiceRecordAdapter();
        sound_listview.setAdapter(audioAdapter);
        // The Handler is created on the main thread, so VoicePlayAnimator's frame updates run on
        // the UI thread.
        voicePlayHelper = new VoicePlayAnimator(new Handler());
        initRecordTouch();
    }

    /**
     * 构建已上传语音的附件参数
     *
     * @return 语音相关的附带信息
     */
    private List<Map<String, String>> buildAudioEntries() {
        // Builds the attachment maps for uploaded clips only; entries with state 0 are skipped.
        // Example: three clips with states 1, 0 and 1 give two maps. It returns null when there
        // are no clips, and an empty list when every upload failed.
        if (voiceRecords != null && voiceRecords.size() > 0) {
            List<Map<String, String>> params = new ArrayList<>();
            for (LocalFileItem voiceRecord : voiceRecords) {
                if (voiceRecord.state != 0) {
                    Map<String, String> map = new HashMap<>();
                    // The stored path is a fixed file-server prefix plus the clip's relative
                    // upload path plus a bucket query. The name is then taken from that full path.
                    String path = new StringBuffer()
                            .append("http://static.files.example/get/crm")
                            .append(voiceRecord.path)
                            .append("?bucket=example-oss-crm")
                            .toString();
                    map.put("name", FileUtils.getFileName(path));
                    map.put("path", path);
                    // Type "3" marks an audio attachment; buildPhotoEntries marks photos with "1".
                    map.put("type", "3");
                    params.add(map);
                }
            }
            return params;
        }
        return null;
    }


    /**
     * 陪同拜访人的id列表
     */
    private List<Long> collectVisiterIds() {
        // Returns null rather than an empty list when there are no visitors, so the builder
        // receives null in that case.
        List<Long> returnVisiters = null;
        if (visiters != null && visiters.size() > 0) {
            returnVisiters = new ArrayList<>();
            for (QuerySaleRecordVisiterProfile.SaleRecordVisiterProfile visiter : visiters) {
                returnVisiters.add(visiter.id);
            }
        }
        return returnVisiters;
    }


    /**
     * 生成上传到服务器的音频路径
     */
    private String buildAudioPath(File file) {
        // The remote name is the MD5 of the file content plus its extension. The regex keeps the
        // text from the last dot onward; a name with no dot does not match, so the whole name is
        // kept as the "extension".
        String md5 = FileUtils.getFileMd5(file);
        String ext = file.getName().replaceAll("^.+(\\.\\w+)$", "$1");
        String path = md5 + ext;

        // The folder comes from the file's modification time. The month is zero-based in Calendar,
        // hence +1, and nothing is zero-padded: month 3, day 7, hour 9 gives
        // "/audio/<year>-3/7/9/<md5><ext>".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(file.lastModified()));
        return "/audio/" + calendar.get(Calendar.YEAR)
                + "-" + (calendar.get(Calendar.MONTH) + 1)
                + "/" + calendar.get(Calendar.DAY_OF_MONTH)
                + "/" + calendar.get(Calendar.HOUR_OF_DAY)
                + "/" + path;
    }

    private List<Map<String, String>> buildPhotoEntries(List<String> picPaths) {
        // Dates are collected in photoPaths order, skipping paths with no entry such as the
        // placeholder, and then paired with uploaded paths by index. This assumes the uploader
        // returns them in the same order.
        List<String> pic_dates = null;
        List<Map<String, String>> params = null;
        if (photoDates != null && photoDates.size() > 0) {
            pic_dates = new ArrayList<>();
            for (String photoPath : photoPaths) {
                if (photoDates.containsKey(photoPath)) {
                    pic_dates.add(photoDates.get(photoPath));
                }
            }
        }
        if (picPaths != null && picPaths.size() > 0) {
            params = new ArrayList<>();
            for (int i = 0; i < picPaths.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("name", FileUtils.getFileName(picPaths.get(i)));
                map.put("path", picPaths.get(i));
                map.put("type", "1");
                // When there are fewer dates than uploaded paths, the extra photos get the current
                // time. Example: 3 uploads and 2 dates means the third photo is dated now.
                String time = pic_dates != null && pic_dates.size() > i ?
                        pic_dates.get(i) : DateUtils.formatDateTime(System.currentTimeMillis());
                map.put("date", time);
                params.add(map);
            }
        }
        return params;
    }


    private void retryUpload(final LocalFileItem item) {
        // Non-cancelable loading dialog, dismissed when the upload reports success or failure.
        showLoadingDialog("正在上传录音请稍等", false);

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // Re-uploads the local file to the same relative path computed when the clip was
                // recorded, so a success matches what buildAudioEntries will send.
                OssUploader.getInstance().uploadFile(item.absPath, item.path,
                        new NetUtil.DownloadListener() {
                            @Override
                            public void onProgress(final long currentSize, final long totalSize) {
                            }

                            @Override
                            public void onFailure(final String err) {
                                emitter.onNext(false);
                            }

                            @Override
                            public void onSuccess(String url) {
                                emitter.onNext(true);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean s) {
                        dismissLoadingDialog();
                        // Success flips the state to 1, which hides the retry overlay on the next
                        // getView; failure keeps 0 so the retry link stays.
                        item.state = (short) (s ? 1 : 0);
                        audioAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    private void submitSaleRecord(final Long customerId, final Long contactId, final String content, final List<Long> attachmentIds,
                                  final String address, final Float latitude, final Float longitude,
                                  final Short mapCoordinateType, final List<Long> visiterList, final Integer isCompete,
                                  final Long compete_name, final Integer isOrder, final String compete_content) {
        // Audio entries are built from voiceRecords as they are now, before any photo upload
        // begins.
        final List<Map<String, String>> audios = buildAudioEntries();
        // 准备上传图片
        if (photoPaths != null && photoPaths.size() > 0) {
            // Only updates the message when the dialog from toSubmit is actually showing.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.setMessage("正在上传图片请稍后");
            // The "emptypath" placeholder is not a real file, so it is left out of the upload
            // list.
            final List<String> searchPaths = new ArrayList<>();
            for (int i = 0; i < photoPaths.size(); i++) {
                if (!"emptypath".equals(photoPaths.get(i))) {
                    searchPaths.add(photoPaths.get(i));
                }
            }
            ListCallback callback = new ListCallback() {
                @Override
                public void onSuccess(final List<String> picPaths) {
                    // The uploader's callback may arrive off the main thread; building params and
                    // touching the dialog are moved onto the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Continues only when at least one uploaded path comes back.
                            if (picPaths != null && picPaths.size() > 0) {
                                if (loadingDialog != null && loadingDialog.isShowing())
                                    loadingDialog.setMessage("正在创建销售记录");
                                List<Map<String, String>> params = buildPhotoEntries(picPaths);
                                List<Map<String, String>> morePhotos = null;
                                if (params != null && morePhotos != null && morePhotos.size() > 0) {
                                    params.addAll(morePhotos);
                                }
                                try {
                                    Map<String, String> signParams;
                                    // Phone (1) and WeChat (7) records use the simple builder,
                                    // which takes no address, coordinates, sign record or
                                    // visitors. The other types use the full builder.
                                    if (recordType == 1 || recordType == 7) {
                                        signParams = ApiParams.buildSaleRecordSimpleParams(customerId, contactId, content,
                                                attachmentIds, effectiveType, recordType, params, isCompete, compete_name,
                                                isOrder, compete_content, audios, giftParams);
                                    } else {
                                        signParams = ApiParams.buildSaleRecordFullParams(customerId, contactId, content, attachmentIds, effectiveType, recordType,
                                                address, latitude, longitude, mapCoordinateType, signRecordId, visiterList, params, isCompete, compete_name,
                                                isOrder, compete_content, audios, giftParams);
                                    }
                                    createSaleRecord(signParams);
                                } catch (ApiParams.ParamMissingException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast("信息不完整!");
                                    dismissLoadingDialog();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            ToastUtil.showToast("图片上传失败请重试");
                        }
                    });
                }
            };

            // Uploads all chosen photos under the "crm/saleRecordFile/" prefix. The callback above
            // receives their remote paths.
            OssUploader.getInstance().uploadFiles(searchPaths, "crm/saleRecordFile/", callback);
        } else {
            // Without photos the record is created at once, with null photo params.
            try {
                Map<String, String> signParams;
                if (recordType == 1 || recordType == 7) {
                    signParams = ApiParams.buildSaleRecordSimpleParams(customerId, contactId, content, attachmentIds,
                            effectiveType, recordType, null, isCompete, compete_name, isOrder, compete_content, audios, giftParams);
                } else {
                    signParams = ApiParams.buildSaleRecordFullParams(customerId, contactId, content, attachmentIds, effectiveType, recordType,
                            address, latitude, longitude, mapCoordinateType, signRecordId, visiterList, null, isCompete, compete_name,
                            isOrder, compete_content, audios, giftParams);
                }
                createSaleRecord(signParams);
            } catch (ApiParams.ParamMissingException e) {
                e.printStackTrace();
                ToastUtil.showToast("信息不完整!");
                dismissLoadingDialog();
            }
        }
    }

    private void showRivalPicker(String dialogTitle, final EditText textView) {
        // Reuses the generic single-choice screen layout inside a popup, hiding its back button
        // and info text.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.common_single_choose_activity, null);
        final FixedWidthPopupWindow popup = new FixedWidthPopupWindow(this, view);

        // Restores full window brightness when the popup closes, pairing with the 0.5 dim applied
        // when it opens.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        View btnBack = view.findViewById(R.id.ibt_back);
        btnBack.setVisibility(View.GONE);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(dialogTitle);
        View tvInfo = view.findViewById(R.id.tv_common_single_choose_info);
        tvInfo.setVisibility(View.GONE);
        ListView lvPopupList = (ListView) view.findViewById(R.id.lv_commony_single_choose_list);

        BaseListAdapter<QuerySaleRecordRivalProfile.SaleRecordRivalProfile> adapter = new SaleRecordRivalAdapter(this);
        lvPopupList.setAdapter(adapter);
        // The adapter shows the same rivalProfiles list that the click handler indexes, so
        // positions line up.
        adapter.setData(rivalProfiles);

        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The visible text is the rival's value and the tag is its key. toSubmit casts
                // that tag to Long.
                textView.setText(rivalProfiles.get(position).value);
                textView.setTag(rivalProfiles.get(position).key);
                popup.dismiss();
            }
        });
        // Shows the popup anchored under the tapped field with a 200 px horizontal offset, then
        // dims the window behind it.
        popup.toggleDropDown(textView, 200, 0);
        setWindowAlpha(0.5f);
    }

    private void createSaleRecord(Map<String, String> signParams) {
        // POSTs the built parameter map; a LongResultResponse comes back on success.
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/createSaleRecord", signParams, LongResultResponse.class, new ApiCallback<LongResultResponse>() {
            @Override
            public void onSuccess(LongResultResponse result) {
                if (result != null) {
                    Long salesId = result.data;
                }
                dismissLoadingDialog();
                ToastUtil.showToast("添加成功");
                // The launching intent is reused. If it carried a "requestClass" that is a Class,
                // the result is returned with code 100 and the screen finishes. Otherwise the same
                // intent, with its extras, opens SaleRecordListActivity and this screen backs out.
                Intent intent = getIntent();
                Serializable requestPage = intent.getSerializableExtra("requestClass");
                if (requestPage != null && requestPage instanceof Class) {
                    intent.setClass(AddEditSaleRecordActivity.this, (Class) requestPage);
                    setResult(100, intent);
                    finish();
                } else {
                    intent.setClass(context, SaleRecordListActivity.class);
                    startActivity(intent);
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
                // The server's error text is shown as is, and the user stays on the form.
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picture selector's request code are handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectPictures = PictureSelector.obtainMultipleResult(data);
            if (selectPictures != null && selectPictures.size() > 0) {
                addPhotos(selectPictures);
            } else {
                ToastUtil.showToast(context, "获取照片失败!");
            }
        }
    }

    private void addPhotos(List<LocalMedia> selectPictures) {
        for (int i = 0; i < selectPictures.size(); i++) {
            String path = selectPictures.get(i).getPath();
            // compress(true) is set in openPictureSelector, so the compressed copy is preferred
            // when the library produced one.
            if (selectPictures.get(i).isCompressed()) {
                //是否经过压缩
                path = selectPictures.get(i).getCompressPath();
            }
            File file = new File(path);
            // Paths whose file no longer exists are skipped silently. Each kept photo is dated by
            // its file modification time.
            if (file.exists()) {
                photoDates.put(path, DateUtils.formatDateTime(file.lastModified()));
                photoPaths.add(path);
            }
        }
        // The adapter is handed the same list again so it redraws with the new entries.
        photoAdapter.setData(photoPaths);
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.et_add_edit_sale_record_accompanying_visiter)
    public void toChooseVisiter() {
        Intent intent = new Intent(AddEditSaleRecordActivity.this, SaleRecordVisiterListActivity.class);
        // The current selection goes to the picker through the reused container. Additions and
        // removals come back one at a time as visitor events.
        visiterContainer.list = visiters;
        intent.putExtra("visiterTemp", visiterContainer);
        startActivity(intent);
    }

    private void refreshVisiterText() {
        // Joins names with commas and no trailing comma: ["A","B"] gives "A,B", and an empty list
        // gives an empty field.
        StringBuilder visiterStrBuilder = new StringBuilder();
        for (int i = 0; i < visiters.size(); i++) {
            visiterStrBuilder.append(visiters.get(i).name);
            if (i < visiters.size() - 1) {
                visiterStrBuilder.append(",");
            }
        }
        et_add_edit_sale_record_accompanying_visiter.setText(visiterStrBuilder.toString());
    }

    @OnClick(R.id.et_add_edit_sale_record_contact)
    public void toChooseContacts() {
        // 选择当前的客户的联系人
        Object customerSelected = etAddEditSaleRecordCustomer.getTag();
        // A contact can only be picked for a chosen customer. The picker answers through
        // onNewIntent with this field's id as requestCode.
        if (customerSelected != null && customerSelected instanceof Long) {
            Intent intent = new Intent(this, ChooseContactsActivity.class);
            intent.putExtra("requestCode", R.id.et_add_edit_sale_record_contact); // 用于销售记录结果回调
            intent.putExtra("requestClass", AddEditSaleRecordActivity.class); // 用于销售记录结果回调
            intent.putExtra("customerId", (Long) customerSelected);
            startActivity(intent);
        } else {
            ToastUtil.showToast("请先选择客户!");
        }
    }

    @OnClick(R.id.et_add_edit_sale_record_customer)
    public void toChooseCustomer() {
        // The chosen customer comes back through onNewIntent under this field's id. The trailing 2
        // is forwarded to the picker unchanged.
        ChooseOrderFormCustomerActivity.start(context, AddEditSaleRecordActivity.class, R.id.et_add_edit_sale_record_customer, 2);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_effective:
                // Effectiveness buttons only set effectiveType; the type buttons below also change
                // the layout.
                effectiveType = 1;
                break;
            case R.id.radio_uneffective:
                effectiveType = 2;
                break;
            case R.id.radio_wechat:
                // Phone and WeChat records have no address or visitors, so those sections are
                // hidden and visitors are cleared, so none are sent.
                address_layout.setVisibility(View.GONE);
                accompanying_visiter_layout.setVisibility(View.GONE);
                visiters.clear();
                et_add_edit_sale_record_accompanying_visiter.setText("");
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                recordType = 7;
                break;
            case R.id.radio_accompany_visit:
                // Visit types show the address and visitor sections again. Visitors are not
                // restored, because they were cleared when switching away.
                address_layout.setVisibility(View.VISIBLE);
                accompanying_visiter_layout.setVisibility(View.VISIBLE);
                recordType = 6;
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                break;
            case R.id.radio_phone:
                address_layout.setVisibility(View.GONE);
                accompanying_visiter_layout.setVisibility(View.GONE);
                visiters.clear();
                et_add_edit_sale_record_accompanying_visiter.setText("");
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                recordType = 1;
                break;
            case R.id.radio_todoor:
                address_layout.setVisibility(View.VISIBLE);
                accompanying_visiter_layout.setVisibility(View.VISIBLE);
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                recordType = 2;
                break;
        }

    }

    private void fillGiftText() {
        if (selectedGift != null) {
            // With child items, the text and giftParams are rebuilt together. Each item is shown
            // as value-num followed by a comma: items A×2 and B×1 display "A-2,B-1," and produce
            // two maps with presentId and amount.
            if (selectedGift.getChildren() != null && selectedGift.getChildren().size() > 0) {
                // The existing list is reused and cleared rather than replaced, so stale entries
                // never mix with the new ones.
                if (giftParams == null) {
                    giftParams = new ArrayList<>();
                } else {
                    giftParams.clear();
                }
                StringBuffer buffer = new StringBuffer();
                for (MaintainOptionEntity.OptionsEntity optionsEntity : selectedGift.getChildren()) {
                    Map<String, String> entry = new HashMap<>();
                    buffer.append(optionsEntity.getDicValue());
                    buffer.append("-");
                    buffer.append(optionsEntity.getNum());
                    buffer.append(",");
                    entry.put("presentId", String.valueOf(optionsEntity.getDicKey()));
                    entry.put("amount", String.valueOf(optionsEntity.getNum()));
                    giftParams.add(entry);
                }
                et_add_edit_sale_record_gift.setText(buffer.toString());
            } else {
                // A gift with no children counts as no gift: nothing is sent and the field is
                // emptied.
                giftParams = null;
                et_add_edit_sale_record_gift.setText("");
            }
        }
    }

    @OnClick(R.id.et_add_edit_sale_record_compete)
    public void toChooseIsCompete() {
        showCompeteDialog();
    }

    @OnClick(R.id.et_add_edit_sale_record_compete_name)
    public void toChooseIsCompeteName() {
        // rivalProfiles is filled only by loadRivalProfiles at startup, so a failure there needs
        // the screen to be reopened.
        if (rivalProfiles != null && rivalProfiles.size() > 0) {
            showRivalPicker("竞对信息", et_add_edit_sale_record_compete_name);
        } else {
            ToastUtil.showToast("获取竞对信息失败,请退出再试!");
        }

    }

    @OnClick(R.id.et_add_edit_sale_record_compete_orderform)
    public void toChooseIsOrder() {
        showOrderDialog();
    }

    @OnClick(R.id.file_iv)
    public void toChooseFileImage() {
        // Mode 2 opens the gallery for multiple picks; photo_iv below uses mode 1 for the camera.
        openPictureSelector(2);
    }

    @OnClick(R.id.et_add_edit_sale_record_gift)
    public void toChooseGift() {
        // 选择礼品
        if (selectedGift == null) {
            // The gift screen always receives a non-null object. Its answer returns through the
            // MaintainOptionDetail event.
            selectedGift = new MaintainOptionDetail();
        }
        GiftGivingActivity.start(context, selectedGift);
    }

    @OnClick(R.id.photo_iv)
    public void toChooseCamera() {
        openPictureSelector(1);
    }

    @OnClick(R.id.more_content_tx)
    public void toLookMoreContent() {
        // Reveals the optional sections. The visitor section is shown only for to-door (2) or
        // accompanied (6) records, matching onCheckedChanged.
        more_content_tx.setVisibility(View.GONE);
        competing_layout.setVisibility(View.VISIBLE);
        gift_layout.setVisibility(View.VISIBLE);
        if (recordType == 2 || recordType == 6) {
            accompanying_visiter_layout.setVisibility(View.VISIBLE);
        }
    }

    private void showCompeteDialog() {
        // Full-width bottom sheet with three options; each sets the text, the tag and the
        // visibility of the dependent competitor fields.
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.chooes_compete_layout, null);
        mCameraDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        mCameraDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCameraDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mCameraDialog.setCanceledOnTouchOutside(true);
        // The first and third options hide the name, order and content fields and clear their
        // tags, so toSubmit sends null for them.
        inflate.findViewById(R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
                et_add_edit_sale_record_compete.setText("未知");
                et_add_edit_sale_record_compete.setTag(99);
                sale_record_compete_name_layout.setVisibility(View.GONE);
                sale_record_compete_orderform_layout.setVisibility(View.GONE);
                et_add_edit_sale_record_compete_content.setVisibility(View.GONE);
                et_add_edit_sale_record_compete_name.setText("");
                et_add_edit_sale_record_compete_name.setTag(null);
                et_add_edit_sale_record_compete_orderform.setText("");
                et_add_edit_sale_record_compete_orderform.setTag(null);
            }
        });
        // Tag 1 shows the dependent fields. toSubmit then requires both a rival name and an order
        // answer.
        inflate.findViewById(R.id.text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
                et_add_edit_sale_record_compete.setText("已介入");
                et_add_edit_sale_record_compete.setTag(1);
                sale_record_compete_name_layout.setVisibility(View.VISIBLE);
                sale_record_compete_orderform_layout.setVisibility(View.VISIBLE);
                et_add_edit_sale_record_compete_content.setVisibility(View.VISIBLE);

            }
        });
        inflate.findViewById(R.id.text3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
                et_add_edit_sale_record_compete.setText("未介入");
                et_add_edit_sale_record_compete.setTag(0);
                sale_record_compete_name_layout.setVisibility(View.GONE);
                sale_record_compete_orderform_layout.setVisibility(View.GONE);
                et_add_edit_sale_record_compete_content.setVisibility(View.GONE);
                et_add_edit_sale_record_compete_name.setText("");
                et_add_edit_sale_record_compete_name.setTag(null);
                et_add_edit_sale_record_compete_orderform.setText("");
                et_add_edit_sale_record_compete_orderform.setTag(null);
            }
        });
        mCameraDialog.show();
    }

    private void showOrderDialog() {
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.kp_layout, null);
        mCameraDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        mCameraDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCameraDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mCameraDialog.setCanceledOnTouchOutside(true);
        // Sets the order tag to 1 or 0; toSubmit reads it as an Integer.
        inflate.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
                et_add_edit_sale_record_compete_orderform.setText("是");
                et_add_edit_sale_record_compete_orderform.setTag(1);

            }
        });
        inflate.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
                et_add_edit_sale_record_compete_orderform.setText("否");
                et_add_edit_sale_record_compete_orderform.setTag(0);
            }
        });
        mCameraDialog.show();
    }


    /**
     * 选择图片
     */
    public void openPictureSelector(int mode) {
        // The total is capped at 9 photos across camera and gallery picks.
        if (photoPaths.size() >= 9) {
            ToastUtil.showToast("最多选择9张图片");
            return;
        }
        PictureSelectionModel builder = null;
        // The camera takes one photo per call. The gallery allows only the remaining slots: with 4
        // photos already chosen, at most 5 more.
        if (mode == 1) {
            builder = PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true);// 是否显示拍照按钮
        } else {
            builder = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9 - photoPaths.size())// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true);// 图片选择动画效果
        }
        // Settings shared by both modes. Compression is on, and images under 100 KB are left
        // uncompressed. The result arrives in onActivityResult under CHOOSE_REQUEST.
        builder.enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .circleDimmedLayer(false)// 是否圆形裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops the icon animation when the clip ends; the player is reset before the next play.
        voicePlayHelper.stopAnimation();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Called after prepareAsync finishes. Playback and animation start together here rather
        // than right after setDataSource.
        mediaPlayer.start();
        voicePlayHelper.startAnimation();
    }

    /**
     * Adapter over voiceRecords. Each getView inflates a fresh row and ignores convertView, so
     * every listener captures the position of that build. fixListViewHeight also calls getView to
     * measure rows.
     */
    public class VoiceRecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return voiceRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return voiceRecords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.bullet_record_item, null);
            final RelativeLayout transparentLayout = (RelativeLayout) view.findViewById(R.id.transparent_layout);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.voice_layout);
            TextView voiceTimes = (TextView) view.findViewById(R.id.voice_time);
            if (!TextUtils.isEmpty(voiceRecords.get(position).time)) {
                voiceTimes.setText(voiceRecords.get(position).time);
            }
            final ImageView imageView = (ImageView) view.findViewById(R.id.record_item_play);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback uses the local file. If the cached recording has been removed, the
                    // user is told the file does not exist.
                    File downloadFile = new File(voiceRecords.get(position).absPath);
                    boolean isExists = downloadFile.exists() && downloadFile.isFile();
                    if (isExists) {
                        // The old animation is stopped before the helper is pointed at this row's
                        // icon, so two rows never animate at once.
                        voicePlayHelper.stopAnimation();
                        voicePlayHelper.setImageView(imageView);
                        voicePlayHelper.setAnimationMode(1);
                        // reset is needed before setDataSource on a player that has already played
                        // a clip.
                        mediaPlayer.reset();

                        try {
                            mediaPlayer.setDataSource(voiceRecords.get(position).absPath);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            ToastUtil.showToast("播放失败!");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast("文件不存在!");
                    }
                }
            });

            //删除录音
            ImageView deleteRecord = (ImageView) view.findViewById(R.id.record_item_remove);
            deleteRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is stopped before removal so the player does not keep playing a
                    // clip that is gone from the list. The local file itself is not deleted.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.reset();
                    }
                    voiceRecords.remove(position);
                    // 通知刷新
                    VoiceRecordAdapter.this.notifyDataSetChanged();
                    // The list height is recalculated because the list does not scroll by itself.
                    fixListViewHeight(sound_listview);
                }
            });

            //显示上传失败,点击重新上传
            TextView uploadState = (TextView) view.findViewById(R.id.record_item_uploadState);
            // Failed uploads show an overlay and a retry link. retryUpload updates the state and
            // refreshes the adapter.
            if (voiceRecords.get(position).state == 0) {
                uploadState.setVisibility(View.VISIBLE);
                transparentLayout.setVisibility(View.VISIBLE);
                uploadState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryUpload(voiceRecords.get(position));
                    }
                });
            } else {
                uploadState.setVisibility(View.GONE);
                transparentLayout.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * 初始化按下录音
     */
    private void initRecordTouch() {
        try {
            sound_tx.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, final MotionEvent event) {
                    // Returning true at the end keeps the gesture coming to this listener, so the
                    // later UP or CANCEL arrives here.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Cleared on every press, so an UP after a press that never started
                            // recording only stops and closes dialogs.
                            isRecording = false;
                            // At 3 clips the press is refused. Returning false makes the view
                            // receive no further events for this gesture.
                            if (voiceRecords != null && voiceRecords.size() >= 3) {
                                ToastUtil.showToast("语音最多输入3条");
                                return false;
                            } else {
                                PermissionUtils.requestPhonePermissions(context, 1, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // The permission callback may run later; recording starts
                                        // only if the captured event's action is not UP or CANCEL
                                        // at that time.
                                        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
                                            // Any earlier recorder is stopped and dropped so that
                                            // only one writes at a time.
                                            if (recorder != null) {
                                                if (recorder.isRecording()) {
                                                    recorder.stop();
                                                }
                                                recorder = null;
                                            }
                                            // 0 means the microphone can be used; 1 and 2 are
                                            // reported as no permission and microphone busy.
                                            // isRecording stays false for both.
                                            int result = AudioRecordChecker.checkRecordPermission();
                                            if (result == 0) {
                                                // 开始录制
                                                isRecording = true;
                                                recordStartTime = System.currentTimeMillis();
                                                String userPhone = PrefsCache.getStringDefault(context, "user_phone");
                                                // The file name is built from a "cache_" prefix, the
                                                // stored user phone and "_3", with the file placed
                                                // by the current time through CallRecordUtils.
                                                audioFile = CallRecordUtils.getRecordFileByTime("cache_"
                                                        + userPhone + "_3", System.currentTimeMillis());
                                                recorder = new AudioRecorder(audioFile);

                                                // The hold dialog is shown before recording starts.
                                                // Its own completion callback can end the recording
                                                // without an UP event.
                                                showSoundLoadingDialog();

                                                // recorder.start runs on a new thread and emits
                                                // nothing on success. Only a failure reaches the
                                                // main thread, which resets the flag, closes both
                                                // dialogs and stops the recorder.
                                                Observable.create(new ObservableOnSubscribe<Boolean>() {
                                                    @Override
                                                    public void subscribe(ObservableEmitter<Boolean> e) {
                                                        try {
                                                            recorder.start();
                                                        } catch (Exception audioEx) {
                                                            isRecording = false;
                                                            e.onError(audioEx);
                                                        }
                                                    }
                                                })
                                                        .subscribeOn(Schedulers.newThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Observer<Boolean>() {
                                                            @Override
                                                            public void onSubscribe(Disposable d) {
                                                            }

                                                            @Override
                                                            public void onNext(Boolean s) {
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                ToastUtil.showToast("录音失败请重试");
                                                                isRecording = false;
                                                                dismissLoadingDialog();
                                                                dismissSoundLoadingDialog();
                                                                if (recorder != null && recorder.isRecording()) {
                                                                    recorder.stop();
                                                                    recorder = null;
                                                                }
                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                            }
                                                        });
                                            } else if (result == 1) {
                                                isRecording = false;
                                                ToastUtil.showToast("没有录音权限,请先设置录音权限");
                                            } else if (result == 2) {
                                                isRecording = false;
                                                ToastUtil.showToast("录音功能正被占用请稍等");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied() {
                                        isRecording = false;
                                        ToastUtil.showToast("没有录音权限,请先设置录音权限");
                                    }
                                });
                            }
                            break;
                        // If the dialog's callback already ended the recording, the UP is ignored
                        // so finishRecording does not run twice.
                        case MotionEvent.ACTION_UP:
                            if (!isLoadingCancelled) {
                                finishRecording();
                            }
                            break;
                        // A cancelled gesture stops the recorder and closes the dialogs without
                        // uploading anything.
                        case MotionEvent.ACTION_CANCEL:
                            dismissLoadingDialog();
                            dismissSoundLoadingDialog();
                            if (recorder != null && recorder.isRecording()) {
                                recorder.stop();
                                recorder = null;
                            }
                            break;
                    }
                    return true;
                }
            });
        } catch (Exception re) {
            Logger2.info("recorderror", re.toString());
            dismissLoadingDialog();
            dismissSoundLoadingDialog();
            if (recorder != null && recorder.isRecording()) {
                recorder.stop();
                recorder = null;
            }
            ToastUtil.showToast("录音失败请重试");
        }

    }

    private SoundLoadingDialogFragment loadingFragment;//录音加载框
    /**
     * Set by the dialog's completion callback and cleared each time the dialog is shown.
     */
    private boolean isLoadingCancelled;//录音是否已由加载框结束

    private void dismissSoundLoadingDialog() {
        // The field is nulled so that a later call does nothing and showSoundLoadingDialog can
        // create a new dialog.
        if (loadingFragment != null) {
            loadingFragment.dismiss();
            loadingFragment = null;
        }
    }

    /**
     * 显示录音加载框
     */
    private void showSoundLoadingDialog() {
        // Reset for every new recording so a previous dialog-ended recording does not suppress
        // this press's UP.
        isLoadingCancelled = false;
        FragmentManager mFragmentManager = getSupportFragmentManager();
        if (mFragmentManager != null) {
            FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
            // If a dialog with this tag already exists, it is adopted so that
            // dismissSoundLoadingDialog can still close it.
            loadingFragment = (SoundLoadingDialogFragment) mFragmentManager.findFragmentByTag("tag_dialog_fragment");
            if (loadingFragment != null) {
                // 已在显示中，不重复显示
                return;
            }
            // The transaction is added to the back stack before show commits it.
            mTransaction.addToBackStack(null);
            loadingFragment = SoundLoadingDialogFragment.newInstance();
            loadingFragment.setCallback(new SoundLoadingDialogFragment.OnInputCompleteListener() {
                @Override
                public void onInputComplete() {
                    // The flag is set before finishing, so the ACTION_UP that follows skips
                    // finishRecording.
                    isLoadingCancelled = true;
                    finishRecording();
                }
            });
            loadingFragment.show(mTransaction, "tag_dialog_fragment");
        }
    }

    private void finishRecording() {
        // The hold dialog is closed first in every path, including the not-recording branch.
        dismissSoundLoadingDialog();
        if (isRecording) {
            //结束录制
            if (recorder != null && recorder.isRecording()) {
                recorder.stop();
                recorder = null;
            }
            recordStopTime = System.currentTimeMillis();
            // Integer division truncates: 999 ms gives 0 and is rejected, 1000 ms gives 1 and is
            // kept. A rejected clip is not added to the list.
            if (((recordStopTime - recordStartTime) / 1000) < 1) {
                dismissLoadingDialog();
                ToastUtil.showToast("录音时间太短，长按开始录音");
                return;
            }
            // The upload dialog is shown only if the loading dialog object exists and is not
            // already visible.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                showLoadingDialog("正在上传录音文件，请稍后", true);
            }
            // The remote path is computed once and stored in the entry, so retryUpload uploads to
            // the same place.
            final String relativePath = buildAudioPath(audioFile);
            final LocalFileItem entry = new LocalFileItem();
            // The entry starts as failed and is set from the upload result in onNext.
            entry.state = 0;
            entry.path = relativePath;
            entry.absPath = audioFile.getAbsolutePath();
            entry.name = audioFile.getName();
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) {
                    OssUploader.getInstance().uploadFile(audioFile.getAbsolutePath(), relativePath,
                            new NetUtil.DownloadListener() {
                                @Override
                                public void onProgress(final long currentSize, final long totalSize) {
                                }

                                @Override
                                public void onFailure(final String err) {
                                    emitter.onNext(false);
                                }

                                @Override
                                public void onSuccess(String url) {
                                    emitter.onNext(true);
                                }
                            });
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean s) {
                            // 提取音频时长
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(entry.absPath);
                                entry.time = StringUtils.formatDuration(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                            } catch (Exception e) {
                            } finally {
                                try { retriever.release(); } catch (java.io.IOException ignored) { }
                            }
                            entry.state = (short) (s ? 1 : 0);
                            // The clip is added whether or not the upload succeeded. Failed clips
                            // show the retry link and are left out by buildAudioEntries.
                            if (audioFile != null) {
                                voiceRecords.add(entry);
                                // 通知刷新
                                audioAdapter.notifyDataSetChanged();
                                fixListViewHeight(sound_listview);
                            }
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });

        } else {
            // Not recording means the press never started one; any recorder that exists is still
            // stopped and the dialogs closed.
            if (recorder != null && recorder.isRecording()) {
                recorder.stop();
                recorder = null;
            }
            dismissLoadingDialog();
        }
    }

    public void setWindowAlpha(float alpha) {
        // 0.5 dims the screen behind the rival popup; 1.0 restores it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onPause() {
        // Stops the one-shot location request; onResume does not restart it.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        super.onPause();
    }

    public void fixListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Each row is built and measured with unspecified size (0, 0), the heights are summed, and
        // dividers between rows are added. Example: three 80 px rows and a 2 px divider give 240 +
        // 2 × 2 = 244 px.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
        // Assumes the list's layout params support margins, and sets a 10 px margin on every side.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }

    @OnClick(R.id.modify_concats_name)
    public void modifyConcactsName() {
        // Editing needs a selected contact id. The edited name returns through the
        // ConcatNameHolder event.
        Long tag = (Long) etAddEditSaleRecordContact.getTag();
        if (tag == null) {
            return;
        }
        AddNewContactActivity.startWithContactId(context, tag);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        String errText;
        if (aMapLocation != null) {
            // On success the coordinates are kept. The SDK address is used if present; otherwise a
            // reverse geocode within 100 is requested and its answer fills the field in
            // onRegeocodeSearched.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //解析定位结果
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                    etDailySignedAddress.setText(aMapLocation.getAddress());
                } else {
                    LatLonPoint latLonPoint1 = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    RegeocodeQuery q = new RegeocodeQuery(latLonPoint1, 100, null);
                    geocodeSearch.getFromLocationAsyn(q);
                }
                return;
            }
            // Failure toasts the SDK's error text, or a fixed message when no location object came
            // back at all.
            errText = aMapLocation.getErrorInfo();
        } else {
            errText = "获取地址位置失败";
        }
        if (!TextUtils.isEmpty(errText)) {
            ToastUtil.showToast(errText);
        }
    }

    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        /**
         * 地理编码查询回调
         */
        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            // 1000 is the search SDK's success code; anything else shows a "no result" toast.
            if (rCode == 1000 && result != null) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint lp = address.getLatLonPoint();
            } else {
                Toast toast = Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        /**
         * 反地理编码查询回调
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Only a success code with an address fills the field; other results are ignored
            // without a message.
            if (1000 == rCode) {
                if (result.getRegeocodeAddress() != null) {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    etDailySignedAddress.setText(address.getFormatAddress());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushConcatNameEvent(ConcatNameHolder concatNameHolder) {
        // After the contact is edited elsewhere, the new name replaces the old and the warning is
        // hidden. The contact id tag is kept.
        if (concatNameHolder != null && !TextUtils.isEmpty(concatNameHolder.getConcatName())) {
            etAddEditSaleRecordContact.setText(concatNameHolder.getConcatName());
            concats_name_patternlayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @SuppressWarnings("NullableProblems")
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Picker screens return by starting this activity again with "requestCode" set to the id
        // of the view that asked. The default -999 matches no case.
        int requestCode = intent.getIntExtra("requestCode", -999);
        switch (requestCode) {
            case R.id.et_add_edit_customer_address:
                QuerySignRecordProfile.SignRecordProfile signRecord = (QuerySignRecordProfile.SignRecordProfile) intent
                        .getSerializableExtra("signRecordProfile");
                if (signRecord != null) {
                    // The sign record's coordinates pass through float before being stored in the
                    // double fields.
                    latitude = signRecord.latitude.floatValue();
                    longitude = signRecord.longitude.floatValue();
                    signRecordId = signRecord.id;
                    final List<QuerySignRecordProfile.AttachmentsInfo> attachmentsList = signRecord.attachments;
                    etDailySignedAddress.setText(signRecord.address);
                    // The label reflects whether the location is tied to a sign record or is a
                    // plain position.
                    if (signRecordId != null) {
                        et_sign_activity_address_tx.setText("关联签到:");
                    } else {
                        et_sign_activity_address_tx.setText("位置:");
                    }

                }
                break;
            case R.id.et_add_edit_sale_record_customer:
                Serializable customerSelected = intent.getSerializableExtra("customerProfile");
                if (customerSelected != null && customerSelected instanceof QueryCustomerBrief.CustomerProfile) {
                    QueryCustomerBrief.CustomerProfile customerProfile = (QueryCustomerBrief.CustomerProfile) customerSelected;
                    // Changing the customer clears the contact, because it belonged to the
                    // previous customer. The hint is recomputed from the new phase, with the same
                    // 3, 4 or 5 rule as onCreate.
                    etAddEditSaleRecordCustomer.setText(customerProfile.name);
                    etAddEditSaleRecordCustomer.setTag(customerProfile.id);
                    etAddEditSaleRecordContact.setText("");
                    etAddEditSaleRecordContact.setTag(null);
                    if (customerProfile.phase != null && (customerProfile.phase == 3 || customerProfile.phase == 4 || customerProfile.phase == 5)) {
                        etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                    } else {
                        etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect2));
                    }
                    // A linked sign record belongs to the previous customer, so it and its
                    // location are dropped. A location from GPS alone is kept.
                    if (signRecordId != null) {
                        signRecordId = null;
                        latitude = 0.0;
                        longitude = 0.0;
                        etDailySignedAddress.setText("");
                    }
                }
                break;
            case R.id.et_add_edit_sale_record_contact:
                Serializable contactsSelected = intent.getSerializableExtra("contactsProfile");
                if (contactsSelected != null && contactsSelected instanceof QueryContactsProfile.ContactsProfile) {
                    QueryContactsProfile.ContactsProfile contactProfile = (QueryContactsProfile.ContactsProfile) contactsSelected;
                    String conName = contactProfile.name;
                    Long cId = contactProfile.id;
                    // The name must start with 2 to 4 Chinese characters, optionally followed by
                    // letters or digits. Two Chinese characters followed by "01" match, while a
                    // Latin-only name fails and shows the warning.
                    final String verifyString = "^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*";//验证联系人中文名的正则表达式
                    Pattern p = Pattern.compile(verifyString);
                    Matcher m = p.matcher(conName);
                    if (m.matches() && !Arrays.asList(concats_names).contains(conName)) {
                        concats_name_patternlayout.setVisibility(View.GONE);
                    } else {
                        concats_name_patternlayout.setVisibility(View.VISIBLE);
                    }
                    etAddEditSaleRecordContact.setText(conName);
                    etAddEditSaleRecordContact.setTag(cId);
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.et_sign_activity_address)
    public void toChooseAddress() {
        // A sign record can only be linked once a customer is chosen. The choice returns through
        // onNewIntent under the et_add_edit_customer_address code.
        Long customerId = null;
        if (etAddEditSaleRecordCustomer.getTag() != null) {
            customerId = (Long) etAddEditSaleRecordCustomer.getTag();
        }
        if (customerId == null) {
            ToastUtil.showToast("请先选择关联客户");
            return;
        }
        Intent intent = new Intent(AddEditSaleRecordActivity.this, RelationSignActivity.class);
        intent.putExtra("requestClass", AddEditSaleRecordActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("type", 1);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_address);
        startActivity(intent);
    }

    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        // Debounce: taps at t and t+600 ms send only once, and one at t+1000 ms goes through.
        if (System.currentTimeMillis() - lastSubmitTime < 1000) {
            return;
        }
        lastSubmitTime = System.currentTimeMillis();
        Long customerId = null, contactId = null;
        if (etAddEditSaleRecordCustomer.getTag() != null) {
            customerId = (Long) etAddEditSaleRecordCustomer.getTag();
        }
        if (etAddEditSaleRecordContact.getTag() != null) {
            contactId = (Long) etAddEditSaleRecordContact.getTag();
        }
        String conName = etAddEditSaleRecordContact.getText().toString().trim();
        String content = etAddEditSaleRecordContent.getText().toString().trim();
        List<Long> attachmentIds = this.attachmentIds;
        // Coordinates are tagged with the AUTONAVI coordinate type from CustomerEnums.
        Short mapCoordinateType = CustomerEnums.CoordinateType.AUTONAVI.getValue();
        String addressStr = etDailySignedAddress.getText().toString().trim();
        Integer isCompete = null;
        if (et_add_edit_sale_record_compete.getTag() != null) {
            isCompete = (Integer) et_add_edit_sale_record_compete.getTag();
        }
        Long compete_name = null;
        if (et_add_edit_sale_record_compete_name.getTag() != null) {
            compete_name = (Long) et_add_edit_sale_record_compete_name.getTag();
        }
        Integer isOrder = null;
        if (et_add_edit_sale_record_compete_orderform.getTag() != null) {
            isOrder = (Integer) et_add_edit_sale_record_compete_orderform.getTag();
        }
        String competeContent = et_add_edit_sale_record_compete_content.getText().toString().trim();
        if (recordType != 1 && recordType != 2 && recordType != 6 && recordType != 7) {
            ToastUtil.showToast("请选择记录类型!");
            return;
        }
        // Either text or at least one clip is required. Clips that failed to upload count here,
        // though buildAudioEntries later leaves them out.
        if (TextUtils.isEmpty(content)) {
            if (voiceRecords == null || voiceRecords.size() == 0) {
                ToastUtil.showToast("销售记录和语音输入必须填写一项");
                return;
            }
        }
        // The contact field's hint decides the rule. With mustSelect1, a chosen customer always
        // needs a contact; otherwise a contact is needed only for effective records.
        String hint = etAddEditSaleRecordContact.getHint().toString();
        if ((getResources().getString(R.string.add_edit_contact_mustSelect1)).equals(hint)) {
            if (customerId != null && contactId == null) {
                ToastUtil.showToast("处于找到关键人、确认意向、注册授信阶段的客户联系人不能为空");
                return;
            }
        } else {
            if (customerId != null && contactId == null && effectiveType == 1) {
                ToastUtil.showToast("有效销售记录必须关联联系人");
                return;
            }
        }
        // A chosen contact must pass the same name pattern and exclusion list used when it was
        // picked.
        if (customerId != null && contactId != null) {
            final String verifyString = "^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*";//验证联系人中文名的正则表达式
            Pattern p = Pattern.compile(verifyString);
            Matcher m = p.matcher(conName);
            if (!m.matches() || Arrays.asList(concats_names).contains(conName)) {
                ToastUtil.showToast("联系人名称格式不正确，无法新增销售记录");
                return;
            }
        }

        if (recordType == 1 || recordType == 7) {
            // ----------电话随访、微信随访
            if (customerId == null) {
                ToastUtil.showToast("请选择关联客户!");
                return;
            }
            if (effectiveType != 1 && effectiveType != 2) {
                ToastUtil.showToast("请选择是否有效!");
                return;
            }
            // WeChat records need at least one photo; phone records do not.
            if (recordType == 7) {
                if (photoPaths == null || photoPaths.size() <= 0) {
                    ToastUtil.showToast("请上传图片!");
                    return;
                }
            }

        } else {
            // -------上门拜访与陪同拜访
            if (customerId == null) {
                ToastUtil.showToast("请选择关联客户!");
                return;
            }
            // Visit types need positive coordinates and a non-empty address, from location or a
            // linked sign record.
            if (latitude <= 0 || longitude <= 0 || TextUtils.isEmpty(addressStr)) {
                ToastUtil.showToast("请选择关联签到"); // 签到地址不能为空 需要定位
                return;
            }

            if (effectiveType != 1 && effectiveType != 2) {
                ToastUtil.showToast("请选择是否有效");
                return;
            }
            // To-door records need a photo only when the cached user right id list contains this
            // id.
            if (recordType == 2 && PrefsCache.getString(context, "user_userRightIdList", "").contains("90205247")) {
                if (photoPaths == null || photoPaths.size() <= 0) {
                    ToastUtil.showToast("请上传图片!");
                    return;
                }
            }
        }
        // When the competitor answer is 1, both a rival name and an order answer are required.
        if (isCompete != null) {
            if (isCompete == 1) {
                if (compete_name == null) {
                    ToastUtil.showToast("请选择竞对名称!");
                    return;
                }
                if (isOrder == null) {
                    ToastUtil.showToast("请选择竞对是否成单!");
                    return;
                }
            }
        }
        // The dialog is shown before submitSaleRecord, which only updates its message. The double
        // coordinates are narrowed to float for the builders.
        showLoadingDialog("正在创建销售记录", true);
        submitSaleRecord(customerId, contactId, content, attachmentIds, addressStr, (float) latitude, (float) longitude,
                mapCoordinateType, collectVisiterIds(), isCompete, compete_name, isOrder, competeContent);
    }


}
