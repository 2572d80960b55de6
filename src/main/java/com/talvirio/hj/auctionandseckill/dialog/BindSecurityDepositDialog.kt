/*
 * Shows a centered confirmation dialog that displays a deposit amount and, on confirm, submits a
 * bail request pairing the auction id with the logged-in user's id. The caller may register a
 * BindSecurityDeposit callback, which runs only after the request succeeds and the dialog has been
 * dismissed. A failed request is logged and leaves the dialog open.
 */
package com.talvirio.hj.auctionandseckill.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alvilia.library.http.DialogHttpResultObserver
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.data.req.BailReq
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * 提交保证金
 *
 */
class BindSecurityDepositDialog(context: Context, price: Double, id: Int) :
    Dialog(context, R.style.MessageDialogStyle) {
    private var bindSecurityDeposit: BindSecurityDeposit? = null
    private val mContext: Context? = context
    private val auctionId = id
    private val mDialogView: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_bind_security_deposit, null)

    init {
        val txtTitle = mDialogView.findViewById<TextView>(R.id.txt_title)
        // The price goes through BigDecimalUtils.showNoZeroStr before being placed into the title
        // format string.
        txtTitle.text = ResUtils.getString(
            context, R.string.str_security_deposit,
            BigDecimalUtils.showNoZeroStr(price)
        )
        val btnCancel = mDialogView.findViewById<TextView>(R.id.btn_cancel)
        btnCancel.setOnClickListener { dismiss() }
        val btnOk = mDialogView.findViewById<TextView>(R.id.btn_ok)
        btnOk.setOnClickListener { bindSecurityDeposit() }
    }

    fun setBindSecurityDeposit(bindSecurityDeposit: BindSecurityDeposit) {
        this.bindSecurityDeposit = bindSecurityDeposit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(mDialogView)
    }

    fun bindSecurityDeposit() {
        val integer = UserInfoUtils.userId()
        // When no user id is available, nothing is sent and the dialog stays open with no
        // feedback.
        if(integer!=null){
            val req = BailReq(auctionId,integer)
            HomeRepository.getInstance(mContext).bindSecurityDeposit(req).compose(RxUtil.applySchedulers())
                .subscribe(object : DialogHttpResultObserver<Any>() {
                    override fun onNext(result: Any) {
                        // Dismissal happens before the callback, so the listener runs with the
                        // dialog already closed; if no listener was set, success only closes the
                        // dialog.
                        dismiss()
                        bindSecurityDeposit?.getBindSecurityDeposit()
                    }

                    override fun onError(e: Throwable) {
                        // The base observer's error handling runs first, then the error is logged;
                        // the dialog is not dismissed.
                        super.onError(e)
                        LogUtil.e(e)
                    }

                })
        }
    }

    interface BindSecurityDeposit {
        fun getBindSecurityDeposit()
    }
}
