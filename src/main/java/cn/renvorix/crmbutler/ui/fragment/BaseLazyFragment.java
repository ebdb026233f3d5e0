/*
 * Defers a subclass's data load until two conditions hold together: the fragment is marked visible
 * to the user and its view exists. Each flag is updated by its own lifecycle callback, and
 * checkLazyLoad runs after the visibility hint changes and after onActivityCreated, calling
 * onLazyLoad whenever both are true. Other overrides forward pause, resume and hidden changes to
 * VdsAgent.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public abstract class BaseLazyFragment extends Fragment {

    private boolean userVisible;
    private boolean viewCreated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This check catches a visibility hint that arrived before the view existed, since
        // onActivityCreated follows onViewCreated.
        checkLazyLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so a later visibility hint cannot trigger a load with
        // no view.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        checkLazyLoad();
    }

    // Loads only once the fragment is visible and its view exists
    private void checkLazyLoad() {
        if (userVisible && viewCreated) {
            onLazyLoad();
        }
    }

    protected abstract void onLazyLoad();
}
