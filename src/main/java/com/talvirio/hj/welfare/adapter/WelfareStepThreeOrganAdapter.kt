/*
 * Shows a form list in which each row edits one AuthOrgInfo entry, capped at three rows, with an
 * extra "add" row while fewer than three entries exist. getItemCount decides how many rows there
 * are. onBindViewHolder either turns a row into the add button or wires its title toggle, photo
 * grid, delete button and five text inputs straight to the entry's fields. The host learns of add
 * and photo requests through AdapterViewClickCallBack, which must be set with
 * setOnAdaptetViewClick. The adapter keeps a reference to the list it was given: deletes change
 * that list, and inputs change its entries in place.
 */
package com.talvirio.hj.welfare.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.talvirio.hj.R
import com.talvirio.hj.utils.FilterEmojiTextWatcher
import com.talvirio.hj.welfare.data.daoentry.AuthOrgInfo
import com.talvirio.hj.welfare.dialog.WelfareInputErrorDialog

/**
 * The constructor list is stored by reference, not copied, so the caller's list and this adapter's
 * rows stay the same objects.
 */
class WelfareStepThreeOrganAdapter(data: MutableList<AuthOrgInfo>, context: Context) :
    RecyclerView.Adapter<WelfareStepThreeOrganAdapter.Companion.StepThreeViewHolder>() {

    var data: MutableList<AuthOrgInfo>? = null
    var context: Context? = null
    /**
     * While this is null, add and photo requests are skipped without effect, because both are
     * invoked through a safe call.
     */
    var callback: AdapterViewClickCallBack? = null

    init {
        this.data = data
        this.context = context
    }

    public fun setOnAdaptetViewClick(callback: AdapterViewClickCallBack) {
        this.callback = callback
    }

    /**
     * Every row, the add row included, inflates the same layout; onBindViewHolder picks the role
     * by toggling visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.StepThreeViewHolder {
        return WelfareStepThreeOrganAdapter.Companion.StepThreeViewHolder(
            LayoutInflater.from(this.context).inflate(
                R.layout.item_welfare_stepthree_organ, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // Adds one trailing add row until three entries exist. Empty gives 1, one entry gives 2,
        // two give 3, and three or more give 3 with no add row. Entries past the third get no row.
        return if (this.data!!.isEmpty()) {
            1
        } else {
            if (this.data!!.size < 3) {
                this.data!!.size + 1
            } else {
                3
            }
        }
    }

    override fun onBindViewHolder(holder: Companion.StepThreeViewHolder, position: Int) {
        val item_welfare_stepthree_organ_title = holder.item_welfare_stepthree_organ_title
        val item_welfare_stepthree_organ_add = holder.item_welfare_stepthree_organ_add
        val item_welfare_stepthree_organ_bodyall = holder.item_welfare_stepthree_organ_bodyall
        val item_welfare_stepthree_organ_titleall = holder.item_welfare_stepthree_organ_titleall
        // The add row is the slot just past the last entry. With 2 entries, position 2 becomes the
        // add row, labelled with position + 1, that is 3.
        if (this.data != null && position == this.data!!.size && this.data!!.size < 3) {
            item_welfare_stepthree_organ_bodyall?.visibility = View.GONE
            item_welfare_stepthree_organ_add?.visibility = View.VISIBLE
            item_welfare_stepthree_organ_add?.text = "+添加认证机构${position + 1}"
            item_welfare_stepthree_organ_title?.visibility = View.GONE
            item_welfare_stepthree_organ_titleall?.setOnClickListener(View.OnClickListener {
                // Counts how many entries report themselves complete, so the check below can
                // compare that count with the list size.
                var completeCount = 0
                this.data?.forEach { info: AuthOrgInfo ->
                    if (info.dataIsComplete()) {
                        completeCount++
                    }
                }
                // Adding is allowed when the list is empty or when every entry returns true from
                // dataIsComplete(). Otherwise the error dialog is shown instead of the callback.
                if (this.data!!.size == 0 || this.data != null && completeCount == this.data!!.size) {
                    callback?.addCallBack()
                } else {
                    // Shown in place of the callback when at least one entry is incomplete;
                    // nothing is added to the list here.
                    WelfareInputErrorDialog(this.context!!).apply {
                        setContent("无法添加新机构，请先\n完善原有机构")
                        show()
                    }
                }
            })
        } else {
            // Every position below data.size is an entry row, and info is the entry that this row
            // reads from and writes into.
            val info = this.data?.get(position)
            item_welfare_stepthree_organ_bodyall?.visibility = View.VISIBLE
            item_welfare_stepthree_organ_add?.visibility = View.GONE
            item_welfare_stepthree_organ_title?.visibility = View.VISIBLE
            // The title's selected state stands for "body expanded". Each bind starts expanded, to
            // match the body being set VISIBLE just above.
            item_welfare_stepthree_organ_title?.isSelected = true
            item_welfare_stepthree_organ_title?.setText("认证人机构${position + 1}")
            holder.item_welfare_stepthree_organ_delete?.setText("删除认证机构${position + 1}")
            // Tapping the title collapses the body if selected and expands it if not, then flips
            // the flag so the next tap does the opposite.
            item_welfare_stepthree_organ_titleall?.setOnClickListener(View.OnClickListener {
                if (item_welfare_stepthree_organ_title!!.isSelected) {
                    item_welfare_stepthree_organ_bodyall?.visibility = View.GONE
                } else {
                    item_welfare_stepthree_organ_bodyall?.visibility = View.VISIBLE
                }
                item_welfare_stepthree_organ_title!!.isSelected =
                    !item_welfare_stepthree_organ_title!!.isSelected
            })
            val item_welfare_stepthree_organ_input_01 = holder.item_welfare_stepthree_organ_input_01
            val item_welfare_stepthree_organ_input_02 = holder.item_welfare_stepthree_organ_input_02
            val item_welfare_stepthree_organ_input_03 = holder.item_welfare_stepthree_organ_input_03
            val item_welfare_stepthree_organ_input_04 = holder.item_welfare_stepthree_organ_input_04
            val item_welfare_stepthree_organ_input_05 = holder.item_welfare_stepthree_organ_input_05
            val item_welfare_stepthree_organ_input_05_count =
                holder.item_welfare_stepthree_organ_input_05_count
            val item_welfare_stepthree_organ_pic_rc = holder.item_welfare_stepthree_organ_pic_rc
            if (item_welfare_stepthree_organ_pic_rc != null) {
                // Photos of this entry are shown three per row.
                item_welfare_stepthree_organ_pic_rc.layoutManager =
                        GridLayoutManager(this.context, 3)
            }

            // A new image adapter is built on each bind from the entry's authOrgPicList.
            val adapter = WelfareStepThreeOrganImageAdapter(info!!.authOrgPicList, this.context)
            adapter.setImageAdapterViewClickCallback(object:
                WelfareStepThreeOrganImageAdapter.ImageAdapterClickCallBack {
                // Forwards the photo request with this row's position, so the host knows which
                // entry the picture belongs to.
                override fun takePhotoCallBack() {
                    callback?.takePhone(position)
                }
            })
            item_welfare_stepthree_organ_pic_rc?.adapter = adapter
            // Removes the entry at the position captured at bind time. The full refresh then
            // rebinds every row, so titles renumber and the add row can come back once fewer than
            // three remain.
            holder.item_welfare_stepthree_organ_delete?.setOnClickListener {
                this.data?.removeAt(position)
                notifyDataSetChanged()
            }

            if (item_welfare_stepthree_organ_input_01 != null) {
                // The watcher is attached before the field is filled below. The setText that
                // follows therefore also runs onTextChanged, which writes the same value back into
                // info.
                item_welfare_stepthree_organ_input_01.addTextChangedListener(object :
                    FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Keeps the base watcher's handling before the text is copied into the
                        // entry.
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            // Every edit is written into the shared AuthOrgInfo at once, so the
                            // list always holds the latest input with no separate save step;
                            // cleared text is stored as an empty string.
                            info.authorgname = s.toString()
                        } else {
                            info.authorgname = ""
                        }
                    }
                })
            }
            // Refills the field from the entry, so an entry that is rebound, for example after a
            // delete, shows what was typed before.
            if (!TextUtils.isEmpty(info.authorgname)) {
                item_welfare_stepthree_organ_input_01?.setText(info.authorgname)
            } else {
                item_welfare_stepthree_organ_input_01?.setText("")
            }

            if (item_welfare_stepthree_organ_input_02 != null) {
                item_welfare_stepthree_organ_input_02.addTextChangedListener(object :
                    FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorgusername = s.toString()
                        } else {
                            info.authorgusername = ""
                        }
                    }
                })
            }
            if (!TextUtils.isEmpty(info.authorgusername)) {
                item_welfare_stepthree_organ_input_02?.setText(info.authorgusername)
            } else {
                item_welfare_stepthree_organ_input_02?.setText("")
            }

            if (item_welfare_stepthree_organ_input_03 != null) {
                item_welfare_stepthree_organ_input_03.addTextChangedListener(object :
                    FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorguserphone = s.toString()
                        } else {
                            info.authorguserphone = ""
                        }
                    }
                })
            }
            if (!TextUtils.isEmpty(info.authorguserphone)) {
                item_welfare_stepthree_organ_input_03?.setText(info.authorguserphone)
            } else {
                item_welfare_stepthree_organ_input_03?.setText("")
            }

            if (item_welfare_stepthree_organ_input_04 != null) {
                item_welfare_stepthree_organ_input_04.addTextChangedListener(object :
                    FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorguseraddress = s.toString()
                        } else {
                            info.authorguseraddress = ""
                        }
                    }
                })
            }
            if (!TextUtils.isEmpty(info.authorguseraddress)) {
                item_welfare_stepthree_organ_input_04?.setText(info.authorguseraddress)
            } else {
                item_welfare_stepthree_organ_input_04?.setText("")
            }
            if (item_welfare_stepthree_organ_input_05 != null) {
                item_welfare_stepthree_organ_input_05.addTextChangedListener(object :
                    FilterEmojiTextWatcher(context) {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        if (!TextUtils.isEmpty(s.toString())) {
                            info.authorgdeclare = s.toString()
                            // The counter shows the stored length against 200, for example
                            // "12/200" after 12 characters.
                            item_welfare_stepthree_organ_input_05_count?.setText(
                                info.authorgdeclare.length.toString() + "/200"
                            )
                        } else {
                            // Empty input resets the counter to 0/200 along with the field.
                            info.authorgdeclare = ""
                            item_welfare_stepthree_organ_input_05_count?.setText("0/200")
                        }
                    }
                })
            }
            // Because the watcher is already attached, this setText also refreshes the counter. A
            // stored 12-character text shows "12/200" as soon as the row binds.
            if (!TextUtils.isEmpty(info.authorgdeclare)) {
                item_welfare_stepthree_organ_input_05?.setText(info.authorgdeclare)
            } else {
                item_welfare_stepthree_organ_input_05?.setText("")
            }
        }

    }

    companion object {
        /**
         * Looks up every sub-view once. Every lookup is nullable, and the bind code uses safe
         * calls except on the title, which it dereferences with !!.
         */
        class StepThreeViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

            var item_welfare_stepthree_organ_title: TextView? = null
            var item_welfare_stepthree_organ_add: TextView? = null
            var item_welfare_stepthree_organ_input_05_count: TextView? = null
            var item_welfare_stepthree_organ_delete: TextView? = null

            /**
             * The container for the inputs and photos; it is hidden on the add row and toggled by
             * the title on entry rows.
             */
            var item_welfare_stepthree_organ_bodyall: View? = null
            /**
             * The tappable header: on the add row it requests a new entry, and on entry rows it
             * toggles the body.
             */
            var item_welfare_stepthree_organ_titleall: View? = null

            var item_welfare_stepthree_organ_input_01: EditText? = null
            var item_welfare_stepthree_organ_input_02: EditText? = null
            var item_welfare_stepthree_organ_input_03: EditText? = null
            var item_welfare_stepthree_organ_input_04: EditText? = null
            var item_welfare_stepthree_organ_input_05: EditText? = null
            var item_welfare_stepthree_organ_pic_rc: RecyclerView? = null

            init {
                // Marks the holder as not recyclable, so RecyclerView does not put it in its pool
                // to be reused for another position with the text watchers added in
                // onBindViewHolder.
                setIsRecyclable(false)
                item_welfare_stepthree_organ_title =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_title)
                item_welfare_stepthree_organ_add =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_add)
                item_welfare_stepthree_organ_input_05_count =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_input_05_count)
                item_welfare_stepthree_organ_delete =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_delete)

                item_welfare_stepthree_organ_bodyall =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_bodyall)
                item_welfare_stepthree_organ_titleall =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_titleall)

                item_welfare_stepthree_organ_input_01 =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_input_01)
                item_welfare_stepthree_organ_input_02 =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_input_02)
                item_welfare_stepthree_organ_input_03 =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_input_03)
                item_welfare_stepthree_organ_input_04 =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_input_04)
                item_welfare_stepthree_organ_input_05 =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_input_05)
                item_welfare_stepthree_organ_pic_rc =
                        itemview.findViewById(R.id.item_welfare_stepthree_organ_pic_rc)
            }
        }
    }
    /**
     * Implemented by the host. takePhone gets the row index of the entry that wants a photo.
     * addCallBack fires only after the completeness check passes; the adapter itself never adds to
     * the list.
     */
    interface AdapterViewClickCallBack {
        fun takePhone(pos: Int)
        fun addCallBack();
    }
}
