/*
 * Shows one sales record. The record ID comes from the launching intent. A pull-to-refresh layout
 * fires a GET request for that record's profile, and showRecordDetail fills the text rows, the
 * photo grid and two audio lists from the response. onCreate schedules an automatic refresh only
 * for a positive ID, so without one the screen stays as laid out. The profile lives in one field
 * that the success callback replaces and that click listeners read when tapped. A call-state
 * listener is registered whenever an audio list is shown and is removed in onDestroy.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FileRecord;
import cn.renvorix.crmbutler.entity.trace.PresentInfo;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordProfile;
import cn.renvorix.crmbutler.entity.trace.SaleRecordProfileResponse;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordPhotoGridViewAdapter;
import cn.renvorix.crmbutler.ui.view.RecordPlayerDialog;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaleRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the latest profile. It starts as the intent's serialized copy, if any, and each
     * successful load replaces it. Listeners built in showRecordDetail read this field at tap time
     * rather than a captured copy.
     */
    private QuerySaleRecordProfile.SaleRecordProfile saleRecordProfile;
    @BindView(R.id.layout_cantacts)
    LinearLayout layout_cantacts;
    @BindView(R.id.layout_cantacts_compete_into_layout)
    LinearLayout layout_cantacts_compete_into_layout;
    @BindView(R.id.layout_cantacts_compete_isorder_layout)
    LinearLayout layout_cantacts_compete_isorder_layout;
    @BindView(R.id.layout_cantacts_compete_name_layout)
    LinearLayout layout_cantacts_compete_name_layout;
    @BindView(R.id.layout_cantacts_compete_other_layout)
    LinearLayout layout_cantacts_compete_other_layout;
    @BindView(R.id.layout_visiter)
    LinearLayout layout_visiter;
    private List<FileRecord> saleRecordImages;
    /**
     * imagePaths and photoAdapter are created anew in showRecordDetail each time images are
     * present, so a refresh never appends to an old path list.
     */
    private ArrayList<String> imagePaths;
    private List<FileRecord> saleRecordAttachments;
    private SaleRecordPhotoGridViewAdapter photoAdapter;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Set once in onCreate, either from the passed profile's id or from the recordId extra. It is
     * -1 when neither is given.
     */
    private Long recordId;
    /**
     * Created by the first audio list shown and then reused, so onDestroy has a single object to
     * unregister.
     */
    private PhoneCallListener mPhoneCallListener;
    @BindView(R.id.sacledetail_activity_cantactsper)
    TextView sacledetail_activity_cantactsper;
    @BindView(R.id.sacledetail_activity_compete_into)
    TextView sacledetail_activity_compete_into;
    @BindView(R.id.sacledetail_activity_compete_isorder)
    TextView sacledetail_activity_compete_isorder;
    @BindView(R.id.sacledetail_activity_compete_name)
    TextView sacledetail_activity_compete_name;
    @BindView(R.id.sacledetail_activity_compete_other)
    TextView sacledetail_activity_compete_other;
    @BindView(R.id.sacledetail_activity_contacts)
    TextView sacledetail_activity_contacts;
    @BindView(R.id.sacledetail_activity_issign)
    TextView sacledetail_activity_issign;
    @BindView(R.id.sacledetail_activity_kp)
    TextView sacledetail_activity_kp;
    @BindView(R.id.sacledetail_activity_per)
    TextView sacledetail_activity_per;
    @BindView(R.id.sacledetail_activity_position)
    TextView sacledetail_activity_position;
    @BindView(R.id.sacledetail_activity_position_layout)
    LinearLayout sacledetail_activity_position_layout;
    @BindView(R.id.sacledetail_activity_present)
    TextView sacledetail_activity_present;
    @BindView(R.id.sacledetail_activity_remarks)
    TextView sacledetail_activity_remarks;
    @BindView(R.id.sacledetail_activity_role_type)
    TextView sacledetail_activity_role_type;
    @BindView(R.id.sacledetail_activity_time)
    TextView sacledetail_activity_time;
    @BindView(R.id.sacledetail_activity_type)
    TextView sacledetail_activity_type;
    @BindView(R.id.sacledetail_activity_visiters)
    TextView sacledetail_activity_visiters;
    @BindView(R.id.soundvoice_list)
    ListView soundvoice_list;
    @BindView(R.id.voice_list)
    ListView voice_list;

    /**
     * Fetches the profile for recordId and hands it to showRecordDetail. It is called only from
     * the pull-to-refresh handler, so every path out of the callback must end the refresh
     * animation.
     */
    private void loadRecordDetail() {
        Map<String, String> params = null;
        try {
            params = ApiParams.buildRecordIdParams(recordId);
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/querySaleRecordProfileDetail", params, SaleRecordProfileResponse.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Ends the refresh before looking at the payload, so the spinner stops for empty
                // responses too.
                if (ptrFrameLayout.isRefreshing())
                    ptrFrameLayout.refreshComplete();
                SaleRecordProfileResponse response = (SaleRecordProfileResponse) data;
                if (response != null && response.data != null) {
                    saleRecordProfile = response.data;
                    showRecordDetail();
                } else {
                    // A missing body or missing data counts as failure. The refresh is already
                    // complete by then, so the guarded check in onFailure skips the spinner and
                    // only the toast appears.
                    onFailure("");
                }
            }

            @Override
            public void onFailure(String message) {
                if (ptrFrameLayout.isRefreshing())
                    ptrFrameLayout.refreshComplete();
                Logger2.toast(context, "获取销售记录信息失败!");
            }
        });
    }

    /**
     * Copies each image record's file path, in order, into imagePaths and hands the list to the
     * adapter; with three images the grid gets three paths. showRecordDetail must create
     * imagePaths and photoAdapter first.
     */
    private void showRecordImages() {
        for (int i = 0; i < saleRecordImages.size(); i++) {
            imagePaths.add(saleRecordImages.get(i).getFilePath());
        }
        photoAdapter.setData(imagePaths);
    }

    /**
     * Joins gifts as title-amount pairs separated by commas: gift A with amount 2 and gift B with
     * amount 1 give A-2,B-1. A null or empty list leaves the text view unchanged, so text from an
     * earlier load stays.
     */
    private void showPresentList() {
        List<PresentInfo> presentInfoList = saleRecordProfile.presentList;
        if (presentInfoList != null && presentInfoList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            // The single-gift branch produces the same text the loop would: one pair with no
            // comma.
            if (presentInfoList.size() == 1) {//当只有1个赠品信息的时候直接显示
                buffer.append(presentInfoList.get(0).getTitle());
                buffer.append("-");
                buffer.append(presentInfoList.get(0).getAmount());
            } else {
                for (int i = 0; i < presentInfoList.size(); i++) {

                    // Only the last pair leaves out the trailing comma.
                    if (i == presentInfoList.size() - 1) {
                        buffer.append(presentInfoList.get(i).getTitle());
                        buffer.append("-");
                        buffer.append(presentInfoList.get(i).getAmount());
                    } else {
                        buffer.append(presentInfoList.get(i).getTitle());
                        buffer.append("-");
                        buffer.append(presentInfoList.get(i).getAmount());
                        buffer.append(",");
                    }
                }
            }
            sacledetail_activity_present.setText(buffer.toString());
        }
    }

    /**
     * Copies each section of the profile into the views and toggles visibility section by section.
     * Some rows get text only when a value is non-empty: time, visitors, rival other-info and
     * gifts. When the value is empty, those rows keep whatever text they already had.
     */
    private void showRecordDetail() {
        if (saleRecordProfile != null) {

            saleRecordImages = saleRecordProfile.saleRecordImagesAttachmentList;
            saleRecordAttachments = saleRecordProfile.saleRecordAttachmentList;

            // The grid is shown only with at least one image, and a fresh adapter is bound each
            // time.
            if (saleRecordImages != null && saleRecordImages.size() > 0) {
                photo_gidview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(photo_gidview, View.VISIBLE);
                imagePaths = new ArrayList<>();
                photoAdapter = new SaleRecordPhotoGridViewAdapter(SaleRecordDetailActivity.this, 1);
                photo_gidview.setAdapter(photoAdapter);
                showRecordImages();
            } else {
                photo_gidview.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(photo_gidview, View.GONE);
            }

            // Meeting attachments go to voice_list. Both lists use VoiceAttachmentAdapter, whose
            // rows play a file through RecordPlayerDialog.
            if (saleRecordAttachments != null && saleRecordAttachments.size() > 0) {
                voice_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(voice_list, View.VISIBLE);
                VoiceAttachmentAdapter adapter = new VoiceAttachmentAdapter(saleRecordAttachments);
                voice_list.setAdapter(adapter);
                // One call-state listener serves this list and the audio list below; onDestroy
                // removes it.
                TelephonyManager tmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                if (mPhoneCallListener == null) mPhoneCallListener = new PhoneCallListener();
                tmgr.listen(mPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            } else {
                voice_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(voice_list, View.GONE);
            }

           // Audio attachments get their own list with the same row adapter.
           if(saleRecordProfile.saleAudioAttachmentList != null && saleRecordProfile.saleAudioAttachmentList.size() != 0) {
               soundvoice_list.setVisibility(View.VISIBLE);
               VdsAgent.onSetViewVisibility(soundvoice_list, View.VISIBLE);
               VoiceAttachmentAdapter sequence_freightAdapter = new VoiceAttachmentAdapter(saleRecordProfile.saleAudioAttachmentList);
               soundvoice_list.setAdapter(sequence_freightAdapter);
               TelephonyManager tmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
               // The null check reuses the listener created for voice_list when both lists are
               // present.
               if (mPhoneCallListener == null) mPhoneCallListener = new PhoneCallListener();
               tmgr.listen(mPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
           } else {
               soundvoice_list.setVisibility(View.GONE);
               VdsAgent.onSetViewVisibility(soundvoice_list, View.GONE);
           }

            sacledetail_activity_per.setText(saleRecordProfile.userName);

            // Drops the last two characters of the timestamp, so a 19-character value shows as 17
            // characters. A value of two characters or fewer leaves the row untouched.
            if (!TextUtils.isEmpty(saleRecordProfile.createdTime) && saleRecordProfile.createdTime.length() > 2) {
                sacledetail_activity_time.setText(saleRecordProfile.createdTime.substring(0, saleRecordProfile.createdTime.length() - 2));
            }
            // These rows take the profile values as given; TextView shows a null as an empty row.
            sacledetail_activity_type.setText(saleRecordProfile.communicationTypeStr);
            sacledetail_activity_position.setText(saleRecordProfile.address);

            sacledetail_activity_contacts.setText(saleRecordProfile.customerName);//客户
            sacledetail_activity_cantactsper.setText(saleRecordProfile.contactsName);//客户联系人
            sacledetail_activity_kp.setText(saleRecordProfile.effectStatusStr);//KP状态
            // Remarks appear if typed content or transcribed audio exists. When both exist, the
            // transcription follows the content after a fixed label, with no separator before that
            // label.
            if (!TextUtils.isEmpty(saleRecordProfile.content) || !TextUtils.isEmpty(saleRecordProfile.audioContent)) {
                sacledetail_activity_remarks.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(sacledetail_activity_remarks, View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(saleRecordProfile.content)) {
                    buffer.append(saleRecordProfile.content);
                }
                if (!TextUtils.isEmpty(saleRecordProfile.audioContent)) {
                    buffer.append("[语音转译:]");
                    buffer.append(saleRecordProfile.audioContent);
                }
                sacledetail_activity_remarks.setText(buffer.toString());
            } else {
                sacledetail_activity_remarks.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sacledetail_activity_remarks, View.GONE);
            }
            // Only whether signId is present matters here, not its value.
            sacledetail_activity_issign.setText(saleRecordProfile.signId != null ? "已关联" : "未关联");

            // hasRival drives four rows. Null hides all of them. A value of 1 shows the status row
            // plus whichever rival rows have data. A value of 0, or any other value, shows only
            // the status row, each with its own label.
            if (saleRecordProfile.hasRival != null) {
                layout_cantacts_compete_into_layout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_cantacts_compete_into_layout, View.VISIBLE);
                if (saleRecordProfile.hasRival == 1) {
                    sacledetail_activity_compete_into.setText("已介入");
                    layout_cantacts_compete_other_layout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_compete_other_layout, View.VISIBLE);
                    if (!TextUtils.isEmpty(saleRecordProfile.rivalNumDesc)) {//竞争对手名称
                        sacledetail_activity_compete_name.setText(saleRecordProfile.rivalNumDesc);
                        layout_cantacts_compete_name_layout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layout_cantacts_compete_name_layout, View.VISIBLE);
                    } else {
                        layout_cantacts_compete_name_layout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layout_cantacts_compete_name_layout, View.GONE);
                    }
                    if (saleRecordProfile.rivalHasOrder != null) {
                        // A rivalHasOrder of 1 gives one label, and any other non-null value gives
                        // the other.
                        sacledetail_activity_compete_isorder.setText(saleRecordProfile.rivalHasOrder == 1 ? "已成单" : "未成单");
                        layout_cantacts_compete_isorder_layout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layout_cantacts_compete_isorder_layout, View.VISIBLE);
                    } else {
                        layout_cantacts_compete_isorder_layout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layout_cantacts_compete_isorder_layout, View.GONE);
                    }
                    // The other-info row is already visible here even when this text is empty; in
                    // that case it keeps whatever text it had.
                    if (!TextUtils.isEmpty(saleRecordProfile.rivalOtherInfo)) {
                        sacledetail_activity_compete_other.setText(saleRecordProfile.rivalOtherInfo);
                    }
                } else if (saleRecordProfile.hasRival == 0) {
                    sacledetail_activity_compete_into.setText("未介入");
                    layout_cantacts_compete_name_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_compete_name_layout, View.GONE);
                    layout_cantacts_compete_isorder_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_compete_isorder_layout, View.GONE);
                    layout_cantacts_compete_other_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_compete_other_layout, View.GONE);
                } else {
                    sacledetail_activity_compete_into.setText("未知");
                    layout_cantacts_compete_name_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_compete_name_layout, View.GONE);
                    layout_cantacts_compete_isorder_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_compete_isorder_layout, View.GONE);
                    layout_cantacts_compete_other_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_compete_other_layout, View.GONE);
                }
            } else {
                layout_cantacts_compete_into_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_cantacts_compete_into_layout, View.GONE);
                layout_cantacts_compete_name_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_cantacts_compete_name_layout, View.GONE);
                layout_cantacts_compete_isorder_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_cantacts_compete_isorder_layout, View.GONE);
                layout_cantacts_compete_other_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_cantacts_compete_other_layout, View.GONE);
            }

            // Types 1 and 7 hide both the visitor row and the position row. Every other type shows
            // them and makes the position row open a map.
            if (saleRecordProfile.communicationType.shortValue() == 1 || saleRecordProfile.communicationType.shortValue() == 7) {
                layout_visiter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_visiter, View.GONE);
                sacledetail_activity_position_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sacledetail_activity_position_layout, View.GONE);
            } else {
                layout_visiter.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_visiter, View.VISIBLE);
                sacledetail_activity_position_layout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(sacledetail_activity_position_layout, View.VISIBLE);
                sacledetail_activity_position_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The map opens only when there is an address and both coordinates are
                        // non-zero. A latitude or longitude of 0.0 counts as no location and gets
                        // the toast instead.
                        if (saleRecordProfile != null && !TextUtils.isEmpty(saleRecordProfile.address) && saleRecordProfile.latitude.floatValue() != 0.0F && saleRecordProfile.longitude.floatValue() != 0.0F) {
                            LocationMapActivity.start(context, saleRecordProfile.address, saleRecordProfile.latitude.floatValue(), saleRecordProfile.longitude.floatValue(), false, "位置");
                        } else {
                            Logger2.showToast("无法获取地理位置");
                        }
                    }
                });
                if (!TextUtils.isEmpty(saleRecordProfile.doorPersons)) {
                    sacledetail_activity_visiters.setText(saleRecordProfile.doorPersons);
                }
            }

            // Tapping the customer row passes the current customerId to openCustomerDetail.
            layout_cantacts.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    openCustomerDetail(saleRecordProfile.customerId, context);
                }
            });
            // This runs after the communication-type step, so roleType 2 hides the visitor row
            // even for types that just showed it. roleType 1 only sets the label, and other values
            // leave the label unchanged.
            if (saleRecordProfile.roleType != null) {
                if (saleRecordProfile.roleType == 1) {
                    sacledetail_activity_role_type.setText("销售");
                } else if (saleRecordProfile.roleType == 2) {
                    sacledetail_activity_role_type.setText("客户成功经理");
                    layout_visiter.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_visiter, View.GONE);
                }
            }
            //赠品信息
            showPresentList();
        }

    }

    @OnClick({R.id.ibt_back})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.ibt_back) {
            SaleRecordDetailActivity.this.finish();
        }
    }

    private final class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, final String incomingNumber) {
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters with LISTEN_NONE before teardown. This is skipped when no audio list was
        // ever shown.
        if (mPhoneCallListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(mPhoneCallListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A profile passed in the intent is not drawn here. The screen fills in only after the
        // request in loadRecordDetail returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_record_detail_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            saleRecordProfile = (QuerySaleRecordProfile.SaleRecordProfile) intent.getSerializableExtra("saleRecordProfile");
            // A passed profile's id takes priority over the recordId extra, and -1 marks a missing
            // extra.
            recordId = saleRecordProfile != null ? saleRecordProfile.id : Long.valueOf(intent.getLongExtra("recordId", -1L));

            // Without a positive id, no refresh handler is set and nothing is loaded.
            if (recordId > 0) {
                ptrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        loadRecordDetail();
                    }
                });
                // The first load starts 150 ms after creation. autoRefresh begins a refresh, which
                // calls onRefreshBegin and so loadRecordDetail.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.autoRefresh();
                    }
                }, 150);
            }

        }
    }

    /**
     * Row adapter over a list of audio FileRecords. The list is held as passed in, and each item
     * id is simply the row position.
     */
    public class VoiceAttachmentAdapter extends BaseAdapter {

        private List<FileRecord> attachments;

        public VoiceAttachmentAdapter(List<FileRecord> attachments) {
            this.attachments = attachments;
        }

        @Override
        public int getCount() {
            return attachments.size();
        }

        @Override
        public Object getItem(int position) {
            return attachments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row view from the item layout.
            View view = View.inflate(context, R.layout.visit_record_voice_item, null);
            ImageButton ibt_play_record_toast_play = (ImageButton) view.findViewById(R.id.ibt_play_record_toast_play);
            TextView play_tx = (TextView) view.findViewById(R.id.play_tx);
            // An empty file name leaves the layout's default text in play_tx.
            if (!TextUtils.isEmpty(attachments.get(position).getFileName())) {
                play_tx.setText(attachments.get(position).getFileName());
            }
            ibt_play_record_toast_play.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Each tap builds a new RecordPlayerDialog and plays the tapped row's file
                    // path. position is final, so each listener keeps its own row.
                    RecordPlayerDialog recordPlayerDialog = new RecordPlayerDialog(context);
                    recordPlayerDialog.play(attachments.get(position).getFilePath());
                }
            });
            return view;
        }
    }
}
