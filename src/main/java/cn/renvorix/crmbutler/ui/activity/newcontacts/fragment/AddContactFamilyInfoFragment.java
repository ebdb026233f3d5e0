/*
 * Shows and edits a contact's list of family members inside AddNewContactActivity. createView
 * binds the views, registers with EventBus, takes the host activity's parameters and sets up an
 * edit-mode adapter, so it must run before anything else here. In edit mode the lazy load fetches
 * the existing list from the server. Tapping the add label or a row opens FamilyInfoActivity, and
 * onEvent takes a FamilyMemberInfo from EventBus and adds or replaces it in the adapter.
 * saveFamilyInfoToActivity copies the adapter's rows into the activity's contactForm.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.newcontact.ContactAllParameters;
import cn.renvorix.crmbutler.entity.newcontact.FamilyListEnty;
import cn.renvorix.crmbutler.entity.newcontact.FamilyMemberInfo;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.FamilyInfoActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.FamilyInfoAdapter;
import cn.renvorix.crmbutler.ui.fragment.BaseFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContactFamilyInfoFragment extends BaseFragment {
    /**
     * Set to true in createView once the views are bound.
     */
    public boolean initialized;
    @BindView(R.id.et_add_edit_contact_family)
    TextView etAddEditContactFamily;
    @BindView(R.id.listview)
    ListView listview;
    private AddNewContactActivity contactActivity;
    private FamilyInfoAdapter adapter;
    /**
     * Index of the row last tapped, set before opening the editor; onEvent uses it to decide which
     * row an edited entry replaces.
     */
    private int clickedPosition;
    private ContactAllParameters contactParameters;//新建，编辑联系人初始化参数

    private void loadFamilyList() {
        // Sends the contact's id with 100 and 0 as paging values, so only that one request's worth
        // of members is loaded.
        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/contact/familyInfo/list", ApiParams.buildContactPageParams(contactActivity.contactDetail.getId(), 100, 0), FamilyListEnty.class, new ApiCallback<FamilyListEnty>() {
            @Override
            public void onSuccess(FamilyListEnty result) {
                // A null or empty response leaves the adapter's current rows unchanged instead of
                // clearing them.
                if (result != null && result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                    adapter.setData(result.getData().getResultList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Logger2.showToast(errMsg);
            }
        });
    }

    public static AddContactFamilyInfoFragment newInstance() {
        AddContactFamilyInfoFragment fragment = new AddContactFamilyInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = AddContactFamilyInfoFragment.class.getSimpleName();
        View view = inflater.inflate(R.layout.fragment_add_edit_familyinfo_contact, null);
        ButterKnife.bind(this, view);
        initialized = true;
        // 注册监听
        EventBus.getDefault().register(this);

        // Throws ClassCastException if the host is not an AddNewContactActivity.
        contactActivity = ((AddNewContactActivity) getActivity());
        contactParameters = contactActivity.allParameters;

        adapter = new FamilyInfoAdapter(activity);
        adapter.setMode(FamilyInfoAdapter.EDIT);
        adapter.setItemClickListener(new FamilyInfoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FamilyMemberInfo item, int position) {
                clickedPosition = position;
                FamilyInfoActivity.start(activity, item, contactParameters.getData().getFamilyInformationList());
            }
        });
        listview.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        Logger2.info("loadData");
        // A new contact starts with an empty list, so only edit mode asks the server.
        if (contactActivity.isEditMode) {
            loadFamilyList();
        }
    }

    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }

    @OnClick(R.id.et_add_edit_contact_family)
    public void toAddFamily() {
        // A null item opens the editor for a new member rather than an existing one.
        FamilyInfoActivity.start(activity, null, contactParameters.getData().getFamilyInformationList());
    }

    public void saveFamilyInfoToActivity() {
        // An empty or missing list is stored as null in the form rather than as an empty list.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            contactActivity.contactForm.setFamilyInformationListStr(adapter.getData());
        } else {
            contactActivity.contactForm.setFamilyInformationListStr(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps events reaching the adapter while
        // only the view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyMemberInfo contactForm) {
        if (contactForm != null) {
            // Entries marked as added go to the end. Any other entry replaces the row at
            // clickedPosition: with 3 rows and clickedPosition 1, the second row is replaced.
            if (contactForm.isAdd()) {
                adapter.getData().add(contactForm);
            } else {
                // If the list has shrunk to clickedPosition rows or fewer, the edit is dropped
                // instead of throwing IndexOutOfBoundsException.
                if (clickedPosition < adapter.getData().size()) {
                    adapter.getData().set(clickedPosition, contactForm);
                }
            }
            adapter.notifyDataSetChanged();
        }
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
