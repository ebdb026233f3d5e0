/*
 * Response type extending CommonResponse whose data lists DepartmentUser entries. Each entry
 * extends IndexableItem and adds a role id and name and a title id and name.
 */
package cn.renvorix.crmbutler.entity.permission;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.ui.view.quickIndexBar.IndexableItem;

import java.util.List;

public class QueryDepartmentUser extends CommonResponse {

    /**
     * Not initialized, so data stays null until it is assigned.
     */
    public List<DepartmentUser> data;

    @Override
    public String toString() {
        return "QueryDepartmentUser{" +
                "data=" + data +
                '}';
    }

    /**
     * A non-static inner class; the name printed by toString is inherited from IndexableItem,
     * since this class does not declare it.
     */
    public class DepartmentUser extends IndexableItem{

        public Long id;
        public Long roleId;
        public String roleName = "";
        public Long titleId;
        public String titleName = "";

        @Override
        public String toString() {
            return "DepartmentUser{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", roleId=" + roleId +
                    ", roleName='" + roleName + '\'' +
                    ", titleId=" + titleId +
                    ", titleName='" + titleName + '\'' +
                    '}';
        }
    }
}
