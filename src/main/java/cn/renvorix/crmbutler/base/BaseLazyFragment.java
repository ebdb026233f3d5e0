/*
 * Defers a subclass's data load until the fragment both has its view and is visible.
 * onActivityCreated and setUserVisibleHint each recheck three flags, and onLazyLoad fires only
 * when all hold and no load is marked done.
 */
package cn.renvorix.crmbutler.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 类描述：与Fragment&ViewPager配合实现懒加载
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * fragment可见性
     */
    private boolean isUserVisible;
    /**
     * view是否已创建
     */
    private boolean isViewCreated;
    /**
     * 数据是否加载完成
     */
    private boolean dataLoaded;

    /**
     * 判断是否懒加载并开启加载
     */
    private void loadDataIfReady() {
        // dataLoaded is never set here, so unless the subclass calls setDataLoaded(true), each
        // later visible hint with a live view loads again.
        if (isUserVisible && isViewCreated && !dataLoaded) {
            onLazyLoad();
        }
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * 抽象方法，用于子类覆写并在其中加载数据
     */
    protected abstract void onLazyLoad();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDataIfReady();
    }

    @Override
    public void onDestroyView() {
        // Reset before super so that a recreated view waits for onViewCreated before any load can
        // fire.
        isViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        loadDataIfReady();
    }
}
