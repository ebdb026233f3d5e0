/*
 * Edits one customer across three tabs (basic, IT and business info) in a view pager, then saves
 * them with two POST requests in a row. The customer detail arrives as an intent extra and is
 * stored in an activity-scoped view model, which ITInfoFragment also reads. Saving first checks
 * the basic tab. It then merges the basic and business parameters into one modify request. Only
 * after that request succeeds does it send the IT tab's parameters, and the activity finishes once
 * both requests have succeeded.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.base.AppViewModelFactory;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditCustomerActivity extends BaseActivity {

    private EditCustomerViewModel viewModel;

    /**
     * Puts the detail under "extra_customer_detail", the same key onCreate reads back with
     * getSerializableExtra, so the detail type must survive that Serializable round trip.
     */
    public static void start(@NonNull Context context, GetCustomerDetail.CustomerDetail customerDetail) {
        Intent intent = new Intent(context, EditCustomerActivity.class);
        intent.putExtra("extra_customer_detail", customerDetail);
        ActivityUtils.startActivity(context, intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindArray(R.array.edit_customer)
    String[] tabLayoutTitles;

    @OnClick(R.id.tv_save)
    public void save() {

        // Nothing is sent while the basic tab fails validation.
        if (basicInfoFragment.validateInput()) {

            try {
                // The basic tab's map is the target of putAll, so if both tabs supply the same
                // key, the business tab's value replaces the basic one.
                Map<String, String> params = basicInfoFragment.buildRequestParams();

                Map<String, String> params2 = businessInfoFragment.buildSubmitParams();
                params.putAll(params2);

                modifyCustomer(params);
            } catch (ApiParams.ParamMissingException e) {
                e.printStackTrace();
                e.printStackTrace();
                dismissLoadingDialog();
                Logger2.toast(context, "修改失败,请检查客户信息是否填写完整!");
            }

        }
    }

    /**
     * Sends the first request, which carries both the basic and the business fields. On success it
     * hands over to saveITInfo rather than finishing, so the screen stays open until the IT
     * request also succeeds.
     */
    private void modifyCustomer(Map<String, String> params) {
        showLoadingDialog("正在修改数据", false);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/modifyCustomer", params, CommonResponse.class,
                new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoadingDialog();
                        saveITInfo();
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoadingDialog();
                        // A null or empty server message falls back to the generic retry text.
                        String message = TextUtils.isEmpty(msg) ? "修改失败,请重试!" : msg;
                        Logger2.toast(context, message);
                    }
                });
    }

    /**
     * These are assigned in initView, and save and saveITInfo call into them, so neither may run
     * before onCreate has finished.
     */
    private BasicInfoFragment basicInfoFragment;
    private ITInfoFragment itInfoFragment;
    private BusinessInfoFragment businessInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        ButterKnife.bind(this);
        // Scoping the model to this activity gives fragments that request it with
        // requireActivity() the same instance and the same customer detail.
        viewModel = new ViewModelProvider(this, AppViewModelFactory.getInstance()).
                get(EditCustomerViewModel.class);
        GetCustomerDetail.CustomerDetail customerDetail = (GetCustomerDetail.CustomerDetail)
                getIntent().getSerializableExtra("extra_customer_detail");
        // This must come before initView, which reads the name for the title and creates the
        // fragments that read this detail.
        viewModel.setCustomerDetail(customerDetail);
        initView();
    }


    private void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTitle.setText(viewModel.getCustomerDetail().name);
        List<Fragment> fragments = new ArrayList<>();
        basicInfoFragment = new BasicInfoFragment();
        fragments.add(basicInfoFragment);
        itInfoFragment = new ITInfoFragment();
        fragments.add(itInfoFragment);
        businessInfoFragment = new BusinessInfoFragment();
        fragments.add(businessInfoFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragments, tabLayoutTitles);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive from any selected tab (on tab
        // 0, pages 1 and 2 are both within 2). This keeps all their inputs readable when save
        // runs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Submits the IT info tab once the customer's basic and business info were saved.
     */
    private void saveITInfo() {
        // This runs only after the modify request has succeeded. If this second request fails, the
        // basic and business changes are already saved and only the IT info is missing.
        try {
            Map<String, String> params = itInfoFragment.buildSubmitParams();
            sendRequestWithBaseUrl(Method.POST, "/mobile/customerIt/addCustomerIt", params, CommonResponse.class, new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    Logger2.toast(context, "修改成功!");
                    dismissLoadingDialog();
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoadingDialog();
                    String message = TextUtils.isEmpty(msg) ? "修改失败,请重试!" : msg;
                    Logger2.toast(context, message);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            dismissLoadingDialog();
            Logger2.toast(context, "修改失败,请检查客户信息是否填写完整!");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the view model receives the new intent; the customer detail set in onCreate is not
        // read again here.
        viewModel.setIntent(intent);
    }

    /**
     * Pairs the fragment list with the title array by position, so the titles must have at least
     * as many entries as there are fragments. A null list gives zero pages.
     */
    private static final class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;
        private final String[] titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles == null ? "" : titles[position];
        }
    }
}
