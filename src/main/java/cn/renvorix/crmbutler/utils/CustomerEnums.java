/*
 * Gathers the app's shared server addresses, storage directories and code tables. The address
 * fields are mutable statics. The directory paths are built once, when this class is first loaded,
 * from the external storage root at that moment. Each nested enum pairs a code the server uses
 * with the text the screens show, and several getters per enum return the same field under
 * different names. No enum maps a code back to a constant, so finding one means scanning values().
 * Codes mean something only within their own enum: 2 is OUTPUT in CallType but CONTACTS in
 * TargetType.
 */
package cn.renvorix.crmbutler.utils;

import android.os.Environment;

/**
 * 业务枚举与全局路径、服务器地址。
 * Codes are the values the server sends and expects; labels are the texts the screens show.
 */
public class CustomerEnums {

    /**
     * 服务器地址，NetController 给以 "/" 开头的相对路径拼接。BaseApplication 启动时从
     * new_server_url 载入；不含 https 时 NetController 换成正式环境地址。
     */
    public static String baseUrl = "https://crm.example";
    /**
     * 服务器地址，BaseActivity.sendRequestWithBaseUrl 拼接，登录页切换环境时改写。
     */
    public static String serverUrl = "https://crm.example";
    /** 正式环境地址，用于获取服务器时间 */
    public static final String BASE_URL = "https://crm.example";

    /** 外部存储上的应用根目录 */
    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/renvorix";
    /** 图片压缩缓存等存储目录 */
    public static String storageDir = BASE_DIR;
    /** 通话录音缓存目录 */
    public static String cacheDir = BASE_DIR + "/recordCache";
    /** 现场签到拍摄的视频目录 */
    public static final String VIDEO_DIR = BASE_DIR + "/video";
    /** 视频断点续传记录目录 */
    public static final String UPLOAD_RECORD_DIR = BASE_DIR + "/ossRecord/video";
    /** 文件断点续传记录目录 */
    public static final String OSS_LOCAL_PATH = BASE_DIR + "/ossRecord/file";

    /** 通话类型，与系统通话记录一致 */
    public enum CallType {
        /**
         * Code 1 is for calls received and 2 for calls placed. getValue() returns a primitive
         * short, which widens to int, so it compares with == against an int call type.
         */
        INCOME((short) 1), // 呼入
        OUTPUT((short) 2); // 呼出

        private final short value;

        CallType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /** 商机情况，99 需填写说明 */
    public enum ClaimLevel {
        BUSINESS_CONDITION_1(1, "有新增设备需求"),
        BUSINESS_CONDITION_2(2, "有换机需求"),
        BUSINESS_CONDITION_3(3, "设备租期将到期"),
        /**
         * 99 stands apart from 1 to 3, so code and ordinal differ here:
         * BUSINESS_CONDITION_99.ordinal() is 3 while getCode() is 99. The server value is
         * getCode().
         */
        BUSINESS_CONDITION_99(99, "其他");

        private final int code;
        private final String label;

        ClaimLevel(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * getCode() and getValue() both return code, and getLabel(), getDesc() and getName() all
         * return label, so each name in a pair or trio gives the same result.
         */
        public int getCode() {
            return code;
        }

        public int getValue() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return label;
        }

        /**
         * Returns the label, for example "其他" for BUSINESS_CONDITION_99. The built-in final name()
         * still returns the identifier "BUSINESS_CONDITION_99".
         */
        public String getName() {
            return label;
        }
    }

    /** 维护方式（沟通方式） */
    public enum CommunicationKey {
        /**
         * Codes 1 to 4 follow declaration order, so here code equals ordinal() + 1; for
         * SERVICETHREE the ordinal is 2 and the code is 3.
         */
        SERVICEONE((short) 1, "电话"),
        SERVICETWO((short) 2, "微信"),
        SERVICETHREE((short) 3, "上门拜访"),
        SERVICEFOUR((short) 4, "陪访");

        /**
         * This is a boxed Short. Every constant passes a value, so getCode() does not return null
         * here. All codes fall inside the -128..127 range that Short.valueOf caches, but equals()
         * is the comparison that does not depend on that cache.
         */
        private final Short code;
        private final String label;

        CommunicationKey(Short code, String label) {
            this.code = code;
            this.label = label;
        }

        public Short getCode() {
            return code;
        }

        public Short getValue() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return label;
        }
    }

    /** 设备配置要求的分组，配置选项以它为 pid */
    public enum ConfigOptionKey {
        /**
         * These codes are the pid that the matching configuration options carry, so 1 picks the
         * CPU options and 4 the graphics-card options.
         */
        SERVICEONE((short) 1, "CPU配置"),
        SERVICETWO((short) 2, "内存配置"),
        SERVICETHREE((short) 3, "硬盘配置"),
        SERVICEFOUR((short) 4, "显卡配置");

        private final Short code;
        private final String label;

        ConfigOptionKey(Short code, String label) {
            this.code = code;
            this.label = label;
        }

        public Short getCode() {
            return code;
        }

        /**
         * getKey(), getCode() and getValue() all return the same code.
         */
        public Short getKey() {
            return code;
        }

        public Short getValue() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return label;
        }
    }

    /** 坐标类型 */
    public enum CoordinateType {
        /**
         * This is the only coordinate type declared; its code is 2, and no constant exists for 1.
         */
        AUTONAVI((short) 2); // 高德坐标

        private final short value;

        CoordinateType(short value) {
            this.value = value;
        }

        public short getCode() {
            return value;
        }

        public short getValue() {
            return value;
        }
    }

    /** 征信状况 */
    public enum CreditStatusType {
        /**
         * Codes are strings, so a value from the server must match with equals(): "1" matches
         * GOOD, but the number 1 would not.
         */
        GOOD("1", "良好"),
        NORMAL("2", "一般"),
        BAD("3", "较差");

        private final String value;
        private final String desc;

        CreditStatusType(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** 客户等级；A 为最低值，小于它的选项（如"不限"）不作筛选 */
    public enum CustomerLevel {
        /**
         * Codes rise from A (1) to C (3). A choice carrying 0 falls below A and is left out of the
         * filter, while 2 selects B.
         */
        A((short) 1, "A类客户"),
        B((short) 2, "B类客户"),
        C((short) 3, "C类客户");

        private final short value;
        private final String label;

        CustomerLevel(short value, String label) {
            this.value = value;
            this.label = label;
        }

        public short getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * 客户阶段，按推进顺序递增：公海、销售线索、发现商机、找到关键人、确认意向、注册授信、成单。
     * 3 到 5 阶段的销售记录必须关联联系人。
     */
    public enum CustomerStage {
        /**
         * Codes equal the ordinals 0 to 6, so stage order can be compared by code: KEY_PERSON (3)
         * comes after SALESLEAD (1). The 3-to-5 range in the type comment covers KEY_PERSON,
         * INTENTION and CREDIT.
         */
        HIGH_SEA(0, "公海"),
        SALESLEAD(1, "销售线索"),
        BUSINESS_OPPORTUNITY(2, "发现商机"),
        KEY_PERSON(3, "找到关键人"),
        INTENTION(4, "确认意向"),
        CREDIT(5, "注册授信"),
        /**
         * ORDERD has the highest code, 6, and no stage follows it.
         */
        ORDERD(6, "成单");

        private final int code;
        private final String label;

        CustomerStage(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns the same value as getValue(); the label comes from getLabel(), getDesc() or
         * getName() alike.
         */
        public int getCode() {
            return code;
        }

        public int getValue() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return label;
        }

        public String getName() {
            return label;
        }
    }

    /** 维护选项字典的分类，既是选择页的类型，也是选项树中分组的 dicKey */
    public enum DicKey {
        /**
         * Codes run from 1 to 22 without gaps in declaration order, so SERVICEEIGHT is 8 and
         * SERVICETWENTYTWO is 22.
         */
        SERVICEONE((short) 1, "客户问题"),
        SERVICETWO((short) 2, "非我司问题"),
        SERVICETHREE((short) 3, "日常拜访"),
        SERVICEFOUR((short) 4, "赠送原因"),
        SERVICEFIVE((short) 5, "礼品类型"),
        SERVICESIX((short) 6, "请客原因"),
        SERVICESEVEN((short) 7, "竞对信息"),
        SERVICEEIGHT((short) 8, "竞争对手"),
        SERVICENINE((short) 9, "专属活动类型"),
        SERVICETEN((short) 10, "活动配合类型"),
        SERVICEELEVEN((short) 11, "推荐原因"),
        SERVICETWEL((short) 12, "退租原因"),
        SERVICETHRETEN((short) 13, "租金范围"),
        SERVICEDOURTEEN((short) 14, "租赁时长"),
        SERVICEFIVETEEN((short) 15, "品牌要求"),
        SERVICESIXTEEN((short) 16, "使用岗位"),
        SERVICESEVENTEEN((short) 17, "新客户拜访方式"),
        SERVICEEIGHTEEN((short) 18, "配置要求"),
        SERVICENINEEEN((short) 19, "老客户拜访方式"),
        SERVICETWENTY((short) 20, "好评类型"),
        SERVICETWENTYONE((short) 21, "设备用途"),
        SERVICETWENTYTWO((short) 22, "满意度");

        /**
         * This is a boxed code; getKey(), getCode() and getValue() return it unchanged.
         */
        private final Short code;
        private final String desc;

        DicKey(Short code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public Short getCode() {
            return code;
        }

        public Short getKey() {
            return code;
        }

        public Short getValue() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** 签到类型：上午上班，其余下班 */
    public enum DutyType {
        /**
         * Codes start at 1, so a short left at its default of 0 matches neither duty type.
         */
        ON_DUTY((short) 1), // 上班
        OFF_DUTY((short) 2); // 下班

        private final short value;

        DutyType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /** 协助单执行状态；ALL 不作筛选 */
    public enum ExecuteStatus {
        /**
         * Code 0 is the no-filter choice; OPENED (1) and CLOSED (2) are the states a record can
         * actually carry.
         */
        ALL((short) 0, "全部"),
        OPENED((short) 1, "处理中"),
        CLOSED((short) 2, "已关闭");

        /**
         * This is a boxed Short, unlike HandleStatus, which uses a primitive short for the same
         * 0/1/2 pattern. It is unboxed implicitly when compared with a short.
         */
        private final Short value;
        private final String label;

        ExecuteStatus(Short value, String label) {
            this.value = value;
            this.label = label;
        }

        public Short getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return label;
        }
    }

    /** 融资类型 */
    public enum FinancingType {
        /**
         * String codes "1" to "6" follow funding order, with NONE first and LISTED last.
         */
        NONE("1", "未融资"),
        ANGEL("2", "天使轮"),
        ROUND_A("3", "A轮"),
        ROUND_B("4", "B轮"),
        ROUND_C("5", "C轮及以后"),
        LISTED("6", "已上市");

        private final String value;
        private final String desc;

        FinancingType(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * 升级跟进记录类型：0 微信/QQ，1 介绍服务，2 见面，3 引荐，4 IT环境，5 初次下单或续租，6 客户反馈
     */
    public enum FollowType {
        /**
         * Codes start at 0, so here code equals ordinal(). Codes 7 to 9 go beyond the list in the
         * type comment.
         */
        WXINFO((short) 0, "微信/QQ信息"),
        SERVICE((short) 1, "介绍服务"),
        SEA((short) 2, "面谈信息"),
        SERVICEFOUR((short) 3, "推荐朋友"),
        ITPROBLEM((short) 4, "解决IT问题"),
        PRODUCT((short) 5, "产品订单"),
        FEEDBACK((short) 6, "客户反馈内容"),
        PERSONALFRIEND((short) 7, "私人友谊"),
        USECONTENT((short) 8, "客户使用的内容"),
        WECHAT((short) 9, "添加微信");

        private final Short code;
        /**
         * The field called name is private to this enum and does not hide Enum.name(), which is
         * final and still returns the identifier, such as WXINFO.
         */
        private final String name;

        FollowType(Short code, String name) {
            this.code = code;
            this.name = name;
        }

        public Short getCode() {
            return code;
        }

        public Short getValue() {
            return code;
        }

        /**
         * Returns the display text, for example "面谈信息" for SEA, not the identifier.
         */
        public String getName() {
            return name;
        }

        public String getDesc() {
            return name;
        }
    }

    /** 性别 */
    public enum GenderType {
        /**
         * Codes are 1 and 2; any other code, 0 included, has no matching constant.
         */
        MALE(1, "男"),
        FEMALE(2, "女");

        private final int code;
        private final String label;

        GenderType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        /**
         * getCode(), getId() and getValue() all return code, and getLabel(), getName() and
         * getDesc() all return label.
         */
        public int getId() {
            return code;
        }

        public int getValue() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return label;
        }

        public String getDesc() {
            return label;
        }
    }

    /** 协助单处理状态 */
    public enum HandleStatus {
        /**
         * Follows the same 0/1/2 pattern as ExecuteStatus: 0 is the no-filter choice, 1 is waiting
         * on the current user, and 2 is already handled by them.
         */
        ALL((short) 0, "全部"),
        PENDING((short) 1, "待我处理"),
        HANDLED((short) 2, "我已处理");

        private final short value;
        private final String label;

        HandleStatus(short value, String label) {
            this.value = value;
            this.label = label;
        }

        public short getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    /** 公海类型，经 Intent 的 "CHighSeaType" 传给公海页 */
    public enum HighSeaType {
        /**
         * This enum carries only a label and no code. Because an enum is Serializable, it can
         * travel as an Intent extra and come back as the same constant, so it can be compared with
         * ==.
         */
        NORMAL("公海"),
        DIRECT_SELL("直销公海");

        private final String label;

        HighSeaType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /** 组织结构节点类型 */
    public enum Kind {
        /**
         * Codes start at 1, so a short left at its default of 0 matches neither a department nor a
         * user.
         */
        DEPARTMENT((short) 1), // 部门
        USER((short) 2); // 员工

        private final short value;

        Kind(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /** 租赁方式 */
    public enum LeaseTypeCode {
        /**
         * Codes are strings, so "1" is matched with equals(). getName() returns the Chinese label,
         * not the identifier.
         */
        SHORT_TERM("1", "短租"),
        LONG_TERM("2", "长租");

        private final String code;
        private final String name;

        LeaseTypeCode(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /** 维护子类型（服务、反馈下的具体项），维护记录的 maintenanceTypeSub 由它的编码组成 */
    public enum MaintainSubType {
        /**
         * Codes 1 to 16 are contiguous, then jump to 20–22 and 24–25, and 17–19 and 23 have no
         * constant. So code cannot be derived from ordinal: SERVICETEENTY has ordinal 16 but code
         * 20.
         */
        SERVICEONE((short) 1, "回租"),
        SERVICETWO((short) 2, "客户问题"),
        SERVICETHREE((short) 3, "非我司问题"),
        SERVICEFOUR((short) 4, "日常拜访"),
        SERVICEFIVE((short) 5, "送礼"),
        SERVICESIX((short) 6, "请客吃饭"),
        SERVICESEVEN((short) 7, "客户账户逾期催收"),
        SERVICEEIGHT((short) 8, "其他维护"),
        SERVICENINE((short) 9, "老客户访问"),
        SERVICETEN((short) 10, "新客户访问"),
        SERVICEELEVEN((short) 11, "竞品信息"),
        SERVICETWEL((short) 12, "客户专属活动"),
        SERVICETHRETEN((short) 13, "活动配合"),
        SERVICEDOURTEEN((short) 14, "相关转介绍"),
        SERVICEFIVETEEN((short) 15, "相关招聘"),
        SERVICESIXTEEN((short) 16, "其他反馈"),
        SERVICETEENTY((short) 20, "客户评价"),
        SERVICETEENTYONE((short) 21, "参加公司活动"),
        SERVICETEENTYSECOND((short) 22, "营销推广活动"),
        SERVICETEENTYFOUR((short) 24, "引荐"),
        SERVICETEENTYFIVE((short) 25, "微信互动");

        private final Short code;
        private final String title;

        MaintainSubType(Short code, String title) {
            this.code = code;
            this.title = title;
        }

        public Short getCode() {
            return code;
        }

        public Short getValue() {
            return code;
        }

        public String getDesc() {
            return title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** 维护大类：服务、反馈、业务（新增设备需求）、回租（退租预测） */
    public enum MaintainType {
        /**
         * These codes overlap those of MaintainSubType and DicKey, so a bare 2 means feedback only
         * when it is read as a MaintainType.
         */
        SERVICEONE((short) 1), // 服务
        SERVICETWO((short) 2), // 反馈
        SERVICETHREE((short) 3), // 业务
        SERVICEFOUR((short) 4); // 回租

        private final Short code;

        MaintainType(Short code) {
            this.code = code;
        }

        public Short getCode() {
            return code;
        }

        public Short getValue() {
            return code;
        }
    }

    /** 消息类型，消息页按类型统计未读数 */
    public enum MessageType {
        /**
         * Message codes differ from TargetType codes for the same subject: CUSTOMER is 2 here but
         * 1 in TargetType, and RETURN_ORDER is 9 here but 7 there.
         */
        ORDER((short) 1, "订单提醒"),
        CUSTOMER((short) 2, "客户提醒"),
        CONTACTS((short) 3, "联系人提醒"),
        MENTIONED((short) 4, "@我的"),
        REPLIED((short) 5, "回复我的"),
        IMPROVEAPPLY((short) 6, "资质审核提醒"),
        CREDITAPPLY((short) 7, "信用申请审核提醒"),
        SALE_RECORD((short) 8, "跟进提醒"),
        RETURN_ORDER((short) 9, "退货提醒"),
        SYNERGY_ORDER((short) 10, "协同单提醒"),
        DELAY_EFFECT((short) 11, "授信延期生效提醒");

        private final Short code;
        private final String title;

        MessageType(Short code, String title) {
            this.code = code;
            this.title = title;
        }

        public Short getCode() {
            return code;
        }

        public Short getValue() {
            return code;
        }

        public String getTitle() {
            return title;
        }
    }

    /** 订单状态 */
    public enum OrderStatus {
        /**
         * String codes "1" to "6" follow the order's lifecycle from review to completion, with
         * cancellation last.
         */
        AUDITING("1", "待审核"),
        WAIT_DELIVERY("2", "待发货"),
        DELIVERED("3", "已发货"),
        LEASING("4", "租赁中"),
        FINISHED("5", "已完成"),
        CANCELED("6", "已取消");

        private final String code;
        private final String name;

        OrderStatus(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /** 支付方式 */
    public enum PaidTypeCode {
        /**
         * String codes "1" to "4" rise with the billing period, from monthly to yearly.
         */
        MONTHLY("1", "月付"),
        QUARTERLY("2", "季付"),
        HALF_YEARLY("3", "半年付"),
        YEARLY("4", "年付");

        private final String code;
        private final String name;

        PaidTypeCode(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /** 客户付款方式；先票后款的客户有对账日、开票日和结算日 */
    public enum PaymentWay {
        /**
         * This is a boxed Short; a stored way other than 1 or 2 matches no constant.
         */
        TICKET_FIRST((short) 1), // 先票后款
        TICKET_MALL((short) 2); // 商城付款

        private final Short value;

        PaymentWay(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }

    /** 退租原因 */
    public enum ReturnReason {
        /**
         * Codes run from 1 to 5, then 99 for other. As in ClaimLevel, getId() and ordinal() differ
         * for OTHER: 99 against 5.
         */
        DEVICE_FAULT(1, "设备故障"),
        PRICE(2, "价格原因"),
        STAFF_REDUCED(3, "人员减少"),
        COMPANY_CLOSED(4, "公司搬迁或关闭"),
        BOUGHT_DEVICE(5, "自购设备"),
        OTHER(99, "其他");

        private final int id;
        private final String name;

        ReturnReason(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 业务与回租选项的月份级别：一级为本月，二级为下月，三级为下下月。编码与维护子类型不重叠。
     */
    public enum ServiceLevel {
        /**
         * Code minus 100 gives the level: 102 is level two, which the type comment ties to next
         * month.
         */
        SERVICEONE((short) 101), // 一级服务
        SERVICETWO((short) 102), // 二级服务
        SERVICETHREE((short) 103); // 三级服务

        private final Short code;

        ServiceLevel(Short code) {
            this.code = code;
        }

        public Short getCode() {
            return code;
        }

        public Short getValue() {
            return code;
        }
    }

    /** 消息阅读状态 */
    public enum StatusType {
        /**
         * Unread is 0, so a short left at its default value counts as unread.
         */
        UNREADED((short) 0), // 未读
        READED((short) 1); // 已读

        private final short value;

        StatusType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /** 消息关联对象的类型 */
    public enum TargetType {
        /**
         * Codes 1 to 8 follow declaration order, so code equals ordinal() + 1. MessageType numbers
         * the same subjects differently.
         */
        CUSTOMER((short) 1), // 客户
        CONTACTS((short) 2), // 联系人
        SALE_RECORD((short) 3), // 销售记录
        SALE_ORDER((short) 4), // 销售订单
        IMPROVE_APPLY((short) 5), // 提额申请
        CREDIT_APPLY((short) 6), // 授信申请
        RETURN_ORDER((short) 7), // 退货单
        SYNERGY_ORDER((short) 8); // 协同单

        private final short value;

        TargetType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /** 协助单时间筛选的时间类型 */
    public enum TimeRange {
        /**
         * Codes 1 to 3 choose which date a time-range filter applies to: creation, expected
         * solution or actual solution.
         */
        CREATE_TIME((short) 1, "创建时间"),
        EXPECT_SOLUTION_TIME((short) 2, "期望解决时间"),
        SOLUTION_TIME((short) 3, "解决时间");

        private final short value;
        private final String label;

        TimeRange(short value, String label) {
            this.value = value;
            this.label = label;
        }

        public short getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    /** 公海时间筛选的时间类型，编码自 CREATED_TIME 起按声明顺序连续 */
    public enum TimeType {
        /**
         * With codes running on from 1, code equals ordinal() + 1; for TRACED_TIME that is 1 + 1 =
         * 2.
         */
        CREATED_TIME((short) 1, "入公海时间"),
        TRACED_TIME((short) 2, "最近跟进时间");

        private final short value;
        private final String label;

        TimeType(short value, String label) {
            this.value = value;
            this.label = label;
        }

        public short getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    /** 阶段升级的目标阶段，编码同 CustomerStage */
    public enum UpgradeTarget {
        /**
         * Targets run from 2 to 4 only. No target constant exists for HIGH_SEA (0), SALESLEAD (1),
         * CREDIT (5) or ORDERD (6).
         */
        UPGRADE_TO_BUSINESS_OPPORTUNITY(2), // 升级到发现商机
        UPGRADE_TO_KEY_PERSON(3), // 升级到找到关键人
        UPGRADE_TO_INTENTION(4); // 升级到确认意向

        private final int code;

        UpgradeTarget(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** 阶段升级方式：当前阶段到目标阶段 */
    public enum UpgradeType {
        /**
         * Each code names a from-to pair over stages 1 to 4. For example, type 5 moves
         * BUSINESS_OPPORTUNITY (2) to INTENTION (4), the same target as UPGRADE_TO_INTENTION.
         */
        UPGRADE_TYPE_ONE(1), // 销售线索升级到发现商机
        UPGRADE_TYPE_TWO(2), // 销售线索升级到找到关键人
        UPGRADE_TYPE_THREE(3), // 销售线索升级到确认意向
        UPGRADE_TYPE_FOUR(4), // 发现商机升级到找到关键人
        UPGRADE_TYPE_FIVE(5), // 发现商机升级到确认意向
        UPGRADE_TYPE_SIX(6); // 找到关键人升级到确认意向

        private final int code;

        UpgradeType(int code) {
            this.code = code;
        }

        /**
         * getCode() and getValue() both return code.
         */
        public int getCode() {
            return code;
        }

        public int getValue() {
            return code;
        }
    }

    /** 通话录音上传状态；新通话记录为 0 */
    public enum UploadState {
        /**
         * NO is 0, the Java default for a short, so a record whose state was never set counts as
         * not uploaded.
         */
        NO((short) 0, "未上传"),
        YES((short) 1, "已上传");

        private final short value;
        private final String label;

        UploadState(short value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * getCode() and getValue() return the same value; getLabel() gives the text.
         */
        public short getCode() {
            return value;
        }

        public short getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
