/*
 * Shows a contact's work details in five text fields, read from the host
 * ContactNewDetailActivity's contactDetail. createView inflates and binds the layout, sets
 * viewReady, caches the host activity and fills the fields straight away, so the host must already
 * hold contactDetail when the view is created. fillWorkInfo is public, so the host can call it
 * again later to refresh the fields.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.ui.fragment.BaseFragment;
import cn.renvorix.library.util.Logger2;

/**
 * 联系人工作信息模块
 */
public class ContactDetailWorkInfoFragment extends BaseFragment {
    @BindView(R.id.et_add_edit_contact_worktime)
    TextView et_add_edit_contact_worktime;//从业时间
    @BindView(R.id.et_add_edit_contact_careerplanning)
    TextView et_add_edit_contact_careerplanning;//职业生涯规划
    @BindView(R.id.et_add_edit_contact_intime)
    TextView et_add_edit_contact_intime;//入司时间
    @BindView(R.id.et_add_edit_contact_achievements)
    TextView et_add_edit_contact_achievements;//业绩构成
    @BindView(R.id.et_add_edit_contact_promotion)
    TextView et_add_edit_contact_promotion;//晋升机制

    /**
     * Becomes true once the views are bound. It is public so callers can check it before calling
     * fillWorkInfo, and it is never set back to false here.
     */
    public boolean viewReady;//视图是否初始化
    private ContactNewDetailActivity detailActivity;


    /**
     * The arguments Bundle stays empty because all shown data comes from the host activity.
     */
    public static ContactDetailWorkInfoFragment newInstance() {
        ContactDetailWorkInfoFragment fragment = new ContactDetailWorkInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = ContactDetailWorkInfoFragment.class.getSimpleName();

        View rootView = inflater.inflate(R.layout.fragment_detail_workinfo_contact, null);
        ButterKnife.bind(this, rootView);
        viewReady = true;
        // The cast throws ClassCastException if any other activity hosts this fragment.
        detailActivity = (ContactNewDetailActivity) getActivity();
        //填充工作信息
        fillWorkInfo();

        return rootView;
    }

    /**
     * Null or empty text leaves the view untouched, so the layout's text or an earlier value stays
     * visible. A field that later becomes empty is not cleared.
     */
    public void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    @Override
    protected void onLazyLoad() {
    }

    /**
     * This hook only logs, and onLazyLoad is empty, so nothing is loaded lazily.
     */
    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }

    //填充工作信息
    public void fillWorkInfo() {
        // This needs detailActivity and the bound views, so it may only run after createView.
        setTextIfNotEmpty(detailActivity.contactDetail.getWorkTimeStr(), et_add_edit_contact_worktime);//从业时间
        setTextIfNotEmpty(detailActivity.contactDetail.getCareerPlan(), et_add_edit_contact_careerplanning);//职业生涯规划
        setTextIfNotEmpty(detailActivity.contactDetail.getEntryTime(), et_add_edit_contact_intime);//入司时间
        setTextIfNotEmpty(detailActivity.contactDetail.getMeritsCompose(), et_add_edit_contact_achievements);//业绩构成
        setTextIfNotEmpty(detailActivity.contactDetail.getPromotionMechanism(), et_add_edit_contact_promotion);//晋升机制
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
