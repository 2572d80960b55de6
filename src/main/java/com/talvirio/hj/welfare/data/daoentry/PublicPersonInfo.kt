/*
 * Holds identity, phone and card-image fields for an applicant and an agent, plus a relation code,
 * and checks whether the applicant's own five fields are filled.
 */
package com.talvirio.hj.welfare.data.daoentry

import android.text.TextUtils

data class PublicPersonInfo (
    var applyfactorentrust: String = "",
    var applyfactoridcardbehind: String = "",
    var applyfactoridcardfront: String = "",
    var applyfactoridcart: String = "",
    var applyfactorphone: String = "",
    var applyfactorusername: String = "",
    var applyidcard: String = "",
    var applyidcardbehind: String = "",
    var applyidcardfront: String = "",
    var applyphone: String = "",
    var applyusername: String = "",
    var applyrelation: Int = 0
){
    fun isPeopleFinish() : Boolean{
        // Only the applicant's fields count here, so the agent fields and applyrelation are
        // ignored; a whitespace-only string has nonzero length and therefore passes as filled.
        if (TextUtils.isEmpty(applyidcard)||TextUtils.isEmpty(applyidcardbehind)||TextUtils.isEmpty(applyidcardfront)||TextUtils.isEmpty(applyphone)||TextUtils.isEmpty(applyusername)){
            return false
        } else {
            return true
        }
    }
}
