/*
 * Holds the reply for one synergy order's details: customer, creator, project type, status and
 * times. Text fields default to "" so views can show them directly. SynergyOrderDetail is an
 * inner, non-static class, so each instance belongs to an enclosing GetSynergyOrderDetail.
 */
package cn.renvorix.crmbutler.entity.synergy;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class GetSynergyOrderDetail extends CommonResponse {
  public SynergyOrderDetail data;

  public class SynergyOrderDetail {
    public Long id;

    public Long projectTypeId;
    public Long customerId;
    public String customerName = "";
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
  }
}
