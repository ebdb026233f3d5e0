/*
 * Returns customers found as possible duplicates: data is a plain list with no paging. Each entry
 * gives owner, renewal owner, status, region, mall contact, private-sea type, phase and scene-sale
 * flags.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

//客户 list 获取
public class QueryDuplicationCustomer extends CommonResponse {
    public List<DuplicationCustomer> data;

    public class DuplicationCustomer {
        public Long id;
        public String name = "";
        public Long userId;
        public String userName = "";
        public Long departmentId;
        public Long renewId;
        public String renewUserName = "";
        public String statusId;
        public String statusName = "";
        public String provinceName = "";
        public String cityName = "";
        public String mallContacts = "";
        public String mallPhone = "";
        public String isGroup; //0、不在集团1、在集团中
        public String privateSeaType;
        public String privateSeaTypeDesc;
        public String phaseDesc;
        public String createdTime = "";
        /**
         * collect is a primitive boolean, so it reads false unless set.
         */
        public boolean collect;
        public Long ecmId; // 如果该值不为0则说明以及在ecm中心有记录
        public Integer phase;
        /**
         * display is a Boolean even though its note lists 0 and 1 values, and it is null when
         * unset.
         */
        public Boolean display; //客户展示类型: 0、普通客户1、分组显示客户
        public Integer sceneApplyRight; // 0、 无权限申请1、 有权限申请
        public int customerIsSceneSale; //1为场景销售  0为管理销售
        public int userIsSceneSale; //1为场景销售  0为管理销售

    }


}
