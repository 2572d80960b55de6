/*
 * A horizontal row of star images that shows a rating and can take one. The constructor reads the
 * XML attributes first and then builds one ImageView per star into starList. nowSelectedCount is
 * the shared rating: taps and the selectedCount setter change it, and refreshStarShow marks the
 * first nowSelectedCount stars as selected. After each tap a registered OnStarClickListener is
 * told of the tap, but it is not given the new count.
 */
package com.talvirio.hj.dining.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.example.xlhratingbar.UnitUtil
import com.talvirio.hj.R

class DiningWeiboRatingBar : LinearLayout {

    private val starList = ArrayList<ImageView>()

    private var starCount = 5 //星星数
    private var nowSelectedCount: Int = 0 //当前选中数
    private var dividerWidth: Float = 0f
    private var starSelected: Int = 0
    private var starResId: Int = 0
    private var widthAndHeight: Float = 0f
    private var canEdit = true

    /**
     * initAttr must run before initView, because the star count, size, image and editability are
     * read while the stars are built. Changing them later does not affect the stars that already
     * exist.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initAttr(attributeSet)
        initView(context)
    }

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context,attributeSet,0)

    private fun initAttr(attributeSet: AttributeSet?) {
        if (attributeSet == null) {
            return
        }
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DiningWeiboRatingBar)
        starCount = obtainStyledAttributes.getInt(R.styleable.DiningWeiboRatingBar_dwrb_starNum, 5)
        starSelected = obtainStyledAttributes.getInt(R.styleable.DiningWeiboRatingBar_dwrb_selectedNumber, 0)
        starResId = obtainStyledAttributes.getResourceId(R.styleable.DiningWeiboRatingBar_dwrb_starImage, -1)
        widthAndHeight = obtainStyledAttributes.getDimension(R.styleable.DiningWeiboRatingBar_dwrb_starWidthHeight, UnitUtil.dp2Px(context, 0f))
        dividerWidth = obtainStyledAttributes.getDimension(R.styleable.DiningWeiboRatingBar_dwrb_dividerWidth, UnitUtil.dp2Px(context, 0f))

        // Here editing defaults to false, unlike the field's initial true, so a bar declared in
        // XML takes no taps unless this attribute is set.
        canEdit = obtainStyledAttributes.getBoolean(R.styleable.DiningWeiboRatingBar_dwrb_canEdit, false)

        obtainStyledAttributes.recycle()

        nowSelectedCount = starSelected
    }

    private fun initView(context: Context) {
        removeAllViews()

        for (index in 0 until starCount) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            if (widthAndHeight != 0f) {
                layoutParams.width = widthAndHeight.toInt()
                layoutParams.height = widthAndHeight.toInt()
            }

            layoutParams.gravity = Gravity.CENTER_VERTICAL
            // The first star gets only a right margin, the last only a left one, and middle stars
            // get both. With a 4px divider, neighbouring stars sit 8px apart and the outer edges
            // have no margin. A single star is both first and last, so it gets both margins.
            if (index == 0 || index == starCount - 1) {
                if (index == 0) {
                    layoutParams.rightMargin = dividerWidth.toInt()
                }

                if (index == starCount - 1) {
                    layoutParams.leftMargin = dividerWidth.toInt()
                }
            } else {
                layoutParams.leftMargin = dividerWidth.toInt()
                layoutParams.rightMargin = dividerWidth.toInt()
            }
            addView(imageView, layoutParams)
            starList.add(imageView)

            // An id of -1 means no image attribute was given, so the bundled selector is used.
            // starResId is overwritten on the first star, so the later stars reuse that id through
            // the else branch.
            if (starResId == -1) {
                starResId = R.drawable.dining_weibo_ratingbar_selector
                imageView.setImageResource(starResId)
            } else {
                imageView.setImageResource(starResId)
            }

            // With starSelected 3, the stars at indices 0 to 2 start out selected.
            if (index + 1 <= starSelected) {
                imageView.isSelected = true
            }

            if (canEdit) {
                imageView.setOnClickListener({
                    // Tapping the third star (index 2) sets the rating to 3, so a tap can never
                    // set it to 0.
                    nowSelectedCount = index + 1

                    refreshStarShow()

                    if (onStarClickListener != null) {
                        onStarClickListener!!.onClick()
                    }
                })
            }
        }
    }

    private fun refreshStarShow() {
        for (index in 0 until starCount) {
            if (index < nowSelectedCount) {
                starList[index].isSelected = true
            } else {
                starList[index].isSelected = false
            }
        }
    }

    var selectedCount: Int
        get() = nowSelectedCount
        set(count) {
        nowSelectedCount = count

        // Counts above starCount are clamped down to starCount. A negative count is kept as given
        // and selects no star.
        if (nowSelectedCount > starCount) {
            nowSelectedCount = starCount
        }

        refreshStarShow()
    }

    interface OnStarClickListener {
         fun onClick()
    }

    private var onStarClickListener: OnStarClickListener? = null

    fun setOnStarClickListener(onStarClickListener: OnStarClickListener) {
        this.onStarClickListener = onStarClickListener
    }

}
