/*
 * Response type whose data field is a list of EnterpriseListEnty records, each holding an id,
 * name, address and phone, plus the ids and names of its province, city, contact and industry.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class EnterpriseSuccessEnty extends CommonResponse {

    public List<EnterpriseListEnty> data;

    public static class EnterpriseListEnty {

        public Long id;
        public String name;
        public String address;
        public String phone;
        public Long provinceId;
        public String provinceName;
        public Long cityId;
        public String cityName;
        public String contactName;
        public Long contactsId;
        public Long industryId;
        public String industryName;
    }
}
