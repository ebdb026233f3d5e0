/*
 * Lists the family members of the contact shown by the hosting ContactNewDetailActivity.
 * createView binds the ListView and calls setupAdapter, which caches the host and attaches an
 * empty FamilyInfoAdapter. onLazyLoad then calls loadFamilyList, which fetches the list by GET and
 * fills the adapter. loadFamilyList relies on setupAdapter having run, since only setupAdapter
 * assigns detailActivity and adapter.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.newcontact.FamilyListEnty;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.FamilyInfoAdapter;
import cn.renvorix.crmbutler.ui.fragment.BaseFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import java.util.Map;

public class ContactDetailFamilyInfoFragment extends BaseFragment {

    public boolean viewInflated;

    @BindView(R.id.listview)
    ListView listview;

    private FamilyInfoAdapter adapter;
    private ContactNewDetailActivity detailActivity;

    public ContactDetailFamilyInfoFragment() {
    }

    public static ContactDetailFamilyInfoFragment newInstance() {
        ContactDetailFamilyInfoFragment fragment = new ContactDetailFamilyInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = ContactDetailFamilyInfoFragment.class.getSimpleName();
        View rootView = inflater.inflate(R.layout.fragment_detail_familyinfo_contact, null);
        ButterKnife.bind(this, rootView);
        viewInflated = true;
        setupAdapter();
        return rootView;
    }

    /**
     * The fetch happens here on lazy load; tryLazyLoad below only logs.
     */
    @Override
    protected void onLazyLoad() {
        Logger2.info("loadData");
        loadFamilyList();
    }

    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }

    public void setupAdapter() {
        detailActivity = (ContactNewDetailActivity) getActivity();
        // The adapter starts empty, so the list shows no rows until loadFamilyList succeeds.
        adapter = new FamilyInfoAdapter(activity);
        listview.setAdapter(adapter);
    }

    public void loadFamilyList() {
        // Requests by the contact's id together with the fixed values 100 and 0; contactDetail
        // must already be set on the host.
        Map<String, String> params = ApiParams.buildContactPageParams(detailActivity.contactDetail.getId(), 100, 0);

        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/contact/familyInfo/list",
                params, FamilyListEnty.class, new ApiCallback<FamilyListEnty>() {
                    @Override
                    public void onSuccess(FamilyListEnty response) {
                        // Rows are replaced only for a non-empty result list; a missing or empty
                        // result leaves whatever the adapter already shows, and a failure shows
                        // its message as a toast.
                        if (null != response && null != response.getData() && null != response.getData().getResultList() && response.getData().getResultList().size() > 0) {
                            adapter.setData(response.getData().getResultList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger2.showToast(msg);
                    }
                });

    }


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
