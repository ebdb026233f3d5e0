/*
 * Shows one field-visit record that arrives as a serializable intent extra. onCreate fills the
 * text fields from that record and builds a photo grid from the image attachments and a tappable
 * list from the audio attachments. When a list is empty, its section and counters are hidden.
 * Tapping the address opens a map only if the record has an address and non-zero coordinates, and
 * tapping the contact opens the customer detail. A phone call-state listener is registered only
 * when there are voice attachments and is removed again in onDestroy.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FileRecord;
import cn.renvorix.crmbutler.entity.trace.QueryCollectionRecordProfile;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordPhotoGridViewAdapter;
import cn.renvorix.crmbutler.ui.view.RecordPlayerDialog;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情  外访 详情页
 */
public class ForeignVisitRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sacledetail_activity_contacts)
    TextView sacledetail_activity_contacts;

    @BindView(R.id.sacledetail_activity_position)
    TextView sacledetail_activity_position;
    @BindView(R.id.sacledetail_activity_position_layout)
    LinearLayout sacledetail_activity_position_layout;


    @BindView(R.id.detail_value_tx)
    TextView detail_value_tx;//设备价值


    @BindView(R.id.detail_is_property_arrears)
    TextView detail_is_property_arrears;//是否欠物业费/水电费;

    @BindView(R.id.detail_staff_wages)
    TextView detail_staff_wages;//是否员工有欠薪现象


    @BindView(R.id.detail_office_content)
    TextView detail_office_content;//办公场景

    @BindView(R.id.detail_out_record)
    TextView detail_out_record;//外调记录


    @BindView(R.id.detail_record_per)
    TextView detail_record_per;//记录人

    @BindView(R.id.detail_record_time)
    TextView detail_record_time;//记录时间



    @BindView(R.id.layout_cantacts)
    LinearLayout layout_cantacts;

    @BindView(R.id.layout_visiter)
    LinearLayout layout_visiter;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;
    /**
     * Set from the profile in onCreate; imageNames is created only when this list is non-empty and
     * holds one file path per attachment.
     */
    private List<FileRecord> imageAttachments;
    private ArrayList<String> imageNames;
    private SaleRecordPhotoGridViewAdapter photoAdapter;


    @BindView(R.id.voice_list)
    ListView voice_list;
    /**
     * VoiceRecordAdapter reads this list directly; the adapter is created only when the list is
     * non-null and non-empty.
     */
    private List<FileRecord> voiceAttachments;
    private VoiceRecordAdapter voiceAdapter;
    /**
     * Non-null only while registered with the telephony service; onDestroy uses it to decide
     * whether to unregister.
     */
    private CallStateListener callStateListener;


    @BindView(R.id.file_tip_tx)
    TextView file_tip_tx;
    @BindView(R.id.file_num_tx)
    TextView file_num_tx;

    @BindView(R.id.photo_num_tx)
    TextView photo_num_tx;

    private QueryCollectionRecordProfile.DataBean.ProfileListBean profile;

    @OnClick(R.id.ibt_back)
    @Override
    public void onClick(View v) {
        // ibt_back is bound to this method through @OnClick, and the id check makes only that view
        // finish the activity.
        if (v.getId() == R.id.ibt_back) {
            finish();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.foreign_visit_record_detail_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // With no profile, every view keeps its layout defaults and no click handlers are
            // attached.
            profile = (QueryCollectionRecordProfile.DataBean.ProfileListBean) intent.getSerializableExtra("collectionRecordProfile");


            if (profile != null ) {
                imageAttachments = profile.getSaleRecordImagesAttachmentList();
                voiceAttachments = profile.getSaleRecordAttachmentList();

                if (imageAttachments != null && imageAttachments.size() > 0) {
                    photo_gidview.setVisibility(View.VISIBLE);
                    imageNames = new ArrayList<>();
                    photoAdapter = new SaleRecordPhotoGridViewAdapter(this, 1);
                    photo_gidview.setAdapter(photoAdapter);
                    showImageAttachments();
                } else {
                    photo_gidview.setVisibility(View.GONE);
                    photo_num_tx.setVisibility(View.GONE);
                }

                if (voiceAttachments != null && voiceAttachments.size() > 0) {
                    voice_list.setVisibility(View.VISIBLE);
                    voiceAdapter = new VoiceRecordAdapter();

                    voice_list.setAdapter(voiceAdapter);
                    // This registration is paired with the LISTEN_NONE call in onDestroy.
                    TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    callStateListener = new CallStateListener();
                    manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } else {

                    voice_list.setVisibility(View.GONE);
                    file_num_tx.setVisibility(View.GONE);
                    file_tip_tx.setVisibility(View.GONE);
                }

                sacledetail_activity_position.setText(profile.getAddress());
                sacledetail_activity_contacts.setText(profile.getCustomerName());

                // Concatenating with an empty string turns whatever getDeviceValue returns into
                // text for setText.
                detail_value_tx.setText( ""+profile.getDeviceValue());

                // 0 shows 否 and any other value shows 是, so for example 1 and 2 both read as yes.
                detail_is_property_arrears.setText(profile.getOwnRent() == 0 ? "否" : "是");
                detail_staff_wages.setText(profile.getOwnSalary() == 0 ? "否" : "是");

                detail_office_content.setText(profile.getOfficeSituation());

                detail_out_record.setText(profile.getVisitRecord());


                detail_record_per.setText(profile.getUserName());

                // Drops the last two characters of the timestamp, so a 21-character value shows
                // its first 19; values of two characters or fewer leave the field unset.
                if (!TextUtils.isEmpty(profile.getCreatedTime()) && profile.getCreatedTime().length() > 2) {
                    String substring = profile.getCreatedTime().substring(0, profile.getCreatedTime().length() - 2);
                    detail_record_time.setText(substring);
                }


                sacledetail_activity_position_layout.setVisibility(View.VISIBLE);
                sacledetail_activity_position_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A latitude or longitude of exactly 0 counts as unknown, as does an empty
                        // address.
                        if (profile != null && !TextUtils.isEmpty(profile.getAddress())
                                && profile.getLatitude() != 0 && profile.getLongitude() != 0) {
                            LocationMapActivity.start(context, profile.getAddress(), profile.getLatitude(), profile.getLongitude(), false, "位置");
                        } else {
                            Logger2.showToast("无法获取地理位置");
                        }
                    }
                });

                layout_cantacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the profile field set above, so the customer id comes from the same
                        // record shown on screen.
                        openCustomerDetail(profile.getCustomerId(), context);
                    }
                });

            }


        }
    }

    //显示图片附件

    private void showImageAttachments() {
        // Paths are added in attachment order, so grid position i shows attachment i.
        for (int i = 0; i < imageAttachments.size(); i++) {
            imageNames.add(imageAttachments.get(i).getFilePath());
        }
        photoAdapter.setData(imageNames);
    }

    //录音适配器
    public class VoiceRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes straight from voiceAttachments, and this adapter is attached only
            // when that list is non-empty.
            return voiceAttachments.size();
        }

        @Override
        public Object getItem(int position) {
            return voiceAttachments.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call instead of reusing convertView, so the click
            // listener set below always refers to this position.
            convertView = View.inflate(context, R.layout.visit_record_voice_item, null);
            final TextView textView = (TextView) convertView.findViewById(R.id.play_tx);
            // An empty file name leaves the label's layout text in place.
            if (!TextUtils.isEmpty(voiceAttachments.get(position).getFileName())) {
                textView.setText(voiceAttachments.get(position).getFileName());
            }

            convertView.findViewById(R.id.ibt_play_record_toast_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays any path that contains .mp3, .m4a or .wav; the match is
                    // case-sensitive, so "a.m4a" plays in a new dialog while "a.MP3" or "a.pdf"
                    // gets a toast.
                    if (voiceAttachments.get(position).getFilePath().contains(".mp3") ||
                            voiceAttachments.get(position).getFilePath().contains(".m4a") ||
                            voiceAttachments.get(position).getFilePath().contains(".wav")) {
                        RecordPlayerDialog recordPlayerDialog = new RecordPlayerDialog(context);
                        recordPlayerDialog.play(voiceAttachments.get(position).getFilePath());
                    } else {
                        ToastUtil.showToast("不是音频格式的文件");
                    }

                }
            });


            return convertView;
        }


    }

    @Override
    protected void onDestroy() {
        // Stops call-state updates before the activity is torn down and clears the field, so this
        // check fails if the block runs again.
        if (callStateListener != null) {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
        super.onDestroy();

    }

    /**
     * 通话状态监听
     */
    private final class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

        }
    }


}
