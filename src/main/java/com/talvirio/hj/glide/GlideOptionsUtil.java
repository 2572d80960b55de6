/*
 * Supplies Glide RequestOptions presets, one for each kind of image in the app, and builds a new
 * object on every call so a caller can change it without affecting others. Most presets use the
 * same drawable as both placeholder and error image. The presets with NoAn in their names, and
 * diningShopHeadOptions, also turn off Glide's transition animation.
 */
package com.talvirio.hj.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.hj.R;

/**
 * glide option
 */
public class GlideOptionsUtil {
    public static RequestOptions getAvatarOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.ic_info_head)
                .error(R.drawable.ic_info_head);
    }

    public static RequestOptions getDishImageOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.icon_default_dish)
                .error(R.mipmap.icon_default_dish);
    }

    public static RequestOptions getDishDetailOptionsImage() {
        return new RequestOptions()
                .placeholder(R.mipmap.icon_default_dish_detail_image)
                .error(R.mipmap.icon_default_dish_detail_image);
    }

    /**
     * No placeholder is set, so the view has no interim image while the load runs, and only a
     * failure shows a drawable.
     */
    public static RequestOptions getDefaultOptions() {
        return new RequestOptions()
                .error(R.mipmap.icon_default_error_image);
    }

    public static RequestOptions diningShopListHeadOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.dining_ic_shop_head)
                .error(R.mipmap.dining_ic_shop_head);
    }

    public static RequestOptions diningShopCoverOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.dining_ic_shop_head_pic)
                .error(R.mipmap.dining_ic_shop_head_pic);
    }

    public static RequestOptions diningRecommendOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.dining_ic_recommend_pic)
                .error(R.mipmap.dining_ic_recommend_pic);
    }

    public static RequestOptions postListOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.post_icon_empty)
                .error(R.mipmap.post_icon_empty);
    }

    /**
     * Uses the same avatar drawable as getAvatarOptions but with dontAnimate, so a reloaded avatar
     * replaces the old one without a fade.
     */
    public static RequestOptions getAvatarNoAnOptions() {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.ic_info_head)
                .error(R.drawable.ic_info_head);
    }

    public static RequestOptions getDishDetailNoAnOptionsImage() {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.icon_default_dish_detail_image)
                .error(R.mipmap.icon_default_dish_detail_image);
    }

    public static RequestOptions diningShopNoAnOptions() {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.dining_ic_shop_head_pic)
                .error(R.mipmap.dining_ic_shop_head_pic);
    }

    /**
     * This preset bypasses both the disk cache and the memory cache, so each request fetches the
     * image from its source again.
     */
    public static RequestOptions diningShopHeadOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.dining_ic_shop_head)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.mipmap.dining_ic_shop_head);
    }

    public static RequestOptions getShoppingImageOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.icon_banner_search_malls)
                .error(R.mipmap.icon_banner_search_malls);
    }

    /**
     * Returns the same drawable id that the avatar presets use, for callers that set the image
     * directly rather than through options.
     */
    public static int getDefaultAvatarResource() {
        return R.drawable.ic_info_head;
    }
}
