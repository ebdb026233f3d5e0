/*
 * Shows one maintenance record, fetched by the id that start puts into the launching intent.
 * onCreate binds the views, gives each of four list sections its own adapter and starts an auto
 * refresh; each refresh calls loadDetail, whose success callback stores the payload in
 * recordDetail and calls showDetail. showDetail fills the header text, sign row and photo grid,
 * then showSections and fillAdapters build the section rows. Tapping a row goes through
 * openEntityDetail, which opens one of two second-level screens with recordDetail and the tapped
 * row.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.maintain.MaintainDetailEnty;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.MaintainChooseAdapter;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.ui.view.UnScrollListView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.photoselector.ui.PhotoPreviewActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 维护详情页面
 */
public class MaintainDetailActivity extends BaseActivity {

    /**
     * Every pull, whether by hand or from the delayed autoRefresh, reaches loadDetail through the
     * handler set in onCreate, and both request callbacks end the spinner.
     */
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;//下拉刷新
    @BindView(R.id.costomer_name_tx)
    TextView costomerNameTx;
    @BindView(R.id.contacts_tx)
    TextView contactsTx;
    @BindView(R.id.maintain_type_tx)
    TextView maintainTypeTx;
    @BindView(R.id.sign_type_tx)
    TextView signTypeTx;
    @BindView(R.id.sign_type_title)
    TextView sign_type_title;
    @BindView(R.id.sign_layout)
    LinearLayout signLayout;
    @BindView(R.id.create_name_tx)
    TextView createNameTx;
    @BindView(R.id.create_time_tx)
    TextView createTimeTx;
    @BindView(R.id.nineImageView_sign_record_item_photos)
    NineImageView nineImageViewSignRecordItemPhotos;
    @BindView(R.id.server_listview)
    UnScrollListView serverListview;
    @BindView(R.id.costomer_server_layout)
    LinearLayout costomerServerLayout;
    @BindView(R.id.feedback_listview)
    UnScrollListView feedbackListview;
    @BindView(R.id.costomer_feedback_layout)
    LinearLayout costomerFeedbackLayout;
    @BindView(R.id.business_listview)
    UnScrollListView businessListview;
    @BindView(R.id.costomer_business_layout)
    LinearLayout costomerBusinessLayout;
    @BindView(R.id.backrent_listview)
    UnScrollListView backrentListview;
    @BindView(R.id.costomer_backrent_layout)
    LinearLayout costomerBackrentLayout;

    /**
     * Each section owns one adapter whose getData() list is emptied by clearAdapters and rebuilt
     * by fillAdapters on every successful load.
     */
    private MaintainChooseAdapter serverAdapter, feedbackAdapter, businessAdapter, backrentAdapter;//维护类型 服务 反馈 商机 退租
    /**
     * Set once in onCreate from the "intent_id" extra, so it is 0 when the extra is absent, and
     * loadDetail then sends 0 as the id.
     */
    private Long recordId;
    /**
     * Null until the first successful response, and replaced only when a response carries non-null
     * data; openEntityDetail passes it whole to the next screen.
     */
    private MaintainDetailEnty.DataBean recordDetail;

    /**
     * 组件启动方法
     *
     * @param context 方法启动上下文
     */
    public static void start(Context context, long recordId) {
        // The extra key must match the one onCreate reads back with getLongExtra.
        Intent intent = new Intent(context, MaintainDetailActivity.class);
        intent.putExtra("intent_id", recordId);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_detail_activity);
        ButterKnife.bind(this);

        // The adapters must exist before their lists are attached, because fillAdapters adds rows
        // straight into each adapter's getData() list.
        serverAdapter = new MaintainChooseAdapter(context);
        feedbackAdapter = new MaintainChooseAdapter(context);
        businessAdapter = new MaintainChooseAdapter(context);
        backrentAdapter = new MaintainChooseAdapter(context);
        serverListview.setAdapter(serverAdapter);
        feedbackListview.setAdapter(feedbackAdapter);
        businessListview.setAdapter(businessAdapter);
        backrentListview.setAdapter(backrentAdapter);

        // A missing extra yields 0, not null, so the boxed field is never null after this line.
        recordId = getIntent().getLongExtra("intent_id", 0);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadDetail();
            }
        });
        // The first load is not called directly; autoRefresh after 150 ms shows the refresh header
        // and goes through onRefreshBegin, so the first load and later pulls take the same path.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);

        // All four listeners hand the adapter item at the tapped position to openEntityDetail,
        // which decides where it leads.
        serverListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntityDetail(serverAdapter.getItem(position));
            }
        });

        feedbackListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntityDetail(feedbackAdapter.getItem(position));
            }
        });

        businessListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntityDetail(businessAdapter.getItem(position));
            }
        });

        backrentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntityDetail(backrentAdapter.getItem(position));
            }
        });
    }

    /**
     * Routes a tapped row by its dicKey and type. Business and leaseback rows carry a ServiceLevel
     * code as dicKey and are matched by their type, MaintainType SERVICETHREE or SERVICEFOUR, so
     * they reach the first branch. Sub-types in the second list open the image detail screen. A
     * row matching neither list opens nothing. Example: a service row for SERVICEFIVE sits in the
     * service section yet opens the image screen.
     */
    private void openEntityDetail(cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail maintainOptionDetail) {
        if ((maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWO.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETHREE.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICEFOUR.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICESEVEN.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICEEIGHT.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICENINE.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEN.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICEELEVEN.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICEDOURTEEN.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICEFIVETEEN.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICESIXTEEN.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICEONE.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTYONE.getCode().shortValue())
                || maintainOptionDetail.getType() == CustomerEnums.MaintainType.SERVICETHREE.getCode().shortValue()
                || maintainOptionDetail.getType() == CustomerEnums.MaintainType.SERVICEFOUR.getCode().shortValue()
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTYSECOND.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTYFOUR.getCode().shortValue())) {

            // The tapped option goes along with the whole record; for business and leaseback rows
            // its position field says which entry of the record's list was tapped.
            MaintainSecondDetailActivity.start(context, recordDetail, maintainOptionDetail);

        } else if ((maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICEFIVE.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICESIX.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWEL.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getCode().shortValue())
                || (maintainOptionDetail.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTYFIVE.getCode().shortValue())) {//需要图片

            // Only the sub-types listed in this branch reach the image screen; any other key falls
            // through and the tap does nothing.
            MaintainSecondImageDetailActivity.start(context, recordDetail, maintainOptionDetail);

        }
    }

    /**
     * A null or empty list hides the grid. Otherwise each URL is shown as it was given. Null or
     * empty entries are kept as they are, so grid positions still line up with the record's files.
     */
    private void showPhotos(List<String> photos) {
        // Checking for an empty list as well as null keeps setImages from being called with
        // nothing to show.
        if (photos != null && photos.size() != 0) {
            final List<String> strings = new ArrayList<>();
            for (String s : photos) {
                strings.add(s);
            }
            nineImageViewSignRecordItemPhotos.setImages(strings, R.drawable.ic_picture_loading, R.drawable.ic_picture_loadfailed);
            nineImageViewSignRecordItemPhotos.setOnItemClickListener(new NineImageView.OnItemClickListener() {
                @Override
                public void onItemClick(List<String> listPhotos, String currentPhoto) {
                    // indexOf returns the first equal entry, so if the same URL appears twice,
                    // tapping either copy opens the preview at the first one.
                    int index = listPhotos.indexOf(currentPhoto);
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    // Passes the copied list, which is an ArrayList, so the cast holds.
                    intent.putExtras(PhotoPreviewActivity.createBundle((ArrayList<String>) strings, index));
                    context.startActivity(intent);
                }
            });
        } else {
            nineImageViewSignRecordItemPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * Each adapter is null-checked, and so is its list, before clear. Emptying the lists first
     * stops a reload from appending a second copy of every row.
     */
    private void clearAdapters() {
        if (null != serverAdapter && serverAdapter.getData() != null) serverAdapter.clear();
        if (null != feedbackAdapter && feedbackAdapter.getData() != null) feedbackAdapter.clear();
        if (null != businessAdapter && businessAdapter.getData() != null) businessAdapter.clear();
        if (null != backrentAdapter && backrentAdapter.getData() != null) backrentAdapter.clear();
    }

    /**
     * Clears the lists before the null check, so a record without recordVo leaves the sections
     * empty while the header text keeps the values from the last load.
     */
    private void showDetail() {
        clearAdapters();

        if (recordDetail == null || recordDetail.getRecordVo() == null) return;

        costomerNameTx.setText(recordDetail.getRecordVo().getCustomerName());
        contactsTx.setText(recordDetail.getRecordVo().getContentsName());
        maintainTypeTx.setText(recordDetail.getRecordVo().getMaintenanceWayName());
        createNameTx.setText(recordDetail.getRecordVo().getCreatedUserName());
        createTimeTx.setText(recordDetail.getRecordVo().getCreatedTime());

        // The sign row is shown only for the two CommunicationKey ways tested here; every other
        // way hides it.
        if (recordDetail.getRecordVo().getMaintenanceWay() == CustomerEnums.CommunicationKey.SERVICEFOUR.getCode().shortValue()
                || recordDetail.getRecordVo().getMaintenanceWay() == CustomerEnums.CommunicationKey.SERVICETHREE.getCode().shortValue()) {
            signLayout.setVisibility(View.VISIBLE);
            // A positive signRecordId shows the linked sign record's name. A null or non-positive
            // id relabels the title as "位置:" and shows the record's address instead.
            if (recordDetail.getRecordVo().getSignRecordId() != null && recordDetail.getRecordVo().getSignRecordId() > 0) {
                signTypeTx.setText(recordDetail.getRecordVo().getIsRelSignRecordName());
            } else {
                sign_type_title.setText("位置:");
                signTypeTx.setText(recordDetail.getRecordVo().getAddress());
            }
        } else {
            signLayout.setVisibility(View.GONE);
        }
        showPhotos(recordDetail.getRecordVo().getRecordFiles());

        // showSections only reveals sections and fillAdapters only fills rows; both read
        // recordDetail, which loadDetail has set just before.
        showSections();
        fillAdapters();
    }

    /****
     * 加载详情数据
     */
    private void loadDetail() {
        // Sends a GET with the id parameters built from recordId, and the response is parsed into
        // MaintainDetailEnty before either callback runs.
        sendRequestWithBaseUrl(Method.GET, "/mobile/maintenance/queryDetailById",
                ApiParams.buildIdParamsW(recordId), MaintainDetailEnty.class, new ApiCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // The spinner is ended on failure as well as success; otherwise the
                        // refresh header would stay open.
                        if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                        Logger2.toast(context, "获取详情信息失败!");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                        MaintainDetailEnty entity = (MaintainDetailEnty) data;
                        // A null entity or null data ends the refresh but keeps recordDetail and
                        // the screen as they were.
                        if (entity != null && entity.getData() != null) {
                            recordDetail = entity.getData();
                            showDetail();
                        }
                    }
                });
    }

    /**
     * Builds the rows: tagged sub-types go into the service or feedback adapter, then one row per
     * business entry and one per leaseback entry. Rows follow MaintainSubType.values() order.
     * getMaintenanceTypeSub() must be non-null here.
     */
    private void fillAdapters() {
        for (CustomerEnums.MaintainSubType s : CustomerEnums.MaintainSubType.values()) {
            // A sub-type is picked when the decimal text of its code occurs anywhere in the
            // getMaintenanceTypeSub() string; this is a contains test, not a parse of that string.
            if (recordDetail.getRecordVo().getMaintenanceTypeSub().contains(String.valueOf(s.getCode()))) {
                cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail option = null;
                // Adapter stays null only on the continue path, so the add after the branches
                // always has an adapter.
                BaseListAdapter adapter = null;
                /*服务*/
                if (s.getCode() == CustomerEnums.MaintainSubType.SERVICETWO.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETHREE.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICEFOUR.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICEFIVE.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICESIX.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICESEVEN.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICEEIGHT.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICENINE.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETEN.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETEENTYONE.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETEENTYSECOND.getCode()) {
                    option = new cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail();
                    option.setDicKey(s.getCode().shortValue());
                    option.setDicValue(s.getDesc());
                    adapter = serverAdapter;
                }
                /*反馈*/
                else if (s.getCode() == CustomerEnums.MaintainSubType.SERVICEELEVEN.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETWEL.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICEDOURTEEN.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICEFIVETEEN.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETEENTY.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETEENTYFOUR.getCode()
                        || s.getCode() == CustomerEnums.MaintainSubType.SERVICETEENTYFIVE.getCode()) {
                    option = new cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail();
                    option.setDicKey(s.getCode().shortValue());
                    option.setDicValue(s.getDesc());
                    adapter = feedbackAdapter;
                } else {
                    // Sub-types in neither list get no row, even if their code occurs in the
                    // string.
                    continue;
                }
                adapter.getData().add(option);
            }
        }

        /*商机设备*/
        if (recordDetail.getRecordBusinessVos() != null && recordDetail.getRecordBusinessVos().size() > 0) {
            // Example: for a third business entry, i is 2, so its row gets position 2 and reads
            // "新增设备需求（" + that entry's business month + "）". Its type MaintainType SERVICETHREE is
            // what openEntityDetail matches on.
            for (int i = 0; i < recordDetail.getRecordBusinessVos().size(); i++) {
                cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail option = new cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail();
                option.setDicKey(CustomerEnums.ServiceLevel.SERVICEONE.getCode().shortValue());
                option.setDicValue("新增设备需求（" + recordDetail.getRecordBusinessVos().get(i).getBusinessMonth() + "）");
                option.setType(CustomerEnums.MaintainType.SERVICETHREE.getCode().shortValue());
                option.setPosition(i);
                businessAdapter.getData().add(option);
            }
        }

        /*退租*/
        if (recordDetail.getLeasebackRecordVos() != null && recordDetail.getLeasebackRecordVos().size() > 0) {
            // These rows are built the same way as business rows, except their type is
            // MaintainType SERVICEFOUR and the label shows the leaseback month.
            for (int i = 0; i < recordDetail.getLeasebackRecordVos().size(); i++) {
                cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail option = new cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail();
                option.setType(CustomerEnums.MaintainType.SERVICEFOUR.getCode().shortValue());
                option.setDicKey(CustomerEnums.ServiceLevel.SERVICEONE.getCode().shortValue());
                option.setDicValue(" 退租预测（" + recordDetail.getLeasebackRecordVos().get(i).getLeasebackMonth() + "）");
                option.setPosition(i);
                backrentAdapter.getData().add(option);
            }
        }

        // notifyDataSetChanged is called only for adapters that ended up with at least one row.
        if (serverAdapter != null && serverAdapter.getData() != null && serverAdapter.getData().size() > 0)
            serverAdapter.notifyDataSetChanged();
        if (feedbackAdapter != null && feedbackAdapter.getData() != null && feedbackAdapter.getData().size() > 0)
            feedbackAdapter.notifyDataSetChanged();
        if (businessAdapter != null && businessAdapter.getData() != null && businessAdapter.getData().size() > 0)
            businessAdapter.notifyDataSetChanged();
        if (backrentAdapter != null && backrentAdapter.getData() != null && backrentAdapter.getData().size() > 0)
            backrentAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the service and feedback sections when the maintenanceType string contains the text of
     * MaintainType SERVICEONE or SERVICETWO. The business and leaseback sections use the same
     * non-empty list tests that fillAdapters uses. This method only ever sets sections VISIBLE.
     */
    private void showSections() {
        if (recordDetail.getRecordVo().getMaintenanceType().contains(String.valueOf(CustomerEnums.MaintainType.SERVICEONE.getCode())))
            costomerServerLayout.setVisibility(View.VISIBLE);
        if (recordDetail.getRecordVo().getMaintenanceType().contains(String.valueOf(CustomerEnums.MaintainType.SERVICETWO.getCode())))
            costomerFeedbackLayout.setVisibility(View.VISIBLE);
        if (recordDetail.getRecordBusinessVos() != null && recordDetail.getRecordBusinessVos().size() > 0)
            costomerBusinessLayout.setVisibility(View.VISIBLE);
        if (recordDetail.getLeasebackRecordVos() != null && recordDetail.getLeasebackRecordVos().size() > 0)
            costomerBackrentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binding ibt_back to this override makes the on-screen back button and the system back key
     * take the same path.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }
}
