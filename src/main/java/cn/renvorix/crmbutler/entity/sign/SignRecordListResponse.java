/*
 * Unpaged reply listing sign-in records with QuerySignRecordProfile's record type.
 */
package cn.renvorix.crmbutler.entity.sign;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class SignRecordListResponse extends CommonResponse {
    public List<QuerySignRecordProfile.SignRecordProfile> data;
}
