/*
 * Holds the server response of option lists for follow-up records, reached through data, then
 * resultMap, then one getter per category. Every category is a list of key/value options of the
 * same shape, and only read access is offered.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 跟进记录各类选项：反馈类型、反馈渠道、私交类型、推荐人关系、IT问题解决方式
 */
public class CustomerLineTypesEntity extends CommonResponse {

    /**
     * The payload of the response; the CommonResponse superclass carries the rest.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultMapBean resultMap;

        public ResultMapBean getResultMap() {
            return resultMap;
        }

        /**
         * One list per option category, each read separately; no setters exist, so the lists only
         * change when this object is filled from the response.
         */
        public static class ResultMapBean {
            private List<FeedbackTypeBean> feedbackType;
            private List<FeedbackMethodTypeBean> feedbackMethodType;
            private List<PersonalFriendshipTypeBean> personalFriendshipType;
            private List<RecommendPeopleRelationTypeBean> recommendPeopleRelationType;
            private List<SolveTypeBean> solveType;

            public List<FeedbackTypeBean> getFeedbackType() {
                return feedbackType;
            }

            public List<FeedbackMethodTypeBean> getFeedbackMethodType() {
                return feedbackMethodType;
            }

            public List<PersonalFriendshipTypeBean> getPersonalFriendshipType() {
                return personalFriendshipType;
            }

            public List<RecommendPeopleRelationTypeBean> getRecommendPeopleRelationType() {
                return recommendPeopleRelationType;
            }

            public List<SolveTypeBean> getSolveType() {
                return solveType;
            }

            /**
             * 一个选项：key 为编码，value 为名称。下面各类选项形状相同。
             */
            public static class OptionBean {
                /**
                 * A boxed Integer rather than int, so a code can be null and must be checked
                 * before unboxing.
                 */
                private Integer key;
                private String value;

                public Integer getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * The five subclasses add no members and differ only in type; any of them can be
             * passed where an OptionBean is expected, so one routine can read every category.
             */
            public static class FeedbackTypeBean extends OptionBean {
            }

            public static class FeedbackMethodTypeBean extends OptionBean {
            }

            public static class PersonalFriendshipTypeBean extends OptionBean {
            }

            public static class RecommendPeopleRelationTypeBean extends OptionBean {
            }

            public static class SolveTypeBean extends OptionBean {
            }
        }
    }
}
