/*
 * Holds the area tabs and the selected tab for the check-building screen. The selected tab is
 * LiveData, so observers are told when it changes; getSelectedTabId gives its code as a plain int.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cn.renvorix.crmbutler.base.BaseViewModel;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查楼宇页面的数据
 */
public class CheckBuildingViewModel extends BaseViewModel {
    private List<Area> tabs = new ArrayList<>();
    private MutableLiveData<Area> selectedTab = new MutableLiveData<>();

    public LiveData<Area> getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(Area area) {
        // setValue must be called on the main thread and notifies every active observer, such as
        // each fragment's onTabChanged.
        selectedTab.setValue(area);
    }

    public void setTabs(List<Area> tabs) {
        this.tabs = tabs;
    }

    public int getSelectedTabId() {
        Area area = selectedTab.getValue();
        if (area != null) {
            return area.getCode();
        }
        // -1 means no selection, the same code the fragment treats as no area.
        return -1;
    }

    public List<Area> getTabs() {
        return tabs;
    }
}
