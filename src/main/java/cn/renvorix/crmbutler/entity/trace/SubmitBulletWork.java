/*
 * Response whose data wraps a single workId string in a non-static inner class, so either level
 * may be null.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;

public class SubmitBulletWork extends CommonResponse {


    public SubmitBulletWorkId data;

    public  class SubmitBulletWorkId implements Serializable{

        public String workId ;

    }

}
