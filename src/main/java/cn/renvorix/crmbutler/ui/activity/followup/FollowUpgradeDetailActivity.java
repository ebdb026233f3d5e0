/*
 * Shows one customer stage-upgrade audit request and lets the reviewer approve or reject it. The
 * audit record arrives as a serializable intent extra. onCreate puts a header row built from that
 * record into the shared items list and sets up the list. The list's auto-refresh then fetches the
 * customer's follow-up records and rebuilds items as the header followed by titled groups of child
 * rows. Tapping a child row opens the detail screen for its follow-up kind, chosen by the type
 * code stored in the row. Approve and reject both post to the audit endpoint, and on success an
 * EventBus event is posted and the screen closes.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.TagRecord;
import cn.renvorix.crmbutler.entity.trace.QueryUpdateAuditProfile;
import cn.renvorix.crmbutler.entity.trace.UpgradeFollowDetailEnty;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowChildrenItem;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowChildrenItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowProductTitleItem;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowProductTitleItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowTitleItem;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowTitleItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowTopItem;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.FollowTopItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.followup.feedback.FeedbackActivity;
import cn.renvorix.crmbutler.ui.activity.followup.friendship.PersonalFriendshipActivity;
import cn.renvorix.crmbutler.ui.activity.followup.introduce.IntroduceServiceActivity;
import cn.renvorix.crmbutler.ui.activity.followup.it.SolveItFaultActivity;
import cn.renvorix.crmbutler.ui.activity.followup.meet.MeetActivity;
import cn.renvorix.crmbutler.ui.activity.followup.recommend.RecommendActivity;
import cn.renvorix.crmbutler.ui.activity.followup.wechat.AddWechatActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.ui.view.RecyclerItemClickListener;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.ui.view.UpgradeOditDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The context field, the request helper and the loading-dialog helpers used here are not declared
 * in this class, so they come from BaseActivity.
 */
public class FollowUpgradeDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.reject_upgrade)
    TextView rejectUpgrade;
    @BindView(R.id.adopt_upgrade)
    TextView adoptUpgrade;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;

    /**
     * Created in initList, which runs only when onCreate found a non-null audit; every later use
     * of it depends on that path.
     */
    private MultiTypeAdapter adapter;

    /**
     * The single backing list for the adapter and for the click listener, which indexes it
     * directly by adapter position. Every change to it ends with notifyDataSetChanged so the two
     * stay in step.
     */
    private final Items items = new Items();

    /**
     * Null only when the intent lacked the extra. In that case onCreate hides the list and the
     * buttons, so the methods below that dereference it without checks are never reached.
     */
    private QueryUpdateAuditProfile.QueryUpdateAudit audit;


    /**
     * The key "args_enty" must match the one onCreate reads back with getSerializableExtra;
     * changing one without the other leaves audit null.
     */
    public static void start(Context context, QueryUpdateAuditProfile.QueryUpdateAudit audit) {

        Intent intent = new Intent(context, FollowUpgradeDetailActivity.class);
        intent.putExtra("args_enty", audit);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_followdetail_activity);
        ButterKnife.bind(this);
        audit = (QueryUpdateAuditProfile.QueryUpdateAudit) getIntent().getSerializableExtra("args_enty");
        if (audit != null) {
            // The header is added before the list is wired. The auto-refresh started in initList
            // clears items and adds the header again, so the header is at position 0 after every
            // load.
            addHeaderItem();
            initList();
        } else {
            // With no audit record there is nothing to show or submit, so the list and buttons are
            // hidden and only a toast explains why; the activity stays open.
            bottomeLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            ToastUtil.showToast("数据有误请重新打开该页面重试");
        }
    }

    @OnClick(R.id.reject_upgrade)
    public void reject() {
        // Rejection needs a remark, so it goes through a dialog whose confirm callback calls
        // submitAudit.
        showRejectDialog();
    }

    @OnClick(R.id.adopt_upgrade)
    public void adopt() {
        // Approval sends action 2 with an empty remark at once, with no confirmation step.
        submitAudit(2, "");
    }


    /**
     * Sends the audit id, remark and action code as parameters built by ApiParams. The action is 2
     * from adopt and 5 from the reject dialog. A loading dialog covers the request until either
     * callback dismisses it.
     */
    private void submitAudit(final int action, String remark) {
        showLoadingDialog("正在加载", false);
        Map<String, String> map = ApiParams.buildAuditParams(audit.id, remark, action);

        sendRequestWithBaseUrl(Method.POST, "/mobile/customer/line/audit/customerLinePhaseAudit", map, ObjectDataResponse.class, new ApiCallback() {
            @Override
            public void onFailure(String errorStr) {
                dismissLoadingDialog();
                // On failure the server's error text is shown in a dialog and the screen stays
                // open, so the reviewer can try again.
                showAuditFailDialog(errorStr);
            }

            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                // Only actions 5 and 2 produce a toast; any other action value would still post
                // the event and finish, but silently.
                if (action == 5) {
                    ToastUtil.showToast("驳回成功");
                } else if (action == 2) {
                    ToastUtil.showToast("审核成功");
                }

                // Posted before finish so that any subscriber to TagRecord learns the audit
                // changed and can reload.
                EventBus.getDefault().post(new TagRecord());

                finish();
            }
        });
    }

    /**
     * True when the response and its data object exist. The individual lists inside may still be
     * null or empty, and buildItems checks each one separately.
     */
    private boolean hasFollowData(UpgradeFollowDetailEnty entiyData) {
        return entiyData != null && entiyData.getData() != null;
    }


    /**
     * Appends groups in a fixed order: WeChat info, introduced service, meetings, product summary,
     * used content, IT problems, feedback, recommended friends, personal friendship. Each
     * non-empty list adds a FollowTitleItem followed by one FollowChildrenItem per entry, except
     * products, which add one summary row. In the children, count holds the follow-type code that
     * the click listener switches on, and score usually holds the master record id. The caller
     * must already have cleared items and added the header.
     */
    private void buildItems(UpgradeFollowDetailEnty entiyData) {
        List<UpgradeFollowDetailEnty.DataBean.ListBean> itList = entiyData.getData().getSolveITList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> feedbackList = entiyData.getData().getFeedbackContentList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> serviceFourList = entiyData.getData().getRecommendFriendList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> followFiveList = entiyData.getData().getPersonalFriendshipList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> sercviceList = entiyData.getData().getIntroductiveServiceList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> sereList = entiyData.getData().getMeetList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> wxInfoList = entiyData.getData().getWxInfoList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> useContentList = entiyData.getData().getUseServiceList();
        List<UpgradeFollowDetailEnty.DataBean.ListBean> productList = entiyData.getData().getProductOrderList();

        if (wxInfoList != null && wxInfoList.size() > 0) {
            FollowTitleItem titleFour = new FollowTitleItem();
            titleFour.setCount(wxInfoList.size());
            titleFour.acceptNumber(CustomerEnums.FollowType.WXINFO.getCode());//代表关注的类型
            titleFour.acceptText(CustomerEnums.FollowType.WXINFO.getName());
            // Example: with three WeChat entries the title becomes the type name followed by
            // "（共3个）", using the count set just above.
            titleFour.setTitle(CustomerEnums.FollowType.WXINFO.getName() + "（共" + titleFour.getCount() + "个）");
            items.add(titleFour);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : wxInfoList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                // WeChat children carry the contact id in number and set no score, because the
                // click handler opens the contact detail by number.
                itChild.setNumber(childItem.getContactIdWx());
                itChild.setCount(CustomerEnums.FollowType.WXINFO.getCode());
                itChild.acceptNote(CustomerEnums.FollowType.WXINFO.getName());
                itChild.setTitle(childItem.getContactNameWx() + "  >");

                // The content is the "WX：" prefix followed by the string form of whatever
                // getWechatList returns.
                itChild.setContent("WX：" + childItem.getWechatList());
                items.add(itChild);

            }
        }

        if (sercviceList != null && sercviceList.size() > 0) {
            FollowTitleItem titleFour = new FollowTitleItem();
            titleFour.setCount(sercviceList.size());
            titleFour.acceptNumber(CustomerEnums.FollowType.SERVICE.getCode());//代表关注的类型
            titleFour.acceptText(CustomerEnums.FollowType.SERVICE.getName());
            titleFour.setTitle(CustomerEnums.FollowType.SERVICE.getName() + "（共" + titleFour.getCount() + "次）");
            items.add(titleFour);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : sercviceList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                // Here number is the entry id and score is the master record id; the click handler
                // passes score to the detail screen.
                itChild.setNumber(childItem.getId());
                itChild.setScore(childItem.getMasterRecordId());
                itChild.setCount(CustomerEnums.FollowType.SERVICE.getCode());
                itChild.acceptNote(CustomerEnums.FollowType.SERVICE.getName());
                itChild.setTitle(childItem.getIntroductiveTime() + "  >");

                itChild.setContent(childItem.getCreateUserName());
                items.add(itChild);

            }
        }

        if (sereList != null && sereList.size() > 0) {
            FollowTitleItem titleFour = new FollowTitleItem();
            titleFour.setCount(sereList.size());
            titleFour.acceptNumber(CustomerEnums.FollowType.SEA.getCode());//代表关注的类型
            titleFour.acceptText(CustomerEnums.FollowType.SEA.getName());
            titleFour.setTitle(CustomerEnums.FollowType.SEA.getName() + "（共" + titleFour.getCount() + "次）");
            items.add(titleFour);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : sereList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                itChild.setNumber(childItem.getId());
                itChild.setScore(childItem.getMasterRecordId());
                itChild.setCount(CustomerEnums.FollowType.SEA.getCode());
                itChild.acceptNote(CustomerEnums.FollowType.SEA.getName());
                itChild.setTitle(childItem.getMeetTime() + "  >");

                itChild.setContent(childItem.getCreateUserName());
                items.add(itChild);

            }
        }

        // Products do not get child rows. A single summary row holds the whole list, and tapping
        // it opens a list screen with all of them.
        if (productList != null && productList.size() > 0) {
            FollowProductTitleItem productItem = new FollowProductTitleItem();
            productItem.setCount(productList.size());
            productItem.setTitle(CustomerEnums.FollowType.PRODUCT.getName());
            productItem.setItems(productList);
            items.add(productItem);

        }

        if (useContentList != null && useContentList.size() > 0) {
            FollowTitleItem titleFour = new FollowTitleItem();
            titleFour.setCount(useContentList.size());
            titleFour.acceptNumber(CustomerEnums.FollowType.USECONTENT.getCode());//代表关注的类型
            titleFour.acceptText(CustomerEnums.FollowType.USECONTENT.getName());
            // Unlike the WeChat, service and meeting groups, this title has no "（共N次）" count
            // suffix. The same holds for the recommended-friend and friendship groups further
            // down.
            titleFour.setTitle(CustomerEnums.FollowType.USECONTENT.getName());
            items.add(titleFour);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : useContentList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                itChild.setNumber(childItem.getId());
                itChild.setScore(childItem.getMasterRecordId());
                // Each entry is routed by its type. An entry whose type equals the IT-problem code
                // becomes an IT child. Any other non-null type becomes a product child that also
                // carries the whole entry through setDetail. An entry with a null type hits
                // continue and is never added. Example: three entries with one null type give a
                // title count of 3 but only 2 child rows.
                if (childItem.getType() != null) {
                    if (childItem.getType().equals(CustomerEnums.FollowType.ITPROBLEM.getCode())) {

                        itChild.setCount(CustomerEnums.FollowType.ITPROBLEM.getCode());
                        itChild.acceptNote(CustomerEnums.FollowType.ITPROBLEM.getName());
                        itChild.setTitle(childItem.getSolveTime() + "  >");

                        itChild.setContent(childItem.getSolveTypeName());
                    } else {
                        itChild.setCount(CustomerEnums.FollowType.PRODUCT.getCode());
                        itChild.acceptNote(CustomerEnums.FollowType.PRODUCT.getName());
                        itChild.setTitle(childItem.getOrderedTime() + "  >");

                        itChild.setContent(childItem.getProductName());
                        // The click handler for product children passes this stored entry to
                        // FollowProductListActivity.
                        itChild.setDetail(childItem);

                    }
                } else {
                    continue;
                }
                items.add(itChild);
            }
        }
        // IT-problem entries from this list and IT-typed entries from the used-content list get
        // the same code, so both open SolveItFaultActivity when tapped.
        if (itList != null && itList.size() > 0) {
            FollowTitleItem titleItem = new FollowTitleItem();
            titleItem.setCount(itList.size());
            titleItem.acceptNumber(CustomerEnums.FollowType.ITPROBLEM.getCode());//代表关注的类型
            titleItem.acceptText(CustomerEnums.FollowType.ITPROBLEM.getName());
            titleItem.setTitle(CustomerEnums.FollowType.ITPROBLEM.getName() + "（共" + titleItem.getCount() + "次）");
            items.add(titleItem);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : itList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                itChild.setNumber(childItem.getId());
                itChild.setScore(childItem.getMasterRecordId());
                itChild.setCount(CustomerEnums.FollowType.ITPROBLEM.getCode());
                itChild.acceptNote(CustomerEnums.FollowType.ITPROBLEM.getName());
                itChild.setTitle(childItem.getSolveTime() + "  >");

                itChild.setContent(childItem.getSolveTypeName());
                items.add(itChild);

            }
        }

        if (feedbackList != null && feedbackList.size() > 0) {
            FollowTitleItem titleItem = new FollowTitleItem();
            titleItem.setCount(feedbackList.size());
            titleItem.acceptNumber(CustomerEnums.FollowType.FEEDBACK.getCode());//代表关注的类型
            titleItem.acceptText(CustomerEnums.FollowType.FEEDBACK.getName());
            titleItem.setTitle(CustomerEnums.FollowType.FEEDBACK.getName() + "（共" + titleItem.getCount() + "个）");
            items.add(titleItem);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : feedbackList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                itChild.setNumber(childItem.getId());
                itChild.setScore(childItem.getMasterRecordId());
                itChild.setCount(CustomerEnums.FollowType.FEEDBACK.getCode());
                itChild.acceptNote(CustomerEnums.FollowType.FEEDBACK.getName());
                itChild.setTitle(childItem.getFeedbackTime() + "  >");

                // The feedback type name and the method type name are joined with no separator.
                itChild.setContent(childItem.getFeedbackTypeName() + childItem.getFeedbackMethodTypeName());
                items.add(itChild);

            }
        }

        if (serviceFourList != null && serviceFourList.size() > 0) {
            FollowTitleItem titleFour = new FollowTitleItem();
            titleFour.setCount(serviceFourList.size());
            titleFour.acceptNumber(CustomerEnums.FollowType.SERVICEFOUR.getCode());//代表关注的类型
            titleFour.acceptText(CustomerEnums.FollowType.SERVICEFOUR.getName());
            titleFour.setTitle(CustomerEnums.FollowType.SERVICEFOUR.getName());
            items.add(titleFour);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : serviceFourList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                itChild.setNumber(childItem.getId());
                itChild.setScore(childItem.getMasterRecordId());
                itChild.setCount(CustomerEnums.FollowType.SERVICEFOUR.getCode());
                itChild.acceptNote(CustomerEnums.FollowType.SERVICEFOUR.getName());
                // The recommended person's phone number is the row title, and the content is the
                // relation type name and person name joined by a dash.
                itChild.setTitle(childItem.getRecommendPeopleTel() + "  >");

                itChild.setContent(childItem.getRecommendPeopleRelationTypeName() + "-" + childItem.getRecommendPeopleName());
                items.add(itChild);

            }
        }

        if (followFiveList != null && followFiveList.size() > 0) {
            FollowTitleItem titleFour = new FollowTitleItem();
            titleFour.setCount(followFiveList.size());
            titleFour.acceptNumber(CustomerEnums.FollowType.PERSONALFRIEND.getCode());//代表关注的类型
            titleFour.acceptText(CustomerEnums.FollowType.PERSONALFRIEND.getName());
            titleFour.setTitle(CustomerEnums.FollowType.PERSONALFRIEND.getName());
            items.add(titleFour);

            for (UpgradeFollowDetailEnty.DataBean.ListBean childItem : followFiveList) {
                FollowChildrenItem itChild = new FollowChildrenItem();
                itChild.setNumber(childItem.getId());
                itChild.setScore(childItem.getMasterRecordId());
                itChild.setCount(CustomerEnums.FollowType.PERSONALFRIEND.getCode());
                itChild.acceptNote(CustomerEnums.FollowType.PERSONALFRIEND.getName());
                itChild.setTitle(childItem.getJoinTime() + "  >");

                itChild.setContent(childItem.getPersonalFriendshipTypeName());
                items.add(itChild);

            }
        }

        // A single notify after all groups are appended, so the adapter sees the whole rebuilt
        // list at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * If a dialog with this tag is already showing, the method returns, so repeated failures do
     * not stack dialogs. The transaction goes on the back stack so Back pops it.
     */
    private void showAuditFailDialog(String errorStr) {

        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        String tag = "tag_dialog_fragment_faile";
        SuccessDialogFragment prev = (SuccessDialogFragment) manager.findFragmentByTag(tag);
        if (prev != null) {
            return;
        }
        ft.addToBackStack(null);
        DialogFragment dialog = SuccessDialogFragment.newInstance("审核失败", errorStr);
        dialog.show(ft, tag);

    }


    /**
     * Registers a binder for each of the four item classes that the methods above put in items.
     * Any new item class added to the list also needs a binder registered here.
     */
    private void initList() {


        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        adapter.register(FollowTopItem.class, new FollowTopItemViewBinder());
        adapter.register(FollowTitleItem.class, new FollowTitleItemViewBinder());
        adapter.register(FollowChildrenItem.class, new FollowChildrenItemViewBinder());
        adapter.register(FollowProductTitleItem.class, new FollowProductTitleItemViewBinder());
        DividerDecoration divider = createDivider();
        if (divider != null) {
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        // Load-more is off because one request returns every group; pull-to-refresh reruns
        // loadFollowRecords and rebuilds the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadFollowRecords());

        // Attaching the adapter is posted to the view's message queue, so it happens after
        // onCreate returns rather than during it.
        recyclerView.post(() -> recyclerView.setAdapter(adapter));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            protected void onItemClick(RecyclerView.ViewHolder holder) {

                // The adapter displays this same items list, so the holder's adapter position
                // indexes it directly.
                int position = holder.getAdapterPosition();
                Object object = items.get(position);
                if (object != null && object instanceof FollowChildrenItem) {
                    FollowChildrenItem childItem = (FollowChildrenItem) object;
                    // The type code stored in the child's count picks the detail screen. Most
                    // branches pass score, which holds the master record id.
                    if (childItem.getCount() == CustomerEnums.FollowType.ITPROBLEM.getCode()) {// 点击了IT
                        SolveItFaultActivity.start(context, childItem.getScore());
                    } else if (childItem.getCount() == CustomerEnums.FollowType.WXINFO.getCode()) {// 微信相关信息
                        // The applicant id from the audit is compared with the stored user id.
                        // When they match, openDetail is used; otherwise openDetailWithModify is
                        // called with false.
                        Long applyId = PrefsCache.getLongDefault(context, "user_id");
                        if (audit.applyId.equals(applyId)) {
                            ContactNewDetailActivity.openDetail(context, childItem.getNumber());
                        } else {
                            ContactNewDetailActivity.openDetailWithModify(context, childItem.getNumber(), false);
                        }
                    } else if (childItem.getCount() == CustomerEnums.FollowType.SEA.getCode()) {// 面谈信息
                        MeetActivity.start(context, childItem.getScore());
                    } else if (childItem.getCount() == CustomerEnums.FollowType.SERVICE.getCode()) {//关注引入服务
                        IntroduceServiceActivity.start(context, childItem.getScore());
                    } else if (childItem.getCount() == CustomerEnums.FollowType.FEEDBACK.getCode()) {// 反馈意见
                        FeedbackActivity.startByFollowUp(context, childItem.getScore());
                    } else if (childItem.getCount() == CustomerEnums.FollowType.USECONTENT.getCode()) {// 客户使用的内容
                    } else if (childItem.getCount() == CustomerEnums.FollowType.PERSONALFRIEND.getCode()) {// 私人友谊
                        PersonalFriendshipActivity.startForCustomer(context, childItem.getScore());
                    } else if (childItem.getCount() == CustomerEnums.FollowType.SERVICEFOUR.getCode()) {// 推荐朋友
                        RecommendActivity.launch(context, childItem.getScore());
                    } else if (childItem.getCount() == CustomerEnums.FollowType.PRODUCT.getCode()) {// 产品
                        // Only product children built from the used-content list have a detail
                        // entry set.
                        FollowProductListActivity.startWithEntity(context, childItem.getDetail());
                    } else if (childItem.getCount() == CustomerEnums.FollowType.WECHAT.getCode()) { // 添加的微信
                        AddWechatActivity.start(context, childItem.getScore());
                    }
                } else if (object != null && object instanceof FollowProductTitleItem) {
                    // The product summary row opens the list screen with every product entry from
                    // the response.
                    FollowProductTitleItem productItem = (FollowProductTitleItem) object;
                    FollowProductListActivity.startWithList(context, productItem.getItems());
                }
            }
        });

        // Triggers the refresh listener set above, so the first network load happens here; the
        // listener must be registered before this call.
        refreshLayout.autoRefresh();
    }

    /**
     * Only an audit with status 1 can show the approve and reject buttons. Tracing the branches: a
     * stored scope of "1" hides them in every case. A non-empty scope other than "1" shows them.
     * An empty or missing scope shows them only when the current user is not the applicant.
     * Example: the user is the applicant and scope is empty, so the buttons are hidden.
     */
    private void updateBottomVisibility() {

        if (audit.status == 1) {
            Long applyId = PrefsCache.getLongDefault(context, "user_id");
            String scope = PrefsCache.getStringDefault(context, "user_data_sope");
            if ((!audit.applyId.equals(applyId) || !TextUtils.isEmpty(scope)) && !"1".equals(scope)) {
                bottomeLayout.setVisibility(View.VISIBLE);
            } else if (audit.applyId.equals(applyId) && !TextUtils.isEmpty(scope)) {
                if ("1".equals(scope)) {
                    bottomeLayout.setVisibility(View.GONE);
                } else {
                    bottomeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                bottomeLayout.setVisibility(View.GONE);
            }

        } else {
            bottomeLayout.setVisibility(View.GONE);
        }

    }

    @Nullable
    private DividerDecoration createDivider() {
        // Also draws a divider above the first row. The method returns null when the drawable
        // cannot be loaded, and initList then adds no decoration.
        DividerDecoration divider = new DividerDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_list_other_divider);
        if (drawable == null) {
            return null;
        }
        divider.setDrawable(drawable);
        return divider;
    }


    /**
     * Both callbacks call this, so the refresh spinner stops whether the load succeeds or fails.
     */
    private void finishRefresh() {

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void loadFollowRecords() {
        // Records are queried by customer id and the audit's after-phase, so the list shows the
        // follow-ups relevant to the requested target stage.
        Map<String, String> params = ApiParams.buildCustomerPhaseParams(audit.customerId, audit.afterPhase);
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineRecordListInAudit", params, UpgradeFollowDetailEnty.class, new ApiCallback<UpgradeFollowDetailEnty>() {

            @Override
            public void onSuccess(UpgradeFollowDetailEnty response) {
                finishRefresh();

                // Clearing and re-adding the header first stops groups from being duplicated when
                // the user pulls to refresh again.
                items.clear();
                addHeaderItem();
                if (hasFollowData(response)) {
                    buildItems(response);
                    // The buttons are shown or hidden only after follow-up data has arrived; a
                    // response without data always hides them.
                    updateBottomVisibility();
                } else {
                    bottomeLayout.setVisibility(View.GONE);
                    // buildItems does its own notify; this branch must notify here because items
                    // now holds only the header.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String errorStr) {
                finishRefresh();
                ToastUtil.showToast(errorStr);
                // On failure the items from the previous load stay on screen, but the buttons are
                // hidden until a later load succeeds.
                bottomeLayout.setVisibility(View.GONE);
            }
        });


    }



    /**
     * Copies the audit fields into the top row. Only createdTime is replaced with an empty string
     * when null; the other fields are passed through as they are.
     */
    private void addHeaderItem() {

        FollowTopItem titleThree = new FollowTopItem();
        titleThree.acceptAmount(audit.customerId);
        titleThree.setCustomerName(audit.customerName);
        titleThree.setStatus(audit.status);
        titleThree.setAuditStatus(audit.statusName);


        titleThree.setApplyName(audit.applyName);
        String createdTime = audit.createdTime;
        titleThree.setApplyTime(createdTime == null ? "" : createdTime);
        titleThree.setApplyLevel(audit.beforePhaseName);
        titleThree.setApplyAfterLevel(audit.afterPhaseName);
        titleThree.setAuditReason(audit.remark);


        items.add(titleThree);
    }

    private void showRejectDialog() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        String tag = "tag_dialog_fragment_tip";
        // As with the failure dialog, an existing dialog under this tag makes the method return
        // without opening a second one.
        UpgradeOditDialogFragment prev = (UpgradeOditDialogFragment) manager.findFragmentByTag(tag);
        if (prev != null) {
            return;
        }
        ft.addToBackStack(null);
        UpgradeOditDialogFragment dialog = UpgradeOditDialogFragment.newInstance("", "", 2);
        dialog.setListener(new UpgradeOditDialogFragment.UpgradeConfirmListener() {
            @Override
            public void onConfirm(String remark, int type) {
                // The type argument is ignored; confirming always submits action 5 with the remark
                // the user entered.
                submitAudit(5, remark);
            }
        });
        dialog.show(ft, tag);

    }

    @Override
    @OnClick(R.id.fl_back_container)
    public void onBackPressed() {
        // Also bound to the back container's click, so the on-screen back control behaves like the
        // system Back key.
        super.onBackPressed();
    }
}
