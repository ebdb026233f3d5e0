/*
 * Shows a contact's personal details in read-only fields, reading the contactDetail of the hosting
 * ContactNewDetailActivity. createView binds the views and calls fillViews once; the lazy-load
 * hooks only log, so nothing is fetched here.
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

public class ContactDetailPersonalInfoFragment extends BaseFragment {

    /**
     * Set true in createView once the views are bound and before fillViews writes into them.
     */
    public boolean viewInflated;

    @BindView(R.id.et_add_edit_contact_birth)
    TextView etAddEditContactBirth;
    @BindView(R.id.et_add_edit_contact_hometown)
    TextView etAddEditContactHometown;
    @BindView(R.id.et_add_edit_contact_marriage)
    TextView etAddEditContactMarriage;
    @BindView(R.id.et_add_edit_contact_graduateschool)
    TextView etAddEditContactGraduateschool;
    @BindView(R.id.et_add_edit_contact_character)
    TextView etAddEditContactCharacter;
    @BindView(R.id.et_add_edit_contact_hobby)
    TextView etAddEditContactHobby;
    @BindView(R.id.et_add_edit_contact_taboo)
    TextView etAddEditContactTaboo;
    @BindView(R.id.et_add_edit_contact_liveaddress)
    TextView et_add_edit_contact_liveaddress;
    private ContactNewDetailActivity detailActivity;

    public ContactDetailPersonalInfoFragment() {
    }

    /**
     * Keeps the layout's text when a value is null or empty.
     */
    private void setTextIfNotEmpty(String text, TextView view) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * The arguments bundle stays empty; all data comes from the host activity.
     */
    public static ContactDetailPersonalInfoFragment newInstance() {
        ContactDetailPersonalInfoFragment fragment = new ContactDetailPersonalInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = ContactDetailPersonalInfoFragment.class.getSimpleName();
        View rootView = inflater.inflate(R.layout.fragment_detail_personalinfo_contact, null);
        ButterKnife.bind(this, rootView);
        viewInflated = true;
        fillViews();
        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        Logger2.info("loadData");
    }

    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }

    /**
     * Needs the host to be a ContactNewDetailActivity whose contactDetail is already set when the
     * view is created. Each field is written only when its value is non-empty, and being public
     * the method can run again to refresh them.
     */
    public void fillViews() {
        detailActivity = (ContactNewDetailActivity) getActivity();

        setTextIfNotEmpty(detailActivity.contactDetail.getBirthday(), etAddEditContactBirth);
        // Hometown is shown only when a province is present, as province and city joined by a
        // hyphen, e.g. "A" and "B" give "A-B"; with no city, the province alone is shown.
        if (!TextUtils.isEmpty(detailActivity.contactDetail.getProvinceStr())) {
            String cityStr = detailActivity.contactDetail.getCityStr();
            // Because the province is non-empty, the joined string is never empty, so the hometown
            // field is always overwritten inside this branch.
            setTextIfNotEmpty(detailActivity.contactDetail.getProvinceStr() + (TextUtils.isEmpty(cityStr) ? "" : "-" + cityStr), etAddEditContactHometown);
        }
        setTextIfNotEmpty(detailActivity.contactDetail.getMaritalStatusStr(), etAddEditContactMarriage);
        setTextIfNotEmpty(detailActivity.contactDetail.getCollege(), etAddEditContactGraduateschool);
        setTextIfNotEmpty(detailActivity.contactDetail.getNatureStr(), etAddEditContactCharacter);
        setTextIfNotEmpty(detailActivity.contactDetail.getHobbyStr(), etAddEditContactHobby);
        setTextIfNotEmpty(detailActivity.contactDetail.getTaboo(), etAddEditContactTaboo);
        setTextIfNotEmpty(detailActivity.contactDetail.getLiveAddress(), et_add_edit_contact_liveaddress);


    }


    /**
     * This override and the lifecycle overrides below only call super.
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
