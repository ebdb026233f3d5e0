/*
 * Turns an order filter response into display groups: getFormatOptionList wraps each of the five
 * lists in data into a FilterOption with a fixed id, label and request parameter name. On its
 * first call it also prepends an "all" entry to the order type list, and that group is marked
 * single-choice.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;

import java.util.ArrayList;
import java.util.List;

public class GetOrderOption extends CommonResponse {

  public OrderOption data;


  public static class OrderOption {
    public List<LeaseType> leaseTypeList;//租赁方式
    public List<PaidType> paidTypeList;//支付方式
    public List<OrderStatus> orderStatusList;
    public List<OrderType> orderTypeList;//订单类型
    public List<OrderSort> orderSortList;//订单排序

    /**
     * Rebuilt on each getFormatOptionList call. Its position fixes each group's id, 0 to 4.
     */
    private List[] allOptions;
    /**
     * Transient, so Java serialization skips it. It keeps the "all" entry from being inserted
     * twice when the method runs again.
     */
    private transient boolean orderTypeAllAdded;

    public List<FilterOption> getFormatOptionList() {
      String[] names = {"订单状态", "租赁方式", "支付方式", "订单类型", "订单排序"};
      String[] parameters = {"statusList", "leaseTypeList", "paidTypeList", "orderTypeList", "orderSortList"};
      short[] ids = {0, 1, 2, 3, 4};
      allOptions = new List[]{orderStatusList, leaseTypeList, paidTypeList, orderTypeList, orderSortList};
      List<FilterOption> options = new ArrayList<>();
      for (int i = 0; i < allOptions.length; i++) {
        FilterOption option = new FilterOption();
        option.id = ids[i];
        option.name = names[i];
        option.parameterName = parameters[i];
        option.childOptions = allOptions[i];
        // Index 3 is the order type group.
        if (i == 3) {
          if (!orderTypeAllAdded) {
            setOrderTypeAll();
            orderTypeAllAdded = true;
          }
          option.singleChoose = true;
        }
        options.add(option);
      }
      return options;
    }

    // 在订单类型列表首位插入"全部"选项，原首项移到末尾
    public void setOrderTypeAll() {
      // A null or empty list is left unchanged.
      if (orderTypeList != null && orderTypeList.size() > 0) {
        FilterOption option = new GetOrderOption.OrderType();
        option.id = 99L;
        option.name = "全部";
        option.checked = true;
        // For example, [A, B] becomes [A, B, A], then [All, B, A]. The raw cast lets the
        // FilterOption go into a List<OrderType>.
        orderTypeList.add(orderTypeList.get(0));
        ((List) orderTypeList).set(0, option);
      }
    }

  }

  public static class LeaseType extends FilterOption {
  }

  public static class PaidType extends FilterOption {
  }

  public static class OrderStatus extends FilterOption {
  }

  public static class OrderType extends FilterOption {
  }

  public static class OrderSort extends FilterOption {
  }
}
