/*
 * Returns a paged list of collected leads and customers for ranking: data holds total and list.
 * Each entry gives collector, claimant, company, region, CRM position, status codes and scene-sale
 * flags.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class QueryCustomerRankProfile extends CommonResponse {
    public CustomerRankProfilePage data;

    public class CustomerRankProfilePage {
        public Integer total;
        public List<CustomerRankProfile> list;
    }

    public class CustomerRankProfile implements Serializable {
        /**
         * The collection id is held as a string, unlike the Long id and customerId beside it.
         */
        public String saleCollectId; //收集id
        public Long id;
        public Long userId;
        public String userName;//收集人
        public String renewName;//领取人
        public String cityId;//城市
        public String companyName;//公司名称
        public String peopleScale;//人员规模
        public Integer crmPosition;//crm职位
        public String province; //省，
        public String city;// 市
        public Integer status;//状态
        public Integer result;//判定结果
        public String createdTime;//收集时间
        public String updatedTime;//领取时间
        public String crmPositionDesc;//crm职位描述
        public Long customerId;   //如果是客户则有值， 如果为0，则为线索
        public Integer bizStatus;  //业务状态，2、已带看3、已签到4、已购买
        public Integer customerStatus; // 0、未成交客户1、已成交客户
        public Integer sceneApplyRight; // 0、 无权限申请1、 有权限申请
        /**
         * customerIsSceneSale and userIsSceneSale are primitive ints, so an absent flag reads as
         * 0, which their notes give as the management-sale value.
         */
        public int customerIsSceneSale; //1为场景销售  0为管理销售
        public int userIsSceneSale; //1为场景销售  0为管理销售
    }
}
