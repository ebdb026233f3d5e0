/*
 * Holds the list of synergy project types and exposes them as plain FilterOption items.
 */
package cn.renvorix.crmbutler.entity.synergy;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;

import java.util.ArrayList;
import java.util.List;

public class QueryProjectType extends CommonResponse {
  public List<SynergyProjectType> data;

  public class SynergyProjectType extends FilterOption {
    public Boolean isLeaf;
    public Long parentId;
  }

  /**
   * Copies data into a new List<FilterOption>, since a List<SynergyProjectType> cannot be assigned
   * to that type directly; returns null, not an empty list, when data is null or empty.
   */
  public List<FilterOption> toProjectTypeList() {
    if (data != null && data.size() > 0) {
      List<FilterOption> projectTypes = new ArrayList<>();
      for (SynergyProjectType synergyProjectType : data) {
        projectTypes.add(synergyProjectType);
      }
      return projectTypes;
    } else {
      return null;
    }
  }
}
