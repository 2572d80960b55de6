/*
 * A plain Dialog that shows a QR code for shareUrl and lets the user share a picture of it to
 * WeChat. The view is inflated and wired in the init block at construction; onCreate then sets it
 * as the content and widens the window to the screen width. Sharing renders a separate layout off
 * screen with a larger QR code and measures and lays it out by hand. It then converts that layout
 * to a bitmap and passes it to ShareUtil with the current user id. The context must be an
 * Activity, because onCreate casts it to one.
 */
package com.talvirio.hj.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.talvirio.hj.R
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.BitmapUtil
import com.talvirio.hj.utils.ShareUtil

/**
 * 功能: 邀请好友弹窗
 */
class ShareWithFriendsDialog(context: Context, shareUrl: String) :
    Dialog(context, R.style.MessageDialogStyle) {

  private val mContext = context
  /**
   * Inflated with no parent at construction, so init can look up its children before onCreate
   * attaches the view.
   */
  private val mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_with_friends, null)

  init {
    val ivQRcode=mDialogView.findViewById(R.id.iv_QR_code) as ImageView
    val drawable = ResUtils.getDrawable(context, R.drawable.icon_share_logo)
    val logoBitmap = BitmapUtil.drawableToBitmap(drawable)
    // Both QR codes encode the same shareUrl with the share logo bitmap. This one is 166 by 166
    // for the dialog; the shared one is 250 by 250.
    val qrBitmap = CodeUtils.createImage(shareUrl, 166, 166, logoBitmap)
    ivQRcode.setImageBitmap(qrBitmap)

    val tvShareFriend = mDialogView.findViewById(R.id.tv_share_friend) as TextView
    tvShareFriend.setOnClickListener {
      // If WeChat is absent, only a toast is shown and the dialog stays open.
      if (ShareDialog.isWeChatClientAvailable(mContext)) {
        val view = View.inflate(context, R.layout.share_picture_content, null) //转为View
        val llShareImage = view.findViewById(R.id.ll_share_image) as LinearLayout
        val ivShareQRcode = view.findViewById(R.id.iv_share_QRcode) as ImageView

        val drawable = ResUtils.getDrawable(context, R.drawable.icon_share_logo)
        val logoBitmap = BitmapUtil.drawableToBitmap(drawable)
        val qrBitmap = CodeUtils.createImage(shareUrl, 250, 250, logoBitmap)
        ivShareQRcode.setImageBitmap(qrBitmap)

        // 构建布局
        llShareImage.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // 获取布局实际的宽高
        llShareImage.layout(0, 0, llShareImage.measuredWidth, llShareImage.measuredHeight)

        //将view转为bitmap
        val bitmap = ConvertUtils.view2Bitmap(llShareImage)
        // The bitmap comes from a view that was never attached to a window. It must first be
        // measured with UNSPECIFIED specs and laid out at its measured size, as above; without
        // that it has zero size and nothing to draw. The dialog stays open after sharing.
        ShareUtil(context).getInstance(context).shareWechat(SHARE_MEDIA.WEIXIN, bitmap, 9,
            UserInfoUtils.userId())
      } else {
        ToastUtil.showToast(mContext, "未安装微信")
      }
    }
    val ivShareClose = mDialogView.findViewById(R.id.iv_share_close) as ImageView
    ivShareClose.setOnClickListener {
      dismiss()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val window = this.window
    window.setGravity(Gravity.CENTER)  //此处可以设置dialog显示的位置
    setContentView(mDialogView)
    // Throws ClassCastException if the dialog was built with a non-Activity context.
    val windowManager = (mContext as Activity).windowManager
    val display = windowManager.defaultDisplay  //为获取屏幕宽、高
    val layoutParams = window.attributes //获取对话框当前的参数值
    // Width is set to the full display width; height keeps the value already in the window
    // attributes.
    layoutParams.width = display.width//宽度设置为屏幕
    window.attributes = layoutParams
  }
}
