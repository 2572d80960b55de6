/*
 * Wraps a response with a msg, an info code and an obj holding storage location and temporary
 * credential fields.
 */
package com.talvirio.hj.mine.data.resp

class SecurityTokenResp2() {
    /**
     * Null by default, so it needs a null check before any storage field is read.
     */
    var obj: ObjBean? = null
    var msg: String? = null
    var info = 0

    class ObjBean {
        var aliyunDomain: String? = null
        var aliyunPrefix: String? = null
        var aliyunEndPoint: String? = null
        var bucketName: String? = null
        var accessKeyId: String? = null
        var accessKeySecret: String? = null
        var securityToken: String? = null
    }
}
