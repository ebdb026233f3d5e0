/*
 * Returns a paged list of customers for scene sales: data holds totalCount and list. Each entry
 * gives trace time, phase, address, floor, building, grid and sales owners for one customer.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class QueryCustomerSceneProfile extends CommonResponse {

    public CustomerSceneProfilePage data;

    public class CustomerSceneProfilePage {
        public Integer totalCount;
        public List<CustomerSceneProfile> list;

    }

    public class CustomerSceneProfile implements Serializable {
        /**
         * Two trace times exist: tracedTime is a primitive long that reads 0 when absent, and
         * trackTime is a string.
         */
        public long  tracedTime; //跟进时间
        public long customerId;  //客户ID
        public String customerName; //客户姓名
        public String customerLinePhaseName;  //阶段描述
        public Integer  phase; //阶段
        public String trackTime; //跟进时间
        public String contactsAddress; //地址
        public String renewalName;  //续单销售名称
        public String customerStatus;  //客户状态
        public String floor; //楼层
        public String newSignName;  //签单销售
        public String houseNumber; //门牌号
        public String employeeNumber; //员工数
        public String buildingName; //楼宇名称
        public String customerDimensions;  //客户维度
        public String gridName; //网格名称
        public String customerPosition; //具体定位
        /**
         * statusId is a primitive int, while customerStatus above is a string described as the
         * same status.
         */
        public int statusId; //客户状态  0、待签  1、签单、已续单
        public int cpId;
        public Integer targetSign;  //0、目标外  1、目标内
    }

}
