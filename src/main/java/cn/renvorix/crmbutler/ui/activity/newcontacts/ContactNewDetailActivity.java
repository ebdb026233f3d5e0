/*
 * Shows one contact's details, fetched by id, across four tab fragments, with pull-to-refresh
 * reloading them. The open methods put the id and an optional modify flag into the intent.
 * onCreate binds views, registers with the EventBus and calls initViews, which reads the extras
 * and schedules an automatic refresh. Each refresh goes through loadContactDetail. The first
 * successful response stores contactDetail and builds the tabs and pager. Later responses replace
 * contactDetail and ask each fragment whose views are ready to redraw. A ConcatNameHolder event
 * triggers another refresh.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.newcontact.GetContactsNewDetail;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.ContactDetailBasicInfoFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.ContactDetailFamilyInfoFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.ContactDetailPersonalInfoFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.fragment.ContactDetailWorkInfoFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactNewDetailActivity extends BaseActivity {
  @BindView(R.id.tablayout)
  TabLayout tablayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindArray(R.array.contact_titles)
  String[] mTabTitles;
  @BindView(R.id.ptr_frameLayout)
  PtrClassicFrameLayout ptrFrameLayout;
  @BindView(R.id.tvb_submit)
  TextView tvb_submit;

  private ContactDetailBasicInfoFragment basicInfoFragment;
  private ContactDetailPersonalInfoFragment personalInfoFragment;
  private ContactDetailWorkInfoFragment workInfoFragment;
  private ContactDetailFamilyInfoFragment familyInfoFragment;
  private long contactId;
  public GetContactsNewDetail.DataBean contactDetail;
  private boolean canModify = true;

  /**
   * No modify extra is set, so initViews falls back to true and the edit button stays visible.
   * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
   */
  public static void openDetail(Context context, long contactId) {
    Intent intent = new Intent(context, ContactNewDetailActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("intent_contactid", contactId);
    ActivityUtils.startActivity(context, intent);
  }

  /**
   * Passing false hides the submit button that leads to the edit screen.
   */
  public static void openDetailWithModify(Context context, long contactId, boolean canModify) {
    Intent intent = new Intent(context, ContactNewDetailActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("intent_contactid", contactId);
    intent.putExtra("intent_ismodify", canModify);
    ActivityUtils.startActivity(context, intent);
  }

  /**
   * Serves a fixed list of fragments, with titles indexed by the same position. titles must hold
   * at least as many entries as fragments, or getPageTitle throws ArrayIndexOutOfBoundsException.
   */
  private static final class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
    }

    @Override
    public int getCount() {
      // A null fragment list yields zero pages rather than an exception.
      return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments == null ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }

  @OnClick({R.id.ibt_back})
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @OnClick({R.id.tvb_submit})
  public void modify() {
    // Passes whatever contactDetail holds at tap time, which stays null until the first successful
    // load.
    AddNewContactActivity.startWithContactDetail(context, contactDetail);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contact_newdetail_activity);
    ButterKnife.bind(this);
    // Pairs with the unregister in onDestroy. Otherwise the EventBus would keep delivering events
    // to a destroyed activity.
    EventBus.getDefault().register(context);
    initViews();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(context);
  }

  private void initViews() {
    // -1 marks a missing id; loadContactDetail refuses to load any id below 0.
    contactId = getIntent().getLongExtra("intent_contactid", -1);
    canModify = getIntent().getBooleanExtra("intent_ismodify", true);
    if (!canModify) {
      tvb_submit.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(tvb_submit, View.GONE);
    }
    // Manual pulls and autoRefresh calls both start a load through this handler.
    ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        loadContactDetail();
      }
    });
    // autoRefresh is posted with a 150 ms delay rather than called directly, so the first load
    // starts only after onCreate has returned.
    ptrFrameLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        ptrFrameLayout.autoRefresh();
      }
    }, 150);
  }

  /**
   * Delivered on the main thread because it drives the refresh view. The null checks guard against
   * an event arriving before views are bound.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPushEvent(ConcatNameHolder pHolder) {
    if (pHolder != null) {
      if (ptrFrameLayout != null) {
        ptrFrameLayout.autoRefresh();
      }
    }
  }

  private void loadContactDetail() {
    if (contactId < 0L) {
      Logger2.toast(context, "获取联系人信息失败!");
      return;
    }
    // On ParamMissingException the trace is printed and params is still null when the request is
    // sent.
    Map<String, String> params = null;
    try {
      params = ApiParams.buildContactsParams(contactId);
    } catch (ApiParams.ParamMissingException e) {
      e.printStackTrace();
    }
    sendRequestWithBaseUrl(Method.GET, "/mobile/contact/detail", params,
        GetContactsNewDetail.class, new ApiCallback() {
          @Override
          public void onFailure(String pInfo) {
            // The refresh spinner is stopped on both failure and success, before the result is
            // handled.
            if (ptrFrameLayout.isRefreshing()) {
              ptrFrameLayout.refreshComplete();
            }
            Logger2.toast(context, "获取联系人信息失败!");
          }

          @Override
          public void onSuccess(Object object) {
            if (ptrFrameLayout.isRefreshing()) {
              ptrFrameLayout.refreshComplete();
            }
            GetContactsNewDetail detail = ((GetContactsNewDetail) object);
            if (detail != null && detail.getData() != null) {
              // A null oldBean marks the first successful load. Only then are the tabs and
              // fragments created. For example, the initial autoRefresh reaches setupViewPager,
              // and a later refresh from an event goes to the else branch, where the fragments
              // already exist.
              GetContactsNewDetail.DataBean oldBean = contactDetail;
              contactDetail = detail.getData();
              if (oldBean == null) {
                setupViewPager();
              } else {
                // Fragments whose views are not yet ready are skipped here. Only the work fragment
                // uses a different readiness flag and method.
                if (basicInfoFragment.viewInflated) {
                  basicInfoFragment.fillViews();
                }
                if (personalInfoFragment.viewInflated) {
                  personalInfoFragment.fillViews();
                }
                if (workInfoFragment.viewReady) {
                  workInfoFragment.fillWorkInfo();
                }
                if (familyInfoFragment.viewInflated) {
                  familyInfoFragment.loadFamilyList();
                }
              }
            }
          }
        });
  }

  private void setupTabs() {
    // Adds one tab per title from the string array.
    for (String title : mTabTitles) {
      tablayout.addTab(tablayout.newTab().setText(title));
    }
  }

  /**
   * Runs only on the first successful load. The order fragments are added must match the order of
   * mTabTitles, because the adapter pairs them by position.
   */
  private void setupViewPager() {
    setupTabs();
    List<Fragment> fragments = new ArrayList<>();
    basicInfoFragment = ContactDetailBasicInfoFragment.newInstance();
    personalInfoFragment = ContactDetailPersonalInfoFragment.newInstance();
    workInfoFragment = ContactDetailWorkInfoFragment.newInstance();
    familyInfoFragment = ContactDetailFamilyInfoFragment.newInstance();
    fragments.add(basicInfoFragment);
    fragments.add(personalInfoFragment);
    fragments.add(workInfoFragment);
    fragments.add(familyInfoFragment);
    TabPagerAdapter adapter =
        new TabPagerAdapter(getSupportFragmentManager(), fragments, mTabTitles);
    viewpager.setAdapter(adapter);
    // Links the tab strip to the pager so that selecting a tab and swiping pages stay in step.
    tablayout.setupWithViewPager(viewpager);
    // Selects the first tab and page so both views start on the basic info fragment.
    tablayout.setScrollPosition(0, 0, true);
    viewpager.setCurrentItem(0);
  }
}
