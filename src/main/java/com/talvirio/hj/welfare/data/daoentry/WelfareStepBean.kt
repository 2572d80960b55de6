/*
 * Bundles the step payloads of one welfare entry into a data class; publicGoodId defaults to 0
 * when omitted.
 */
package com.talvirio.hj.welfare.data.daoentry

data class WelfareStepBean(
    val authOrgInfoList: MutableList<AuthOrgInfo>,
    val authUserInfoList: MutableList<AuthUserInfo>,
    val publicGoodDesc: PublicGoodDesc,
    val publicPersonInfo: PublicPersonInfo,
    val publicGoodId: Int=0
)
