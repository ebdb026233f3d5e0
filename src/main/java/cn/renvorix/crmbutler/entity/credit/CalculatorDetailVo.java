/*
 * Response for one lease price calculator record. ReturnCalculatorDetailVO holds the quote inputs:
 * product descriptors, costs, rates, target IRRs and residual values for years one to five, plus
 * validity, status and timestamps. Its outputs are a list of PriceRate rows and two Programme
 * objects, one for the low return rate and one for the normal return rate. All three nested types
 * are non-static inner classes, so each instance needs an enclosing CalculatorDetailVo.
 */
package cn.renvorix.crmbutler.entity.credit;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class CalculatorDetailVo extends CommonResponse {

    /**
     * Starts null until a record is assigned.
     */
    public ReturnCalculatorDetailVO data;

    /**
     * Descriptive fields come in pairs of an Integer code and a Txt display string, for brand, os,
     * quality, productType and serviceStandard. Costs, rates and residual values are primitive
     * doubles, and freeWarrantyYear and isSpecialInvoice are primitive ints, so an absent value
     * reads as 0 and cannot be told apart from a real zero. Codes, status flags, cdate and mdate
     * are boxed and stay null when unset.
     */
    public class ReturnCalculatorDetailVO implements Serializable {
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
         * 返回计算结果
         */
        public List<PriceRate> calculationResult;

        /**
         * 最低回报率
         */
        public Programme lowReturnRate;

        /**
         * 一般回报率
         */
        public Programme normalReturnRate;

        /**
         * 数据状态
         */
        public Integer dataStatus;
        /**
         * 是否有效
         */
        public Integer isValid;



        /**
         * Unlike the boxed isHistory just below, hasHistory is a primitive int and reads 0 when
         * unset; nothing in this class ties the two fields together.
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

    /**
     * One row of calculationResult: a label plus values for years one to five. Every value is a
     * String, so any arithmetic on them needs parsing first.
     */
    public class PriceRate {
        /**
         * 客户报价-融资
         */
        public String priceLineText;

        /**
         * 第一年融资
         */
        public String yy1year;

        /**
         * 第二年融资
         */
        public String yy2year;

        /**
         * 第三年融资
         */
        public String yy3year;

        /**
         * 第四年融资
         */
        public String yy4year;

        /**
         * 第五年融资
         */
        public String yy5year;

    }


    /**
     * Rent and profit figures for one return-rate level; the detail record holds two of them,
     * lowReturnRate and normalReturnRate. Fixed rent and fixed leasing profit cover one to five
     * years, while free rent covers two to five years only. All values are primitive doubles, so
     * unset figures read 0.0.
     */
    public class Programme {
        /**
         * 一年固定租金
         */
        public double rocFix1Year;

        /**
         * 一年固定租赁利润
         */
        public double rocFix1YearLeasing;

        /**
         * 两年固定租金
         */
        public double rocFix2Year;

        /**
         * 两年固定租赁利润
         */
        public double rocFix2YearLeasing;

        /**
         * 三年固定租金
         */
        public double rocFix3Year;

        /**
         * 三年固定租赁利润
         */
        public double rocFix3YearLeasing;

        /**
         * 四年固定租金
         */
        public double rocFix4Year;

        /**
         * 四年固定租赁利润
         */
        public double rocFix4YearLeasing;


        /**
         * 五年固定租金
         */
        public double rocFix5Year;

        /**
         * 五年固定租赁利润
         */
        public double rocFix5YearLeasing;

        /**
         * 两年+免费租金
         */
        public double rocFree2Year;

        /**
         * 三年+免费租金
         */
        public double rocFree3Year;

        /**
         * 四年+免费租金
         */
        public double rocFree4Year;

        /**
         * 五年+免费租金
         */
        public double rocFree5Year;
    }

}
