/*
 * Shows a centered dialog that plays a one-time gif with music alongside it. Loading begins in
 * init, before onCreate, and the gif listener callbacks then drive the rest: start begins the
 * music, and completion dismisses the dialog and stops the music.
 */
package com.talvirio.hj.auctionandseckill.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.utils.MedioPlayUtils
import com.talvirio.hj.glide.GlideUtil

class SpikeOpenScreenAnimationDialog(private val mContext: Context):Dialog(mContext, R.style.MessageDialogStyle), GlideUtil.GifListener {
    /**
     * Inflated with no parent so the view exists before onCreate, letting init hand its image view
     * to the gif loader.
     */
    private val mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_spike_open_screen_animation, null)

    init {
        // Passes this dialog as the listener, so gif start and completion route to the overrides
        // below.
        GlideUtil.loadOneTimeGif(mContext, R.drawable.spike_open_animation, mDialogView.findViewById(R.id.iv_spike_open_animation), 1, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { window ->
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.spike_open_dialog_animation)
        }
        setContentView(mDialogView)
    }

    override fun gifPlayComplete() {
        dismiss()

        MedioPlayUtils().stopPlayFromRawFile()
    }

    override fun gifPlayStart() {
        MedioPlayUtils().playFromRawFile(mContext, R.raw.open_screen_music)
    }
}
