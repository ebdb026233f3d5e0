/*
 * Response type extending CommonResponse whose data is a MyUser profile record. It holds contact
 * fields, role, company and department names, right ids, href strings, trrt_-prefixed fields,
 * agent fields and dataScope.
 */
package cn.renvorix.crmbutler.entity.permission;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMyUser extends CommonResponse {

    /**
     * Created eagerly, so data is non-null before any value is assigned.
     */
    public MyUser data = new MyUser();

    /**
     * A non-static inner class, so each MyUser instance is tied to an enclosing GetMyUser and
     * cannot be built without one.
     */
    public class MyUser {
        /**
         * The String fields up to weixin start as empty strings; id, the trrt_ fields, cno,
         * agentType, agentNum and dataScope start as null.
         */
        public Long id;
        public String email = "";
        public String phone = "";
        public String name = "";
        public String title = "";
        public String avatar = "";
        public String roleName = "";
        public String companyName = "";
        public String departmentName = "";
        /**
         * Both lists start empty rather than null.
         */
        public List<Long> rightIdList = new ArrayList<>();
        public List<String> hrefStrList = new ArrayList<>();
        public String workPhone = "";
        public String qq = "";
        public String weixin = "";
        public String trrt_enterpriseId;
        public String trrt_token;
        public String trrt_departmentId;
        public String trrt_url;
        public String cno;
        public Integer agentType;
        public String agentNum;
        public Integer dataScope;

        /**
         * The output includes trrt_token in full but leaves out agentType, agentNum and dataScope.
         */
        @Override
        public String toString() {
            return "MyUser{" +
                    "id=" + id +
                    ", email='" + email + '\'' +
                    ", phone='" + phone + '\'' +
                    ", name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", roleName='" + roleName + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", rightIdList=" + rightIdList +
                    ", hrefStrList=" + hrefStrList +
                    ", workPhone='" + workPhone + '\'' +
                    ", qq='" + qq + '\'' +
                    ", weixin='" + weixin + '\'' +
                    ", trrt_enterpriseId='" + trrt_enterpriseId + '\'' +
                    ", trrt_token='" + trrt_token + '\'' +
                    ", trrt_departmentId='" + trrt_departmentId + '\'' +
                    ", trrt_url='" + trrt_url + '\'' +
                    ", cno='" + cno + '\'' +
                    '}';
        }
    }
}
