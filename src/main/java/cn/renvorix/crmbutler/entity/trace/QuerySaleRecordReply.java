/*
 * Returns the replies to a follow-up record as a plain list. Each reply gives its department,
 * target, author, content and creation time.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

//跟进回复
public class QuerySaleRecordReply extends CommonResponse {
    public List<SaleRecordReply> data;

    public class SaleRecordReply {
        public Long id;
        public Long departmentId;
        /**
         * The name, content and time strings default to empty, while the ids start as null.
         */
        public String departmentName = "";
        public Long targetId;
        public String targetName = "";
        public Long userId;
        public String userName = "";
        public String content = "";
        public String createdTime = "";

        @Override
        public String toString() {
            // Prints every field of the reply and quotes the string ones.
            return "SaleRecordReply{" +
                    "id=" + id +
                    ", departmentId=" + departmentId +
                    ", departmentName='" + departmentName + '\'' +
                    ", targetId=" + targetId +
                    ", targetName='" + targetName + '\'' +
                    ", userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", content='" + content + '\'' +
                    ", createdTime='" + createdTime + '\'' +
                    '}';
        }
    }
}
