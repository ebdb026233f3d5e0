package cn.renvorix.crmbutler.entity.newcontact;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 联系人的家庭成员列表
 */
public class FamilyListEnty extends CommonResponse {

    private FamilyEnty data;

    public FamilyEnty getData() {
        return data;
    }

    public static class FamilyEnty {

        private List<FamilyMemberInfo> resultList;

        public List<FamilyMemberInfo> getResultList() {
            return resultList;
        }
    }
}
