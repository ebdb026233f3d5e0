package cn.renvorix.crmbutler.entity.newcontact;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 联系人表单的全部选项。作为 Intent 参数传递，所以可序列化。
 */
public class ContactAllParameters extends CommonResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CallRuleItem> contactTypeList;//联系人类型
        private List<CallRuleItem> contactInvalidTypeList;//无效类型
        private List<CallRuleItem> postList;//职务
        private List<CallRuleItem> rankList;//职级
        private List<CallRuleItem> decisionMakeList;//决策权
        private List<CallRuleItem> familyInformationList;//家庭成员关系
        private List<CallRuleItem> maritalStatusList;//婚姻状态
        private List<CallRuleItem> contactNatureList;//性格
        private List<CallRuleItem> contactHobbyList;//爱好
        private List<CallRuleItem> workTimeList;//工作年限

        public List<CallRuleItem> getContactTypeList() {
            return contactTypeList;
        }

        public List<CallRuleItem> getContactInvalidTypeList() {
            return contactInvalidTypeList;
        }

        public List<CallRuleItem> getPostList() {
            return postList;
        }

        public List<CallRuleItem> getRankList() {
            return rankList;
        }

        public List<CallRuleItem> getDecisionMakeList() {
            return decisionMakeList;
        }

        public List<CallRuleItem> getFamilyInformationList() {
            return familyInformationList;
        }

        public List<CallRuleItem> getMaritalStatusList() {
            return maritalStatusList;
        }

        public List<CallRuleItem> getContactNatureList() {
            return contactNatureList;
        }

        public List<CallRuleItem> getContactHobbyList() {
            return contactHobbyList;
        }

        public List<CallRuleItem> getWorkTimeList() {
            return workTimeList;
        }
    }
}
