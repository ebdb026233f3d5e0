/*
 * Supplies a fixed list of four visit-preference options with ids 0 to 3, built on first use and
 * then cached, and finds an option's label by its id.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.support.annotation.Nullable;

import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;

import java.util.ArrayList;
import java.util.List;

public class VisitTypeRepository {

  private List<CallRuleItem> options;

  private CallRuleItem createOption(String description, int id) {
    CallRuleItem option = new CallRuleItem();
    option.setName(description);
    option.setId(id);
    return option;
  }

  @Nullable
  public String getDescriptionById(Integer id) {
    // A null id returns null at once. An id outside 0..3, such as 7, checks every option and also
    // returns null.
    if (id == null) {
      return null;
    }
    for (CallRuleItem option : getOptions()) {
      if (option.getId() == id.intValue()) {
        return option.getName();
      }
    }
    return null;
  }

  /**
   * Builds the list once and returns that same mutable list on every later call, so any change a
   * caller makes stays for later lookups.
   */
  public List<CallRuleItem> getOptions() {
    if (options == null) {
      options = new ArrayList<>();
      options.add(createOption("不清楚", 0));
      options.add(createOption("客户不希望拜访", 1));
      options.add(createOption("提前预约可拜访", 2));
      options.add(createOption("任意时间可拜访", 3));
    }
    return options;
  }
}
