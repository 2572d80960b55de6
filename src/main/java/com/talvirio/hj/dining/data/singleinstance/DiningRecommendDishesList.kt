/*
 * Keeps one shared, process-wide set of recommended dishes and lets a caller edit a selection on
 * clones of them without changing the originals. Call refreshSelectedList first to clone the
 * dishes and pull out the chosen ones, then add or remove items in the selection. Call mergeData
 * last to write the edited order back. The lists are plain ArrayLists with no locking.
 */
package com.talvirio.hj.dining.data.singleinstance

import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity

class DiningRecommendDishesList private constructor() {
    companion object {
        /**
         * The synchronized lazy delegate builds the instance once, on first access, even when
         * several threads ask at the same time.
         */
        val instance: DiningRecommendDishesList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DiningRecommendDishesList()
        }
    }

    private val recommendDishes: ArrayList<DiningRecommendDishEntity> by lazy {
        ArrayList<DiningRecommendDishEntity>()
    }
    private val copyData: ArrayList<DiningRecommendDishEntity> by lazy {
        ArrayList<DiningRecommendDishEntity>()
    }

    private val selectedDishes: ArrayList<DiningRecommendDishEntity> by lazy {
        ArrayList<DiningRecommendDishEntity>()
    }

    fun clearAllData() {
        recommendDishes.clear()
        copyData.clear()
        selectedDishes.clear()
        selectedSet.clear()
    }

    fun clearData() {
        recommendDishes.clear()
    }

    fun addData(data: ArrayList<DiningRecommendDishEntity>) {
        recommendDishes.addAll(data)
    }

    fun replaceData(data: ArrayList<DiningRecommendDishEntity>) {
        recommendDishes.clear()
        recommendDishes.addAll(data)
    }

    val data: ArrayList<DiningRecommendDishEntity>
        get() = recommendDishes

    /**
     * Positions in recommendDishes, resolved against the cloned list when refreshSelectedList
     * runs.
     */
    val selectedSet: ArrayList<Int> = ArrayList()

    fun replaceSet(selectedList: Set<Int>) {
        selectedSet.clear()
        selectedSet.addAll(selectedList)
    }


    private fun refreshCopyOfData(): ArrayList<DiningRecommendDishEntity> {
        copyData.clear()
        recommendDishes.forEach {
            copyData.add(it.clone())
        }
        return copyData
    }

    /**
     * Stays empty until refreshSelectedList runs, and mergeData empties it again.
     */
    fun getCopyOfData(): ArrayList<DiningRecommendDishEntity> {
        return copyData
    }

    /**
     * An index in selectedSet at or beyond the list size throws IndexOutOfBoundsException.
     */
    fun refreshSelectedList() {
        refreshCopyOfData()
        selectedDishes.clear()
        for (selected in selectedSet) {
            val entity = copyData[selected]
            entity.isRecommend = true
            selectedDishes.add(entity)
        }
    }

    fun getSelectedList(): ArrayList<DiningRecommendDishEntity> {
        return selectedDishes
    }

    fun removeSelect(item: DiningRecommendDishEntity) {
        selectedDishes.remove(item)
    }

    fun addSelected(item: DiningRecommendDishEntity) {
        selectedDishes.add(item)
    }

    /**
     * After this, the selection and the copy are empty, so refreshSelectedList must run again
     * before the next edit.
     */
    fun mergeData() {
        sortData()
        recommendDishes.clear()
        recommendDishes.addAll(copyData)
        copyData.clear()
        selectedDishes.clear()
    }

    /**
     * Moves each selected dish to the front, so the last one ends up first: with [A,B,C] and
     * selected [B,C], you get [B,A,C] and then [C,B,A].
     */
    private fun sortData() {
        selectedDishes.forEach {
            if (copyData.contains(it)) {
                copyData.remove(it)
            }
            copyData.add(0, it)
        }
    }
}
