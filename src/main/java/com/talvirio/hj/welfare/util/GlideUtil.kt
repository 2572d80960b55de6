/*
 * Builds a Glide bitmap request for a URL whose image gets rounded corners on all four sides; the
 * caller still has to start the request, for example with into().
 */
package com.talvirio.hj.welfare.util

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.alvilia.library.utils.DensityUtil

class GlideUtil {

      companion object {
       @JvmStatic
       fun loadImage(context: Context, url: String, radius: Float): RequestBuilder<Bitmap>? {
           // The radius arrives in dp and is converted to pixels here.
           val transform = RoundedCornersTransform(context,
               DensityUtil.dip2px(radius, context))
           //设置四个角度都是圆角
           transform.setNeedCorner(true, true, true, true)
           val options = RequestOptions().transform(transform)
           return Glide.with(context).asBitmap().load(url).apply(options)
       }
   }
}
