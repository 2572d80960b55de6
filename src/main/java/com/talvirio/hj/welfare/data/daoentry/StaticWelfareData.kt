/*
 * Process-wide mutable holder in a companion object: step payloads of a welfare form, a finish
 * flag and an id, all shared until reassigned.
 */
package com.talvirio.hj.welfare.data.daoentry

class StaticWelfareData {
    companion object{
        /**
         * 用于修改公益的数据传递
         */
        @JvmStatic
        var stepOne: PublicPersonInfo?=null
        /**
         * JvmStatic exposes each property to Java as static accessors.
         */
        @JvmStatic
        var stepTwo: PublicGoodDesc?=null
        @JvmStatic
        var stepThree_People: MutableList<AuthUserInfo>?=null
        @JvmStatic
        var stepThree_Organ: MutableList<AuthOrgInfo>?=null
        @JvmStatic
        var isFinishOtherActivity=false
        @JvmStatic
        var id=0//发布成功的公益id
    }
}
