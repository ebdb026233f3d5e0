/*
 * Shows the contacts of one customer in a pull-to-refresh list; the customer id comes from the
 * launching intent's "customerId" extra. A refresh starts on its own shortly after creation, and
 * each pull calls loadContacts again, which also stores the launching intent in a field. Tapping a
 * row reuses that same intent: it adds the tapped profile and starts the activity named by
 * "requestClass", while this activity stays open.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ChooseContactsActivity extends BaseActivity {//联系人模块

    @BindView(R.id.lv_choose_contacts_activity)
    ListView lvChooseContactsActivity;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Assigned in loadContacts. Row taps read it, and rows can only exist after a load has run.
     */
    private Intent intent;
    private ContactsAdapter contactsAdapter;


    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.choose_contacts_activity);
        ButterKnife.bind(this);

        // Every pull reloads the whole list; there is no paging.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadContacts();
            }
        });

        contactsAdapter = new ContactsAdapter(context);
        lvChooseContactsActivity.setAdapter(contactsAdapter);

        // Runs autoRefresh from the layout's message queue 150 ms after onCreate returns, rather
        // than during setup.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);

    }


    private void loadContacts() {

        intent = getIntent();
        // A missing extra yields -999, so the <= 0 check rejects both a missing id and a
        // non-positive one.
        Long customerId = intent.getLongExtra("customerId", -999);
        if (customerId <= 0) {
            // Ends the refresh before returning so the pull indicator does not keep spinning.
            ptrFrameLayout.refreshComplete();
            Logger2.toast(context, "客户ID为空请刷新重试!");
            return;
        }
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/trace/queryContactsProfile",
                ApiParams.buildPhoneDepartmentParams(null, null, null, null, null, null, null,
                        customerId, null, null), QueryContactsProfile.class, new ApiCallback<QueryContactsProfile>() {

                    @Override
                    public void onSuccess(QueryContactsProfile data) {
                        // Ends the refresh first, so every success path stops the indicator.
                        ptrFrameLayout.refreshComplete();
                        QueryContactsProfile.ContactsProfilePage pages = data.data;
                        if (null != pages) {
                            List<QueryContactsProfile.ContactsProfile> contactsProfiles = pages.profileList;
                            // When the page or its list is null or empty, setData is skipped, so
                            // rows from an earlier load stay on screen beside the toast.
                            if (null != contactsProfiles && contactsProfiles.size() > 0) {
                                contactsAdapter.setData(data.data.profileList);
                                return;
                            }
                        }
                        Logger2.toast(context, "查询记录为空!");

                    }

                    @Override
                    public void onFailure(String msg) {
                        // Shows the failure message from the callback as a toast.
                        ptrFrameLayout.refreshComplete();
                        Logger2.toast(context, msg);
                    }
                });
    }

    public class ContactsAdapter extends BaseListAdapter<QueryContactsProfile.ContactsProfile> {

        public ContactsAdapter(Context context) {
            super(context);

        }

        /**
         * Creates one ContactViewHolder per inflated view and keeps it in the view tag; recycled
         * views fetch it back instead of searching for children again.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ContactViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.contact_choose_list_item, null);

                holder = new ContactViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ContactViewHolder) view.getTag();
            }
            QueryContactsProfile.ContactsProfile profile = getItem(position);
            holder.bind(profile);
            return view;
        }


        /**
         * Also serves as the row's click listener. It keeps the profile last bound, so a tap sends
         * whichever contact the row currently shows.
         */
        private class ContactViewHolder implements View.OnClickListener {
            private RelativeLayout itemLayout;
            private TextView nameView;
            private TextView customerView;
            private QueryContactsProfile.ContactsProfile profile;

            public ContactViewHolder(View view) {
                itemLayout = (RelativeLayout) view.findViewById(R.id.rl_contact_list_item);
                itemLayout.setOnClickListener(this);
                nameView = (TextView) view.findViewById(R.id.tv_contact_list_item_name);
                customerView = (TextView) view.findViewById(R.id.tv_contact_list_item_customer);
            }

            public void bind(QueryContactsProfile.ContactsProfile profile1) {
                // A null profile returns early, leaving the texts and the stored profile from the
                // previous binding unchanged.
                if (null == profile1) {
                    Logger2.error(ChooseContactsActivity.this.tag, "传递数据为空！");
                    return;
                }
                profile = profile1;
                // Null or empty names show as blank text.
                nameView.setText(TextUtils.isEmpty(profile.name) ? "" : profile.name);
                customerView.setText(TextUtils.isEmpty(profile.customerName) ? "" : profile.customerName);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rl_contact_list_item) {
                    @SuppressWarnings("unchecked")
                    Class<Activity> clazz = (Class) intent.getSerializableExtra("requestClass");
                    // Every tap changes the same shared intent, overwriting its target class and
                    // its "contactsProfile" extra.
                    intent.setClass(context, clazz);
                    intent.putExtra("contactsProfile", profile);
                    context.startActivity(intent);
                }
            }
        }
    }

}
