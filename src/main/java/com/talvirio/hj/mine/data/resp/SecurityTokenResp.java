/*
 * Wraps a server reply holding a status code, a message, and an object with OSS endpoint, bucket
 * and credential strings.
 */
package com.talvirio.hj.mine.data.resp;

public class SecurityTokenResp {
    /**
     * There are no setters and nothing here assigns a field, so every getter returns 0 or null
     * unless something outside the class fills the fields.
     */
    private int info;
    private String msg;
    private ObjBean obj;

    public int getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Static nested class, so an instance needs no outer SecurityTokenResp. getObj returns null
     * until obj is filled.
     */
    public static class ObjBean {
        private String aliyunDomain;
        private String aliyunEndPoint;
        private String bucketName;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAliyunDomain() {
            return aliyunDomain;
        }

        public String getAliyunEndPoint() {
            return aliyunEndPoint;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
