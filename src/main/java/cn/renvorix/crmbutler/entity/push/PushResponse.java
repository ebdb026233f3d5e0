/*
 * Response type extending CommonResponse that adds no fields of its own.
 */
package cn.renvorix.crmbutler.entity.push;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class PushResponse extends CommonResponse{
}
