/*
 * Shared base for app fragments: it keeps the host as a BaseActivity, builds the content view once
 * through the subclass's createView, calls tryLazyLoad on every resume, and reports page start and
 * end to MobclickAgent as user visibility changes.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.renvorix.crmbutler.ui.activity.BaseActivity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends BaseLazyFragment {
    protected BaseActivity activity;

    protected View rootView;

    protected String pageName = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        // The view is cached across view recreation, so createView runs once per fragment instance
        // and later calls return the same root.
        if (rootView == null) {
            rootView = createView(inflater);
        }
        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater);

    protected abstract void tryLazyLoad();

    @Override
    public void onResume() {
        // Runs on every resume, not just the first, so tryLazyLoad implementations must tolerate
        // repeated calls.
        tryLazyLoad();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart(pageName);
        } else {
            MobclickAgent.onPageEnd(pageName);
        }
    }
}
