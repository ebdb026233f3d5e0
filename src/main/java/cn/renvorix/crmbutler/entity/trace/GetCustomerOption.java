/*
 * Builds the customer filter menus. Some option lists (status, channel, industry, grade, scale,
 * sort) are never assigned in this class, while the fixed lists are rebuilt in code by the init
 * methods. Each public getter first runs its init methods, then combines parallel arrays of names,
 * ids, parameter names, child lists and single-choice flags into one group FilterOption per list.
 * getHighSeaOptionList and getEditCustomerList reuse getFormatOptionList and pick groups by index.
 * The getters share positionList and allOptions, so the getter that ran last decides what those
 * two fields hold.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose payload is a single CustomerOption. CustomerOption and the element
 * subclasses below are inner classes, so creating one needs an enclosing GetCustomerOption
 * instance.
 */
public class GetCustomerOption extends CommonResponse {
    public CustomerOption data;

    /**
     * Holds both the supplied option lists and the locally built ones. Its getters overwrite its
     * own fields, so successive calls on one instance are not independent.
     */
    public class CustomerOption {
        // 筛选项列表
        public List<FilterOption> ascriptionList;
        /**
         * sortList, scaleList, industryList, gradeList, statusList and channelList are never
         * assigned in this class; if one is still null when a getter runs, the matching group gets
         * null childOptions.
         */
        public List<FilterSort> sortList;
        public List<FilterOption> scaleList;
        private List<FilterOption> customScaleList;
        public List<FilterIndustry> industryList;
        public List<UserGrade> gradeList;
        public List<FilterStatus> statusList;
        public List<FilterChannel> channelList;
        private List<FilterOption> isOverdueList;
        public List<FilterOption> bizProbabilityList;
        private List<FilterOption> customerLineList;
        private List<FilterOption> positionList;
        private List<FilterOption> cutomerGradeSureList;
        private List<FilterOption> isStressCustomerList;
        public boolean updateMarketingChannel;
        private List<FilterOption> isFollowtList;


        /**
         * Fills the appointment filter with 0 全部客户 (all), 1 own, 2 others' and 3 not booked.
         * Creating a new list first keeps repeated calls from doubling the entries.
         */
        private void initFollowList() {
            isFollowtList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 0;
            allFilter.name = "全部客户";
            FilterOption followFilter1 = new FilterOption();
            followFilter1.id = 1;
            followFilter1.name = "本人预约";
            FilterOption followFilter2 = new FilterOption();
            followFilter2.id = 2;
            followFilter2.name = "他人预约";
            FilterOption followFilter3 = new FilterOption();
            followFilter3.id = 3;
            followFilter3.name = "未被预约";
            isFollowtList.add(allFilter);
            this.isFollowtList.add(followFilter1);
            this.isFollowtList.add(followFilter2);
            this.isFollowtList.add(followFilter3);
        }

        /**
         * Display order differs from id order: SA carries id 9 yet sits right after 全部, followed
         * by KA to KC as 1 to 3 and 未知 as 4, so entries must be matched by id, not by position.
         */
        private void initGradeSureList() {
            cutomerGradeSureList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 0;
            allFilter.name = "全部";

            FilterOption saFilter = new FilterOption();
            saFilter.id = 9;
            saFilter.name = "SA";

            FilterOption kaFilter = new FilterOption();
            kaFilter.id = 1;
            kaFilter.name = "KA";

            FilterOption kbFilter = new FilterOption();
            kbFilter.id = 2;
            kbFilter.name = "KB";

            FilterOption kcFilter = new FilterOption();
            kcFilter.id = 3;
            kcFilter.name = "KC";

            FilterOption unKFilter = new FilterOption();
            unKFilter.id = 4;
            unKFilter.name = "未知";

            cutomerGradeSureList.add(allFilter);
            cutomerGradeSureList.add(saFilter);
            cutomerGradeSureList.add(kaFilter);
            cutomerGradeSureList.add(kbFilter);
            cutomerGradeSureList.add(kcFilter);
            cutomerGradeSureList.add(unKFilter);
        }


        /**
         * Only two entries, 0 未逾期 (not overdue) and 1 已逾期 (overdue); despite the variable name
         * there is no "all" choice in this list.
         */
        private void initOverdueTypeList() {
            isOverdueList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 0;
            allFilter.name = "未逾期";
            FilterOption overdueFilter = new FilterOption();
            overdueFilter.id = 1;
            overdueFilter.name = "已逾期";
            isOverdueList.add(allFilter);
            isOverdueList.add(overdueFilter);
        }

        /**
         * Starts with a pre-checked 全部 at id 0, then builds five percentage steps from the loop
         * index.
         */
        private void initBizProbabilityList() {
            bizProbabilityList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 0;
            allFilter.name = "全部";
            allFilter.checked = true;
            bizProbabilityList.add(allFilter);
            for (int i = 1; i <= 5; i++) {
                FilterOption filterOption = new FilterOption();
                filterOption.id = i;
                // The label is (i - 1) * 20 followed by a percent sign, so ids 1 to 5 map to 0%,
                // 20%, 40%, 60% and 80%; for example i = 3 gives (3 - 1) * 20 = 40 and the name
                // "40%".
                filterOption.name = (i - 1) * 20 + "%";
                bizProbabilityList.add(filterOption);
            }
        }

        /**
         * Ids run 0 to 3 in display order: all, 公海 (public pool), own and others' customers.
         */
        private void initAscriptionList() {
            ascriptionList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 0;
            allFilter.name = "全部客户";

            FilterOption publicFilter = new FilterOption();
            publicFilter.id = 1;
            publicFilter.name = "公海客户";

            FilterOption firstFilter = new FilterOption();
            firstFilter.id = 2;
            firstFilter.name = "本人客户";

            FilterOption otherFilter = new FilterOption();
            otherFilter.id = 3;
            otherFilter.name = "他人客户";
            ascriptionList.add(allFilter);
            ascriptionList.add(publicFilter);
            ascriptionList.add(firstFilter);
            ascriptionList.add(otherFilter);
        }

        /**
         * The 全部 entry uses id 100 because 0 already names the first real stage, 初次见面; the five
         * stages then run from 0 to 4.
         */
        private void initCustomerLineList() {
            customerLineList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 100;
            allFilter.name = "全部";

            FilterOption firstFilter = new FilterOption();
            firstFilter.id = 0;
            firstFilter.name = "初次见面";

            FilterOption firstFilter2 = new FilterOption();
            firstFilter2.id = 1;
            firstFilter2.name = "破冰";

            FilterOption firstFilter3 = new FilterOption();
            firstFilter3.id = 2;
            firstFilter3.name = "首次服务";

            FilterOption firstFilter4 = new FilterOption();
            firstFilter4.id = 3;
            firstFilter4.name = "全面服务";

            FilterOption firstFilter5 = new FilterOption();
            firstFilter5.id = 4;
            firstFilter5.name = "朋友";

            customerLineList.add(allFilter);
            customerLineList.add(firstFilter);
            customerLineList.add(firstFilter2);
            customerLineList.add(firstFilter3);
            customerLineList.add(firstFilter4);
            customerLineList.add(firstFilter5);
        }

        /**
         * Full stage list used by getFaceFormatOptionList. 全部 is 100 so it cannot clash with 公海 at
         * 0, stages 1 to 6 follow, and 集团账号 carries id 8 here.
         */
        private void initPositonList() {
            positionList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 100;
            allFilter.name = "全部";

            FilterOption publicFilter = new FilterOption();
            publicFilter.id = 0;
            publicFilter.name = "公海";

            FilterOption firstFilter = new FilterOption();
            firstFilter.id = 1;
            firstFilter.name = "销售线索";

            FilterOption otherFilter = new FilterOption();
            otherFilter.id = 2;
            otherFilter.name = "确认商机";

            FilterOption publicFilter2 = new FilterOption();
            publicFilter2.id = 3;
            publicFilter2.name = "找到关键人";

            FilterOption firstFilter2 = new FilterOption();
            firstFilter2.id = 4;
            firstFilter2.name = "确认意向";

            FilterOption otherFilter2 = new FilterOption();
            otherFilter2.id = 5;
            otherFilter2.name = "注册授信";

            FilterOption publicFilter3 = new FilterOption();
            publicFilter3.id = 6;
            publicFilter3.name = "成单客户";

            FilterOption publicFilter4 = new FilterOption();
            publicFilter4.id = 8;
            publicFilter4.name = "集团账号";

            positionList.add(allFilter);
            positionList.add(publicFilter);
            positionList.add(firstFilter);
            positionList.add(otherFilter);
            positionList.add(publicFilter2);
            positionList.add(firstFilter2);
            positionList.add(otherFilter2);
            positionList.add(publicFilter3);
            positionList.add(publicFilter4);
        }

        /**
         * Variant used by getFormatOptionList. 公海 is added only when hasWideSea is true, and 集团账号
         * gets id 11 instead of the 8 used by the no-argument version, so the same label yields a
         * different id depending on which getter built the list.
         */
        private void initPositonList(boolean hasWideSea) {
            positionList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 100;
            allFilter.name = "全部";

            FilterOption publicFilter = new FilterOption();
            // When hasWideSea is false this object stays blank and is simply not added to the list
            // below.
            if (hasWideSea) {
                publicFilter.id = 0;
                publicFilter.name = "公海";
            }
            FilterOption firstFilter = new FilterOption();
            firstFilter.id = 1;
            firstFilter.name = "销售线索";

            FilterOption otherFilter = new FilterOption();
            otherFilter.id = 2;
            otherFilter.name = "确认商机";

            FilterOption publicFilter2 = new FilterOption();
            publicFilter2.id = 3;
            publicFilter2.name = "找到关键人";

            FilterOption firstFilter2 = new FilterOption();
            firstFilter2.id = 4;
            firstFilter2.name = "确认意向";

            FilterOption otherFilter2 = new FilterOption();
            otherFilter2.id = 5;
            otherFilter2.name = "注册授信";

            FilterOption publicFilter3 = new FilterOption();
            publicFilter3.id = 6;
            publicFilter3.name = "成单客户";

            FilterOption publicFilter4 = new FilterOption();
            publicFilter4.id = 11;
            publicFilter4.name = "集团账号";

            positionList.add(allFilter);
            if (hasWideSea) {
                positionList.add(publicFilter);
            }
            positionList.add(firstFilter);
            positionList.add(otherFilter);
            positionList.add(publicFilter2);
            positionList.add(firstFilter2);
            positionList.add(otherFilter2);
            positionList.add(publicFilter3);
            positionList.add(publicFilter4);
        }

        /**
         * Holds a single 规模区间 entry with showType 1 and no other choices; it becomes the 规模区间
         * group of the face menu.
         */
        private void initScaleList() {
            customScaleList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 0;
            allFilter.name = "规模区间";
            allFilter.showType = 1;
            customScaleList.add(allFilter);
        }

        /**
         * 全部 is 100 because 0 already means 否 (no) and 1 means 是 (yes); the display order is all,
         * yes, no.
         */
        private void initStressCustomerList() {
            isStressCustomerList = new ArrayList<>();
            FilterOption allFilter = new FilterOption();
            allFilter.id = 100;
            allFilter.name = "全部";

            FilterOption firstFilter = new FilterOption();
            firstFilter.id = 1;
            firstFilter.name = "是";

            FilterOption firstFilter2 = new FilterOption();
            firstFilter2.id = 0;
            firstFilter2.name = "否";
            isStressCustomerList.add(allFilter);
            isStressCustomerList.add(firstFilter);
            isStressCustomerList.add(firstFilter2);
        }

        /**
         * Raw array shared by both builder getters and replaced on each call; it holds references
         * to the field lists, not copies of them.
         */
        private List[] allOptions;

        /**
         * Rebuilds the fixed lists, then wraps nine lists into group entries whose id equals their
         * index, 0 to 8. The first five groups allow several choices and the last four allow one.
         */
        public List<FilterOption> getFormatOptionList() {
            initBizProbabilityList();
            initOverdueTypeList();
            // Passing false drops 公海 from the stage group and leaves positionList in that state
            // for any later reader.
            initPositonList(false);
            initGradeSureList();
            initStressCustomerList();


            // names, ids, allOptions, parameterNames and singles are parallel arrays: entry j of
            // each describes one group, so adding or moving a group means editing all five at the
            // same index.
            String[] names = new String[]{
                    "客户状态", "开发渠道", "所在行业", "客户等级", "是否逾期", "阶段筛选", "客户等级判定", "是否重点客户", "客户排序"
            };
            short[] ids = new short[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
            allOptions = new List[]{
                    statusList,
                    channelList,
                    industryList,
                    gradeList,
                    isOverdueList,
                    positionList,
                    cutomerGradeSureList,
                    isStressCustomerList,
                    sortList
            };
            String[] parameterNames = new String[]{
                    "statusList", "channelList",
                    "industryList", "gradeList", "isOverdueList",
                    "positionList", "cutomerGradeSureList", "isStressCustomerList", "sortList"
            };
            boolean[] singles = new boolean[]{
                    false, false, false, false, false, true, true, true, true
            };
            List<FilterOption> formatOptionList = new ArrayList<>();
            // The loop bound comes from allOptions, so a shorter companion array would throw
            // ArrayIndexOutOfBoundsException.
            for (int j = 0; j < allOptions.length; j++) {
                FilterOption newFilterOp = new FilterOption();
                newFilterOp.id = ids[j];
                newFilterOp.name = names[j];
                newFilterOp.parameterName = parameterNames[j];
                // childOptions is the field list itself, so changes to a child entry, such as its
                // checked flag, show in the field until the next init call replaces the list.
                newFilterOp.childOptions = allOptions[j];
                newFilterOp.singleChoose = singles[j];
                formatOptionList.add(newFilterOp);
            }
            return formatOptionList;
        }

        /**
         * Keeps groups 0, 1 and 2 of getFormatOptionList, which are status, channel and industry;
         * it still runs every init step of that method.
         */
        public List<FilterOption> getHighSeaOptionList() {
            List<FilterOption> formatOptionList = getFormatOptionList();
            List<FilterOption> highSeaOptionList = new ArrayList<>();
            highSeaOptionList.add(formatOptionList.get(0));
            highSeaOptionList.add(formatOptionList.get(1));
            highSeaOptionList.add(formatOptionList.get(2));
            return highSeaOptionList;
        }

        /**
         * Picks indexes 0, 1, 2 and 4, which are status, channel, industry and overdue, so
         * reordering the arrays in getFormatOptionList changes what this returns.
         */
        public List<FilterOption> getEditCustomerList() {
            List<FilterOption> formatOptionList = getFormatOptionList();
            List<FilterOption> editCustomerList = new ArrayList<>();
            editCustomerList.add(formatOptionList.get(0));
            editCustomerList.add(formatOptionList.get(1));
            editCustomerList.add(formatOptionList.get(2));
            editCustomerList.add(formatOptionList.get(4));
            return editCustomerList;
        }

        /**
         * Builds the five-group face menu with the no-argument initPositonList, so 公海 is included
         * and positionList is replaced for any later reader. Only the grade group allows several
         * choices.
         */
        public List<FilterOption> getFaceFormatOptionList() {
            initPositonList();
            initScaleList();
            initCustomerLineList();

            String[] names = new String[]{
                    "商业线筛选", "客户等级", "公司规模", "规模区间", "客户线筛选"
            };
            short[] ids = new short[]{0, 1, 2, 3, 4};
            allOptions = new List[]{
                    positionList,
                    gradeList,
                    scaleList,
                    customScaleList,
                    customerLineList,
            };
            String[] parameterNames = new String[]{
                    "positionList", "gradeList", "scaleList", "customScaleList", "customerLineList"
            };
            boolean[] singles = new boolean[]{
                    true, false, true, true, true
            };
            List<FilterOption> formatOptionList = new ArrayList<>();
            for (int j = 0; j < allOptions.length; j++) {
                FilterOption newFilterOp = new FilterOption();
                newFilterOp.id = ids[j];
                newFilterOp.name = names[j];
                newFilterOp.parameterName = parameterNames[j];
                newFilterOp.childOptions = allOptions[j];
                newFilterOp.singleChoose = singles[j];
                formatOptionList.add(newFilterOp);
            }
            return formatOptionList;
        }

    }


    /**
     * These empty subclasses only give FilterOption a distinct type for each list's elements; as
     * inner classes, they need an enclosing GetCustomerOption.
     */
    public class UserGrade extends FilterOption {
    }

    public class FilterIndustry extends FilterOption {
    }

    public class FilterChannel extends FilterOption {
    }


    public class FilterStatus extends FilterOption {
    }

    public class FilterLevel extends FilterOption {
    }

    public class FilterSort extends FilterOption {
    }

    public class FinanceType extends FilterOption {
    }

}
