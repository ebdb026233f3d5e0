/*
 * Response type that extends CommonResponse and wraps one WorkEnty holding a list of ResumeItem
 * results, read through getData.
 */
package cn.renvorix.crmbutler.entity.newcontact;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class WorkListEnty extends CommonResponse{

    private WorkEnty data;

    public WorkEnty getData() {
        return data;
    }

    public static class WorkEnty{

        private List<ResumeItem> resultList;
        /**
         * An int set independently of resultList, so it reads 0 when unset and need not equal
         * resultList.size().
         */
        private int totalCount;

        public List<ResumeItem> getResultList() {
            return resultList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setResultList(List<ResumeItem> resultList) {
            this.resultList = resultList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }


}
