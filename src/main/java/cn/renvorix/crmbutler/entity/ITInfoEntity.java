package cn.renvorix.crmbutler.entity;

public class ITInfoEntity extends CommonResponse {

    public ITInfoEntityBean data;

    /**
     * Non-static inner class. Each instance needs an enclosing ITInfoEntity, so it cannot be
     * created on its own with new.
     */
    public class ITInfoEntityBean {
        /**
         * afterSales : 仅电话支持
         * brand : 淘宝
         * actualPopulation : 300
         * deviceConfig : five
         * errorType : 空白页故障
         * accessMethod : 公网
         * lifeCycle : 1会员：对企业基本情况了解，制定方案；2需求：确定IT基础设备需求内容；3供给：提供所需要的产品，配合实施；4了解：与厂商配合，与企业高层沟通；5认知：让客户了解常见的产品问题及如何处理；6认同：主动提供价值，协助搭建转衍生服务；7拓展；8认可：基本将转介绍经纪人；9介绍：返佣；10黏度；　　　出单后自动提升到　　　　　　　　　　升级条件：数据使用超过1年，老会员未出现交叉销售；数据使用超过1年，周期较长维护不到位；增加服务：主动提供新设备的了解，提升维护频率；
         * useDepartment :
         * errorTime : 7
         * customerId : 10002400
         * id : 1
         */

        public Long id;
        public Long customerId;
        public Integer actualPopulation;//实际运维人数
        public String brand;
        public String deviceConfig;//设备使用配置
        public String errorType;    //错误类型
        /**
         * Primitive int, unlike the boxed numbers around it, so a missing value reads 0 instead of
         * null.
         */
        public int errorTime;   //故障频率
        public String accessMethod;
        public String lifeCycle;    //生命周期
        public String afterSales;//售后服务
        public String useDepartment;//使用部门

    }
}
