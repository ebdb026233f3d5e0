/*
 * Paged list response of lease price calculator records. CalculatorVOMiddle carries the page
 * index, page size and total count together with the list of ReturnCalculatorVO rows. Each row has
 * the same input, status and timestamp fields as the detail record, but no computed outputs.
 */
package cn.renvorix.crmbutler.entity.credit;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class CalculatorVO extends CommonResponse {

    /**
     * Starts null until a page is assigned.
     */
    public CalculatorVOMiddle data;

    /**
     * Page fields are boxed Integers and may be null. As a non-static inner class, it needs an
     * enclosing CalculatorVO instance.
     */
    public class CalculatorVOMiddle{

        /**
         * 分页页码
         */
        public Integer pageIndex;
        /**
         * 分页大小
         */
        public Integer pageSize;
        /**
         * 总记录数
         */
        public Integer totalSize;

        /**
         * 计算器列表
         */
        public List<ReturnCalculatorVO> dataList;
    }

    /**
     * Leaves out calculationResult, lowReturnRate and normalReturnRate, which the detail record
     * has, so list rows carry no computed prices. Doubles and the two int flags read 0 when unset;
     * codes and timestamps stay null.
     */
    public class ReturnCalculatorVO implements Serializable {
        /**
         * 计算器id
         */
        public Integer id;

        /**
         * 报价单编号
         */
        public String sheetNo;

        /**
         * 序列号
         */
        public String serialNo;

        /**
         * 品牌
         */
        public Integer brand;

        /**
         * 品牌名称
         */
        public String brandTxt;

        /**
         * 产品型号
         */
        public String model;

        /**
         * 核心配置
         */
        public String coreConfig;

        /**
         * 外观配置
         */
        public String uncoreConfig;

        /**
         * 操作系统
         */
        public Integer os;

        /**
         * 操作系统名称
         */
        public String osTxt;

        /**
         * 成色
         */
        public Integer quality;

        /**
         * 成色名称
         */
        public String qualityTxt;

        /**
         * 产品类型
         */
        public Integer productType;

        /**
         * 产品类型名称
         */
        public String productTypeTxt;

        /**
         * 产品服务标准
         */
        public Integer serviceStandard;

        /**
         * 产品服务标准名称
         */
        public String serviceStandardTxt;

        /**
         * 创建人id
         */
        public Integer createrId;

        /**
         * 创建人名称
         */
        public String createrName;


        /**
         * 进货价
         */
        public double purchasePrice;

        /**
         * 月维护费
         */
        public double monthlyMaintainaceCost;

        /**
         * 回收费用
         */
        public double recoveryCost;
        /**
         * 利率
         */
        public double interestRate;
        /**
         * 物流成本
         */
        public double logisticCost;


        /**
         * 目标IRR(低)
         */
        public double goalRateLow;

        /**
         * 目标IRR(中)
         */
        public double goalRateNormal;

        /**
         * 一年残值
         */
        public double residualAfterYear1;

        /**
         * 两年残值
         */
        public double residualAfterYear2;

        /**
         * 三年残值
         */
        public double residualAfterYear3;

        /**
         * 四年残值
         */
        public double residualAfterYear4;

        /**
         * 五年残值
         */
        public double residualAfterYear5;

        /**
         * 有效日期(截止日期)
         */
        public String effectiveDateEnd;

        /**
         * 风险利率(低)
         */
        public double riskRateLow;
        /**
         * 风险利率(中)
         */
        public double riskRateNormal;

        /**
         * 商品保修期
         */
        public int freeWarrantyYear;

        /**
         * 是否需要增值税
         */
        public int isSpecialInvoice;



        /**
         * 数据状态
         */
        public Integer dataStatus;
        /**
         * 是否有效
         */
        public Integer isValid;



        /**
         * Primitive int that reads 0 when unset, unlike the nullable isHistory that follows; the
         * two fields are independent.
         */
        public int hasHistory;
        /**
         * 是否是历史
         */
        public Integer isHistory;

        /**
         * 报价有效期（天）
         */
        public Integer offerValidity;

        /**
         * 创建时间
         */
        public Long cdate;

        /**
         * 修改时间
         */
        public Long mdate;


    }
}
