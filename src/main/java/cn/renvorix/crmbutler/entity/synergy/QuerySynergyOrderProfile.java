package cn.renvorix.crmbutler.entity.synergy;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Models a paged list of synergy orders: data holds one page of SynergyOrderProfile entries and
 * the total count. Each profile lists its responsible people as SynergyCharge entries, which
 * getChargePersonNames turns into a single display string.
 */
public class QuerySynergyOrderProfile extends CommonResponse {
  public SynergyOrderProfilePage data;

  public class SynergyOrderProfilePage {
    public List<SynergyOrderProfile> psSynergyOrderList;
    public Integer totalCount;
  }

  private class SynergyCharge {
    public Long userId;
    public String chargePersonName = "";
  }

  public class SynergyOrderProfile implements Serializable {
    public Long id;

    public Long projectTypeId;
    public Long customerId;
    public String customerName = "";
    public List<SynergyCharge> pSsynergyChargeList;
    public Long creatorId;
    public String creatorName = "";
    public String createTime = "";
    public String expectSolutionTime = "";
    public String content = "";
    public Long questionId;
    public Short statusCode;
    public String statusName = "";
    public String solutionTime = "";
    public String projectTypeName = "";
    public String subItemName = "";

    /**
     * Joins the charge names with "|" and no trailing separator, e.g. names A and B give "A|B".
     * Returns null when the list is null and "" when it is empty.
     */
    public String getChargePersonNames() {
      if (pSsynergyChargeList == null)
        return null;
      StringBuilder names = new StringBuilder();
      for (SynergyCharge charge : pSsynergyChargeList) {
        if (names.length() > 0) {
          names.append("|");
        }
        names.append(charge.chargePersonName);
      }
      return names.toString();
    }
  }
}
