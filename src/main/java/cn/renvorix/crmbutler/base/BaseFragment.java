/*
 * Reports lifecycle and visibility changes to two analytics agents. VdsAgent receives hidden,
 * pause, resume and visible-hint events, and MobclickAgent gets page start and end calls keyed by
 * the runtime subclass's simple name. Subclasses that override these callbacks must call super or
 * the reports stop.
 */
package cn.renvorix.crmbutler.base;

import android.support.v4.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

@Instrumented
public abstract class BaseFragment extends Fragment {
    //显示在友盟统计上的页面名字
    private String pageName = getClass().getSimpleName();

    /**
     * 在调用show()或者hide()的时候触发
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        VdsAgent.onFragmentPause(BaseFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        VdsAgent.onFragmentResume(BaseFragment.this);
    }

    /**
     * 友盟统计页面计数回调
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // VdsAgent is told before super runs; a true hint opens a MobclickAgent page and a false
        // one closes it.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart(pageName);
        } else {
            MobclickAgent.onPageEnd(pageName);
        }
    }
}
