/*
 * The six strings of a WeChat Pay request: nonce_str, packageX, partnerid, prepayid, sign and
 * timestamp, each read through its own getter.
 */
package com.prinetra.university.bean.vip;

public class WechatPayBean implements java.io.Serializable {
    private String nonce_str;
    /**
     * Named packageX because package is a Java keyword and cannot name a field.
     */
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
