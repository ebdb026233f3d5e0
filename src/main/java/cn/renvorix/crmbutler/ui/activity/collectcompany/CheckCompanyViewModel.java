package cn.renvorix.crmbutler.ui.activity.collectcompany;

import cn.renvorix.crmbutler.base.BaseViewModel;

/**
 * Holds the id and name of the company being checked. Both stay null until set.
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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
