/*
 * Drives a RecyclerView of person entries, each bound to one AuthUserInfo in a list shared with
 * the caller, plus a trailing row for adding another person. onBindViewHolder renders either that
 * add row or a full person card. A card has front and back ID-card image slots, a nested
 * three-column image grid, eight text fields and a collapsible header. Typed text is written
 * straight into the bound AuthUserInfo by text watchers. Photo capture, adding and removal are
 * passed to the host through the PeopleAdapterViewClickCallBack registered with
 * setOnAdaptetViewClick, and clicks that need it do nothing until one is set.
 */
package com.talvirio.hj.welfare.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvirio.hj.R
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.utils.FilterEmojiTextWatcher
import com.talvirio.hj.welfare.data.daoentry.AuthUserInfo
import com.talvirio.hj.welfare.dialog.WelfareInputErrorDialog
import com.talvirio.hj.welfare.util.GlideUtil

/**
 * The adapter never adds or removes entries itself; the host changes data in its callbacks and
 * then notifies the adapter so the rows are rebuilt.
 */
class WelfareStepThreePeopleAdapter(
    data: ArrayList<AuthUserInfo>,
    context: Context
) :
    RecyclerView.Adapter<WelfareStepThreePeopleAdapter.SetpThreePeopleViewHolder>() {

    /**
     * Holds the caller's list reference, not a copy, so the host sees every edit the text watchers
     * and image-delete buttons make to its elements.
     */
    var data: ArrayList<AuthUserInfo>? = data
    var context: Context? = context

    /**
     * Null until setOnAdaptetViewClick is called; every click path checks for null before
     * forwarding.
     */
    var callback: PeopleAdapterViewClickCallBack? = null

    /**
     * Tags passed as photoStatus to peopleTakePhone so the host knows which slot a captured photo
     * belongs to: the front image, the back image or the nested grid.
     */
    companion object {
        public val TAKEPHOTO_Front = "TAKE_Front"
        public val TAKEPHOTO_Back = "TAKE_Back"
        public val TAKEPHOTO_List = "TAKE_List"
    }

    /**
     * Both row kinds use the same layout; onBindViewHolder decides which one a row is by switching
     * parts of it between GONE and VISIBLE.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetpThreePeopleViewHolder {
        var view =
            LayoutInflater.from(context).inflate(R.layout.item_welfare_stepthree_people, parent, false)
        return SetpThreePeopleViewHolder(view)
    }

    /**
     * Shows the entries plus one add row, capped at three rows in total. For example, 0 entries
     * gives 1 row, 2 entries give 3 rows, and 3 or more entries give 3 rows with no add row. Any
     * entries past the third are not shown.
     */
    override fun getItemCount(): Int {
        if (data!!.isEmpty()) {
            return 1;
        }
        if (data!!.size < 3) {
            return data!!.size + 1

        } else {
            return 3
        }
    }

    /**
     * The position decides the row kind. An index inside the list binds that AuthUserInfo; the
     * index just past the end binds the add row. Listeners capture this position and the bound
     * info when the row is bound.
     */
    override fun onBindViewHolder(holder: SetpThreePeopleViewHolder, position: Int) {
        var title = holder.item_welfare_stepthree_people_title
        var add = holder.item_welfare_stepthree_people_add
        var bodyall = holder.item_welfare_stepthree_people_bodyall
        var titleall = holder.item_welfare_stepthree_people_titleall

        // The add row is the slot right after the last entry, and only while fewer than three
        // exist. For example, with 2 entries, positions 0 and 1 are people and position 2 is the
        // add row, labelled with the number 3.
        if (data != null && position == data!!.size && data!!.size < 3) {
            bodyall?.visibility = View.GONE
            add?.visibility = View.VISIBLE
            add?.text = "+添加认证人" + (position + 1)
            title?.visibility = View.GONE

            // In the add row, the header area acts as the add button. Person rows put their own
            // collapse listener on this same view.
            titleall?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Counts the entries whose dataIsComplete() returns true. The check below
                    // compares this count with the list size.
                    var completeCount = 0
                    if (data != null) {
                        for (item in data!!) {
                            if (item.dataIsComplete()) {
                                completeCount++
                            }
                        }
                    }

                    // Adding another person is allowed only when the list is empty or every
                    // existing entry reports dataIsComplete(). If even one entry is incomplete, the
                    // dialog is shown instead.
                    if (data!!.size == 0 || data != null && completeCount == data!!.size) {
                        // A local copy of the property lets the null check and the call use the
                        // same value.
                        var callback = callback
                        if (callback != null) {
                            callback!!.peopleAddCallBack()
                        }
                    } else {
                        // Uses the adapter's context, which must be non-null here because of the
                        // !! operator.
                        val dialog =
                            WelfareInputErrorDialog(this@WelfareStepThreePeopleAdapter.context!!)
                        dialog.setContent("无法添加认证人，请先\n完善原有认证人")
                        dialog.show()
                    }
                }
            })

        } else {
            // Person row: the body is shown expanded and the add label is hidden.
            bodyall?.visibility = View.VISIBLE
            add?.visibility = View.GONE
            // The title's selected state stands for "expanded". The header click handler below
            // reads it and flips it.
            title?.isSelected = true
            title?.visibility = View.VISIBLE
            title?.text = "认证人" + (position + 1)
            holder.item_welfare_stepthree_people_delete?.text = "删除认证人" + (position + 1)

            // Safe here, because person rows only occur at positions below data.size.
            val info = data?.get(position)
            if (info != null) {
                //身份证正面
                if (!TextUtils.isEmpty(info.authidcartfront)) {
                    // The delete badge for the front image is shown only when a front image path
                    // is stored.
                    holder.image_delete_zheng?.visibility = View.VISIBLE
                } else {
                    holder.image_delete_zheng?.visibility = View.GONE
                }
                // The cast needs the image's parent to be a RelativeLayout. The params are changed
                // in place, so both branches below set CENTER_IN_PARENT and ALIGN_PARENT_BOTTOM
                // explicitly to avoid keeping a rule from an earlier bind.
                var params =
                    holder.item_welfare_stepthree_people_card_front?.layoutParams as RelativeLayout.LayoutParams
                if (!TextUtils.isEmpty(info.authidcartfront)) {

                    // A loaded image sits at the bottom of its frame, while the empty placeholder
                    // is centred.
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                    // If loadImage returns null, the safe call skips into() and the view keeps
                    // whatever it showed before.
                    GlideUtil.loadImage(
                        context!!, info.authidcartfront, 7f
                    )?.into(holder.item_welfare_stepthree_people_card_front!!)

                    // Tapping a loaded image opens the gallery with a one-item list starting at
                    // index 0.
                    holder.item_welfare_stepthree_people_card_front?.setOnClickListener {
                        val list = ArrayList<String?>()
                        list.add(info.authidcartfront)
                        gotoGallery(list, 0)
                    }
                    // Delete clears the path to an empty string and shows the placeholder at once.
                    // notifyDataSetChanged then rebinds the rows, so this card switches to the
                    // empty branch with its listeners and layout rules.
                    holder.image_delete_zheng?.setOnClickListener {
                        info.authidcartfront = ""
                        holder.item_welfare_stepthree_people_card_front?.setImageResource(
                            R.mipmap.welfare_zheng
                        )
                        notifyDataSetChanged()
                    }

                } else {
                    // With no image, tapping the placeholder forwards to the surrounding frame,
                    // whose listener asks the host for a front photo.
                    holder.item_welfare_stepthree_people_card_front?.setOnClickListener {
                        holder.item_welfare_stepthree_people_card_frontall?.performClick()
                    }
                    Glide.with(context!!).load(R.mipmap.welfare_zheng)
                        .into(holder.item_welfare_stepthree_people_card_front!!);

                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }


                //身份证反面
                if (!TextUtils.isEmpty(info.authidcartbehind)) {
                    holder.image_delete_fan?.visibility = View.VISIBLE
                } else {
                    holder.image_delete_fan?.visibility = View.GONE
                }
                // The back image follows the same steps as the front, using authidcartbehind,
                // image_delete_fan, the back placeholder and the backall frame.
                var paramsfan =
                    holder.item_welfare_stepthree_people_card_back?.layoutParams as RelativeLayout.LayoutParams
                if (!TextUtils.isEmpty(info.authidcartbehind)) {
                    paramsfan.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    paramsfan.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                    GlideUtil.loadImage(
                        context!!, info.authidcartbehind, 7f
                    )?.into(holder.item_welfare_stepthree_people_card_back!!)

                    holder.item_welfare_stepthree_people_card_back?.setOnClickListener {
                        val list = ArrayList<String?>()
                        list.add(info.authidcartbehind)
                        gotoGallery(list, 0)
                    }
                    holder.image_delete_fan?.setOnClickListener {
                        info.authidcartbehind = ""
                        holder.item_welfare_stepthree_people_card_back?.setImageResource(R.mipmap.welfare_fan)
                        notifyDataSetChanged()
                    }

                } else {

                    holder.item_welfare_stepthree_people_card_back?.setOnClickListener {
                        holder.item_welfare_stepthree_people_card_backall?.performClick()
                    }
                    Glide.with(context!!).load(R.mipmap.welfare_fan)
                        .into(holder.item_welfare_stepthree_people_card_back!!);

                    paramsfan.addRule(RelativeLayout.CENTER_IN_PARENT);
                    paramsfan.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }

                //标题点击折叠
                titleall?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Collapses when currently expanded and expands otherwise, then flips the
                        // flag. For example, selected=true hides the body and leaves
                        // selected=false, so the next tap shows it again.
                        if (title!!.isSelected) {
                            bodyall?.visibility = View.GONE
                        } else {
                            bodyall?.visibility = View.VISIBLE
                        }
                        title!!.isSelected = !title!!.isSelected

                    }

                })

                //九宫格
                var rc = holder.item_welfare_stepthree_people_rc
                // Each bind builds a fresh grid adapter over this person's authUserPicList, so the
                // grid shows and edits that same list.
                rc?.layoutManager = GridLayoutManager(context, 3);
                var adapter =
                    WelfareStepThreePeopleImageAdapter(info.authUserPicList, context)
                adapter.setImageAdapterViewClickCallback(object :
                    WelfareStepThreePeopleImageAdapter.ImageAdapterClickCallBack {
                    override fun takePhotoCallBack() {
                        var callback = callback
                        if (callback != null) {
                            // Grid photo requests are reported with this row's position and the
                            // TAKEPHOTO_List tag.
                            callback!!.peopleTakePhone(position, TAKEPHOTO_List)
                        }
                    }
                })
                rc?.adapter = adapter


                //标签一 authusername
                var et01 = holder.item_welfare_stepthree_people_et_01
                // The watcher is attached before setText below runs. Restoring the stored value
                // therefore passes through it and writes the same value back. The super call keeps
                // the base watcher's own handling.
                et01?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        // Any non-empty text is stored as is; empty text is stored as an empty
                        // string.
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authusername = s.toString()
                        } else {
                            info.authusername = ""
                        }
                    }
                })
                // Restores the stored name; null or empty shows as an empty field.
                if (!TextUtils.isEmpty(info.authusername)) {
                    et01?.setText(info.authusername)
                } else {
                    et01?.setText("")
                }
                //标签二 authuserphone
                var et02 = holder.item_welfare_stepthree_people_et_02
                // Same write-back and restore pattern as the name field, targeting authuserphone.
                et02?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authuserphone = s.toString()
                        } else {
                            info.authuserphone = ""
                        }
                    }
                })
                if (!TextUtils.isEmpty(info.authuserphone)) {
                    et02?.setText(info.authuserphone)
                } else {
                    et02?.setText("")
                }
                //标签三 authidcart
                var et03 = holder.item_welfare_stepthree_people_et_03
                // Same pattern, targeting authidcart.
                et03?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authidcart = s.toString()
                        } else {
                            info.authidcart = ""
                        }
                    }
                })
                if (!TextUtils.isEmpty(info.authidcart)) {
                    et03?.setText(info.authidcart)
                } else {
                    et03?.setText("")
                }
                //标签四 authorgname
                var et04 = holder.item_welfare_stepthree_people_et_04
                // Same pattern, targeting authorgname.
                et04?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorgname = s.toString()
                        } else {
                            info.authorgname = ""
                        }
                    }
                })
                if (!TextUtils.isEmpty(info.authorgname)) {
                    et04?.setText(info.authorgname)
                } else {
                    et04?.setText("")
                }
                //标签五 authorgjob
                var et05 = holder.item_welfare_stepthree_people_et_05
                // Same pattern, targeting authorgjob.
                et05?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorgjob = s.toString()
                        } else {
                            info.authorgjob = ""
                        }
                    }
                })
                if (!TextUtils.isEmpty(info.authorgjob)) {
                    et05?.setText(info.authorgjob)
                } else {
                    et05?.setText("")
                }
                //标签六 authorgphone
                var et06 = holder.item_welfare_stepthree_people_et_06
                // Same pattern, targeting authorgphone.
                et06?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorgphone = s.toString()
                        } else {
                            info.authorgphone = ""
                        }
                    }
                })
                if (!TextUtils.isEmpty(info.authorgphone)) {
                    et06?.setText(info.authorgphone)
                } else {
                    et06?.setText("")
                }
                //标签七 authorgaddress
                var et07 = holder.item_welfare_stepthree_people_et_07
                // Same pattern, targeting authorgaddress.
                et07?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorgaddress = s.toString()
                        } else {
                            info.authorgaddress = ""
                        }
                    }
                })
                if (!TextUtils.isEmpty(info.authorgaddress)) {
                    et07?.setText(info.authorgaddress)
                } else {
                    et07?.setText("")
                }
                //标签八 authorgdeclare
                var et08 = holder.item_welfare_stepthree_people_et_08
                // Besides storing authorgdeclare, this watcher refreshes the character counter
                // shown next to the field.
                et08?.addTextChangedListener(object : FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorgdeclare = s.toString()
                            // The counter shows the current length over 200. For example, 35
                            // characters display as "35/200".
                            holder.item_welfare_stepthree_people_et_08_text?.text =
                                s.toString().length.toString() + "/200"
                        } else {
                            info.authorgdeclare = ""
                            holder.item_welfare_stepthree_people_et_08_text?.text =
                                "0/200"
                        }
                    }
                })
                // When setText below runs, the watcher above also updates the counter to match the
                // restored text.
                if (!TextUtils.isEmpty(info.authorgdeclare)) {
                    et08?.setText(info.authorgdeclare)
                } else {
                    et08?.setText("")
                }

                // Tapping the front frame asks the host to capture a front photo for this row's
                // position.
                holder.item_welfare_stepthree_people_card_frontall?.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(p0: View?) {
                        var callback = callback
                        if (callback != null) {
                            callback!!.peopleTakePhone(position, TAKEPHOTO_Front)
                        }

                    }
                })
                // Tapping the back frame asks the host to capture a back photo for this row's
                // position.
                holder.item_welfare_stepthree_people_card_backall?.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(p0: View?) {
                        var callback = callback
                        if (callback != null) {
                            callback!!.peopleTakePhone(position, TAKEPHOTO_Back)
                        }

                    }
                })
                // Delete only reports the position to the host through removeCallBack. Removing
                // the entry and refreshing the adapter are left to the callback.
                holder.item_welfare_stepthree_people_delete?.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(p0: View?) {
                        Log.e("当前角标", "---$position")
                        var callback = callback
                        if (callback != null) {
                            callback!!.removeCallBack(position)
                        }
                    }
                })

            }

        }
    }

    /**
     * The list is cast to ArrayList<String> for the gallery call, which needs a non-null context.
     */
    internal fun gotoGallery(data: ArrayList<String?>, pos: Int) {

        DiningImageGalleryActivity.goToPage(context!!, data as ArrayList<String>, pos)
    }

    /**
     * Registers the single listener, replacing any earlier one.
     */
    fun setOnAdaptetViewClick(callback: PeopleAdapterViewClickCallBack) {
        this.callback = callback
    }

    /**
     * Host-side handlers for the actions this adapter cannot complete by itself.
     */
    public interface PeopleAdapterViewClickCallBack {
        /**
         * Called from the add row, and only when the list is empty or every entry is complete.
         */
        fun peopleAddCallBack()
        /**
         * pos is the row's position; photoStatus is one of the TAKEPHOTO_ constants.
         */
        fun peopleTakePhone(pos: Int, photoStatus: String)
        /**
         * pos is the position of the row whose delete button was tapped.
         */
        fun removeCallBack(pos: Int)
    }

    /**
     * Looks up every child view once, when the holder is created. findViewById returns null for an
     * id missing from the layout, and the nullable fields let the safe calls skip such views.
     */
    class SetpThreePeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var item_welfare_stepthree_people_et_01: EditText? = null
        var item_welfare_stepthree_people_et_02: EditText? = null
        var item_welfare_stepthree_people_et_03: EditText? = null
        var item_welfare_stepthree_people_et_04: EditText? = null
        var item_welfare_stepthree_people_et_05: EditText? = null
        var item_welfare_stepthree_people_et_06: EditText? = null
        var item_welfare_stepthree_people_et_07: EditText? = null
        var item_welfare_stepthree_people_et_08: EditText? = null
        var item_welfare_stepthree_people_et_08_text: TextView? = null
        var item_welfare_stepthree_people_delete: TextView? = null
        var image_delete_zheng: View? = null

        var image_delete_fan: View? = null

        var item_welfare_stepthree_people_card_frontall: View? = null
        var item_welfare_stepthree_people_card_backall: View? = null
        var item_welfare_stepthree_people_card_front: ImageView? = null
        var item_welfare_stepthree_people_card_back: ImageView? = null
        var item_welfare_stepthree_people_rc: RecyclerView? = null
        var item_welfare_stepthree_people_bodyall: View? = null
        var item_welfare_stepthree_people_titleall: View? = null
        var item_welfare_stepthree_people_title: TextView? = null
        var item_welfare_stepthree_people_add: TextView? = null

        init {
            // Marks the holder as not recyclable, so RecyclerView does not place it in the pool
            // for reuse at another position.
            setIsRecyclable(false)
            item_welfare_stepthree_people_et_01 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_01)
            item_welfare_stepthree_people_et_02 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_02)
            item_welfare_stepthree_people_et_03 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_03)
            item_welfare_stepthree_people_et_04 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_04)
            item_welfare_stepthree_people_et_05 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_05)
            item_welfare_stepthree_people_et_06 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_06)
            item_welfare_stepthree_people_et_07 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_07)
            item_welfare_stepthree_people_et_08 =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_08)
            item_welfare_stepthree_people_et_08_text =
                itemView.findViewById(R.id.item_welfare_stepthree_people_et_08_text)
            item_welfare_stepthree_people_delete =
                itemView.findViewById(R.id.item_welfare_stepthree_people_delete)
            image_delete_zheng = itemView.findViewById(R.id.image_delete_zheng)
            image_delete_fan = itemView.findViewById(R.id.image_delete_fan)

            item_welfare_stepthree_people_card_frontall =
                itemView.findViewById(R.id.item_welfare_stepthree_people_card_frontall)
            item_welfare_stepthree_people_card_backall =
                itemView.findViewById(R.id.item_welfare_stepthree_people_card_backall)
            item_welfare_stepthree_people_card_front =
                itemView.findViewById(R.id.item_welfare_stepthree_people_card_front)
            item_welfare_stepthree_people_card_back =
                itemView.findViewById(R.id.item_welfare_stepthree_people_card_back)
            item_welfare_stepthree_people_rc =
                itemView.findViewById(R.id.item_welfare_stepthree_people_rc)
            item_welfare_stepthree_people_bodyall =
                itemView.findViewById(R.id.item_welfare_stepthree_people_bodyall)
            item_welfare_stepthree_people_titleall =
                itemView.findViewById(R.id.item_welfare_stepthree_people_titleall)
            item_welfare_stepthree_people_title =
                itemView.findViewById(R.id.item_welfare_stepthree_people_title)
            item_welfare_stepthree_people_add =
                itemView.findViewById(R.id.item_welfare_stepthree_people_add)
        }
    }
}
