/*
 * Shows a merchant's album as a two-column grid of section headers and summary tiles for shop
 * pictures, dish pictures and shop videos. On start, the activity builds a fixed list of five tile
 * entities, then asks the presenter for the album of the sell id passed in the launching intent.
 * When the presenter answers through showSellInfo, the tiles are added to the adapter, and each
 * category's items become local image or video entities. Each tile gets its count and first cover,
 * empty categories are removed, and the grid is refreshed. Tapping a tile opens the image list or
 * video list screen with the collected entities.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.LogUtil
import com.talvirio.hj.R
import com.talvirio.hj.dining.adapter.DiningShopImageListAdapter
import com.talvirio.hj.dining.adapter.ShopAlbumAdapter
import com.talvirio.hj.dining.data.entity.DiningImageEntity
import com.talvirio.hj.dining.data.entity.DiningVideoEntity
import com.talvirio.hj.dining.data.entity.ShopAlbumEntity
import com.talvirio.hj.dining.data.resp.DiningSellPic
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.dining.data.resp.DiningShopVideo
import com.talvirio.hj.dining.data.resp.SellInfoPic
import com.talvirio.hj.dining.presenter.DiningShopAlbumPresenter
import com.talvirio.hj.dining.view.IDiningShopAlbum
import kotlinx.android.synthetic.main.activity_dining_shop_album.*

/**
 * 商家相册
 */
class DiningShopAlbumActivity: BaseActivity<IDiningShopAlbum, DiningShopAlbumPresenter>(), IDiningShopAlbum {
    companion object {
        const val KEY_SELL_ID = "sellId"

        /**
         * The sell id travels as an int extra under KEY_SELL_ID, which sellId reads back later.
         */
        fun goToPage(context: Context, sellId: Int) {
            val intent = Intent(context, DiningShopAlbumActivity::class.java)
            intent.putExtra(KEY_SELL_ID, sellId)
            context.startActivity(intent)
        }
    }

    private val shopAlbumAdapter by lazy { ShopAlbumAdapter() }

    // item types: 101 image header, 102 video header, 103 image item, 104 video item
    private val shopPicItem by lazy { ShopAlbumEntity(ShopAlbumEntity.TYPE_ITEM_IMAGE, 1) }
    // This tile has the same item type as shopPicItem; only the childType set in initListData
    // tells them apart when clicked.
    private val shopDishesItem by lazy { ShopAlbumEntity(ShopAlbumEntity.TYPE_ITEM_IMAGE, 1) }
    private val shopVideosItem by lazy { ShopAlbumEntity(ShopAlbumEntity.TYPE_ITEM_VIDEO, 1) }

    // Headers use span size 2 and items use span size 1, so in the two-column grid each header
    // fills a whole row and tiles sit two per row.
    private val shopVideosHeader by lazy { ShopAlbumEntity(ShopAlbumEntity.TYPE_HEAD_VIDEO, 2) }
    private val shopImageHeader by lazy { ShopAlbumEntity(ShopAlbumEntity.TYPE_HEAD_IMAGE, 2) }

    // These lists are filled from the server response and handed to the list screens when a tile
    // is clicked.
    private val shopPicsImage = ArrayList<DiningImageEntity>()
    private val shopDishesImage = ArrayList<DiningImageEntity>()
    private val shopVideos = ArrayList<DiningVideoEntity>()

    // Falls back to 0 when the activity was started without the extra.
    private val sellId by lazy { intent.getIntExtra(KEY_SELL_ID, 0) }

    private val albumPreData: ArrayList<ShopAlbumEntity> = ArrayList()
    // The recycler must be set up and albumPreData built before the presenter request goes out,
    // because the response handlers add and remove those same tile objects.
    override fun initData2() {
        initRecycler()
        initShow()
    }

    override fun createPresenter(): DiningShopAlbumPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): DiningShopAlbumPresenter {
        return DiningShopAlbumPresenter()
    }

    private fun initRecycler() {
        rv_shop_album.layoutManager =  GridLayoutManager(activity, 2)
        rv_shop_album.adapter = shopAlbumAdapter
        // Returns the span size stored on each entity, so the layout follows the header and item
        // values set in the field initialisers.
        shopAlbumAdapter.setSpanSizeLookup { _, position ->
            val shopAlbum = shopAlbumAdapter.data[position] as ShopAlbumEntity
            shopAlbum.spanSize
        }
        shopAlbumAdapter.setOnItemClickListener { _, _, position ->
            val shopAlbum = shopAlbumAdapter.data[position] as ShopAlbumEntity
            when (shopAlbum.itemType) {
                ShopAlbumEntity.TYPE_ITEM_IMAGE -> {
                    DiningShopImageListActivity.goToPage(activity, transImageEntity(shopAlbum.childType))
                }
                ShopAlbumEntity.TYPE_ITEM_VIDEO -> {
                    DiningShopVideoListActivity.goToPage(activity, shopVideos)
                }
            }
        }
    }

    // child types: 201 shop pictures, 202 dish pictures, 203 shop videos
    private fun transImageEntity(childType: Int): ArrayList<DiningImageEntity> {
        val showList = ArrayList<DiningImageEntity>()
        when(childType) {
            DiningShopImageListAdapter.TYPE_IMAGE_CHILD_SHOP -> {
                showList.addAll(shopPicsImage)
            }
            DiningShopImageListAdapter.TYPE_IMAGE_CHILD_DISH -> {
                showList.addAll(shopDishesImage)
            }
        }
        return showList
    }

    private fun initShow() {
        initListData()
        tvTitle.text = "商家相册"
        (presenter as DiningShopAlbumPresenter).getShopAlbum(sellId)
    }

    private fun initListData() {
        shopPicItem.title = "餐厅图片"
        shopPicItem.childType = DiningShopImageListAdapter.TYPE_IMAGE_CHILD_SHOP

        shopDishesItem.title = "菜品图片"
        shopDishesItem.childType = DiningShopImageListAdapter.TYPE_IMAGE_CHILD_DISH

        shopVideosItem.title = "餐厅视频"
        shopVideosItem.childType = DiningShopImageListAdapter.TYPE_VIDEO_CHILD_SHOP

        // The order here sets the on-screen order: image header, shop pictures, dish pictures,
        // video header, video tile.
        albumPreData.add(shopImageHeader)
        albumPreData.add(shopPicItem)
        albumPreData.add(shopDishesItem)
        albumPreData.add(shopVideosHeader)
        albumPreData.add(shopVideosItem)

    }
    // addData must run before the show methods, since they find tiles to remove by indexOf on the
    // adapter data; one notifyDataSetChanged then redraws the result.
    override fun showSellInfo(result: SellInfoPic) {
        shopAlbumAdapter.addData(albumPreData)
        showSellPics(result.sellPics)
        showShopDishes(result.shopDishes)
        showShopVideos(result.sellVideos)
        shopAlbumAdapter.notifyDataSetChanged()
    }

    override fun showSellPics(sellPics: ArrayList<DiningSellPic>) {
        sellPics.forEach {
            // Shop pictures have no name or price, so an empty string and 0.0 fill those fields.
            shopPicsImage.add(DiningImageEntity(it.picUrl, "", 0.0, DiningShopImageListAdapter.TYPE_IMAGE_CHILD_SHOP))
        }

        if (shopPicsImage.isEmpty()) {
            //删除
            shopAlbumAdapter.remove(shopAlbumAdapter.data.indexOf(shopPicItem))
            return
        }
        shopPicItem.count =shopPicsImage.size
        // The first picture serves as the tile's cover image.
        shopPicItem.headUrl = shopPicsImage[0].imgUrl
    }

    override fun showShopDishes(shopDishes: ArrayList<DiningShopDishes>) {
        shopDishes.forEach {
            shopDishesImage.add(DiningImageEntity(it.dishImgUrl, it.dishName, it.dishSellPrice, DiningShopImageListAdapter.TYPE_IMAGE_CHILD_DISH))
        }

        if (shopDishesImage.isEmpty()) {
            //删除
            shopAlbumAdapter.remove(shopAlbumAdapter.data.indexOf(shopDishesItem))
            return
        }
        shopDishesItem.headUrl = shopDishesImage[0].imgUrl
        shopDishesItem.count = shopDishesImage.size
        LogUtil.e("shopDishesItem:" + shopDishesItem.count + ",url:" + shopDishesItem.headUrl)
    }

    override fun showShopVideos(sellVideos: ArrayList<DiningShopVideo>) {
        sellVideos.forEach {
            shopVideos.add(DiningVideoEntity( it.id, it.videoUrl, it.picUrl))
        }

        if (shopVideos.isEmpty()) {
            //删除
            shopAlbumAdapter.remove(shopAlbumAdapter.data.indexOf(shopVideosHeader))
            shopAlbumAdapter.remove(shopAlbumAdapter.data.indexOf(shopVideosItem))
            return
        }
        shopVideosItem.count = shopVideos.size
        // The first video's preview picture becomes the tile cover.
        shopVideosItem.headUrl = shopVideos[0].picUrl
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_shop_album
    }
}
