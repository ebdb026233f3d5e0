/*
 * Two login modes, each tied to an int code read back through getCode.
 */
package cn.renvorix.crmbutler.login;

/**
 * 描述: 登录类型
 */

public enum LoginType {
    AUTO_LOGIN(0,"自动登录"),

    HAND_LOGIN(1,"手动登录");

    private int code;
    LoginType(int code,String name) {
        this.code = code;
    }
    public int getCode(){
        return code;
    }

}
