/*
 * Builds the customer filter menu as a two-level FilterOption tree: buildOptions fills three
 * option lists (range, status and rank) and wraps each in a parent option that carries a title, a
 * parameter name and that child list. The three init methods must run before allOptions is built,
 * because that array captures the list references at that moment. Calling buildOptions again
 * replaces every list with new objects. Each group starts with a 全部 entry, and each parent is
 * marked single choice.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;

import java.util.ArrayList;
import java.util.List;

public class CustomerFilterResponse extends CommonResponse {

    public List<FilterOption> customerRangeList;
    private List<FilterOption> customerStatusList;
    private List<FilterOption> customerRankList;

    private List[] allOptions;

    /**
     * Rank ids do not follow display order: the list reads 0, 9, 1, 2, 3, 4, so callers must match
     * on id, not on position.
     */
    private void initRankOptions() {
        customerRankList = new ArrayList<>();
        FilterOption filterOption0 = new FilterOption();
        filterOption0.id = 0L;
        filterOption0.name = "全部";
        FilterOption filterOption1 = new FilterOption();
        filterOption1.id = 9L;
        filterOption1.name = "SA";
        FilterOption filterOption2 = new FilterOption();
        filterOption2.id = 1L;
        filterOption2.name = "KA";
        FilterOption filterOption3 = new FilterOption();
        filterOption3.id = 2L;
        filterOption3.name = "KB";
        FilterOption filterOption4 = new FilterOption();
        filterOption4.id = 3L;
        filterOption4.name = "KC";
        FilterOption filterOption5 = new FilterOption();
        filterOption5.id = 4L;
        filterOption5.name = "未知";

        customerRankList.add(filterOption0);
        customerRankList.add(filterOption1);
        customerRankList.add(filterOption2);
        customerRankList.add(filterOption3);
        customerRankList.add(filterOption4);
        customerRankList.add(filterOption5);
    }

    /**
     * The 全部 entry here uses -1 because 0 is already taken by 公海, while the status and rank groups
     * use 0 for it.
     */
    private void initRangeOptions() {
        customerRangeList = new ArrayList<>();
        FilterOption filterOption0 = new FilterOption();
        filterOption0.id = -1L;
        filterOption0.name = "全部";
        FilterOption filterOption1 = new FilterOption();
        filterOption1.id = 0L;
        filterOption1.name = "公海";
        FilterOption filterOption2 = new FilterOption();
        filterOption2.id = 1L;
        filterOption2.name = "私海";

        customerRangeList.add(filterOption0);
        customerRangeList.add(filterOption1);
        customerRangeList.add(filterOption2);
    }

    private void initStatusOptions() {
        customerStatusList = new ArrayList<>();
        FilterOption filterOption0 = new FilterOption();
        filterOption0.id = 0L;
        filterOption0.name = "全部";
        FilterOption filterOption1 = new FilterOption();
        filterOption1.id = 1L;
        filterOption1.name = "未授信";
        FilterOption filterOption2 = new FilterOption();
        filterOption2.id = 2L;
        filterOption2.name = "已授信";
        FilterOption filterOption3 = new FilterOption();
        filterOption3.id = 3L;
        filterOption3.name = "已成单";
        FilterOption filterOption4 = new FilterOption();
        filterOption4.id = 4L;
        filterOption4.name = "全退租";
        customerStatusList.add(filterOption0);
        customerStatusList.add(filterOption1);
        customerStatusList.add(filterOption2);
        customerStatusList.add(filterOption3);
        customerStatusList.add(filterOption4);
    }

    public List<FilterOption> buildOptions() {
        initRangeOptions();
        initStatusOptions();
        initRankOptions();
        // These four arrays are parallel to allOptions by index, and each needs at least three
        // entries or the loop throws ArrayIndexOutOfBoundsException. For i = 1, the parent gets id
        // 1, name 客户状态, parameterName customerStatusList and the five status options.
        boolean[] singleChooses = new boolean[]{true, true, true};
        String[] strings = new String[]{"客户范围", "客户状态", "客户等级判定"};
        String[] parameterNames = new String[]{"customerRangeList", "customerStatusList", "customerRankList"};
        short[] ids = new short[]{0, 1, 2};
        allOptions = new List[]{customerRangeList, customerStatusList, customerRankList};
        List<FilterOption> list = new ArrayList<>();
        for (int i = 0; i < allOptions.length; i++) {
            FilterOption option = new FilterOption();
            option.id = ids[i];
            option.name = strings[i];
            option.parameterName = parameterNames[i];
            // This is the same list object as the matching field, so an edit made through the
            // parent option also changes that field.
            option.childOptions = allOptions[i];
            option.singleChoose = singleChooses[i];
            list.add(option);
        }
        return list;
    }

}
