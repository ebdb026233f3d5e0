/*
 * Base holding the code and message that every response class here inherits; toString prints only
 * those two fields.
 */
package cn.renvorix.crmbutler.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class CommonResponse implements Serializable{
    public int code;
    public String message;


    @Override
    public String toString() {
        return "CommonResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
