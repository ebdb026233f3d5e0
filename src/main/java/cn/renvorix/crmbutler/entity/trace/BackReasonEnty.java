package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 退回公海原因，按 pid 逐级查询
 */
public class BackReasonEnty extends CommonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String dicValue;
        /**
         * 列表中的选中状态，只在本地使用
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getDicValue() {
            return dicValue;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
