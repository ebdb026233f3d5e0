package cn.renvorix.crmbutler.ui.activity.collectcompany;

import cn.renvorix.crmbutler.base.BaseViewModel;

/**
 * Holds the id and name of the building whose companies are checked. Both stay null until set.
 */
public class CheckCompanyViewModel extends BaseViewModel {

    /**
     * 公司id
     */
    private Long companyId;
    /**
     * 公司名称
     */
    private String companyName;

    public Long getBuildingId() {
        return companyId;
    }

    public void setBuildingId(Long companyId) {
        this.companyId = companyId;
    }

    public void setBuildingName(String companyName) {
        this.companyName = companyName;
    }

    public String getBuildingName() {
        return companyName;
    }
}
