/*
 * Routes a link string either to an app screen or to an in-app web page. jumpUrl and
 * welcomeJumpUrl first test the whole link for a travel substring (jumpUrl also tests for a
 * car-hailing substring). Such links need a logged-in user and are rewritten into a web address.
 * Every other link is dispatched on its scheme: "fh" paths are mapped to activities, and "http" or
 * "https" links are handed to getH5JumpUrl. welcomeJumpUrl follows jumpUrl but calls the
 * ForResult-named launchers and handles fewer paths. The level argument picks the web-page style
 * and, in jumpUrl only, whether the calling Activity finishes.
 */
package com.talvirio.hj.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.auctionandseckill.activity.AuctionDetailActivity;
import com.talvirio.hj.auctionandseckill.activity.SeckillGoodDetailActivity;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.dining.activity.DiningCouponInfoActivity;
import com.talvirio.hj.dining.activity.DiningInRestaurantActivity;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.ecommerce.activity.EshopActivity;
import com.talvirio.hj.ecommerce.activity.GoodEvaluateActivity;
import com.talvirio.hj.ecommerce.activity.ShoppingCenterActivity;
import com.talvirio.hj.ecommerce.activity.ShoppingCommentActivity;
import com.talvirio.hj.errands.activity.ErrandsActivity;
import com.talvirio.hj.home.activity.DriveAcivity;
import com.talvirio.hj.home.activity.TicketsActivity;
import com.talvirio.hj.home.data.entity.TitleEntity;
import com.talvirio.hj.integral.activity.IntegralCenterActivity;
import com.talvirio.hj.integral.activity.IntegralMallDetailActivity;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.shop.activity.SendCategoryActivity;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.welfare.activity.LoveAssistanceActivity;
import com.talvirio.hj.welfare.activity.PublicWelfareActivity;
import com.talvirio.hj.welfare.activity.WelfareDetailsActivity;

public class JumpUtils {

	/**
	 * jumpUrl must be non-null, since contains is called on it. The substring tests run before the
	 * scheme switch, so a link containing "lifeplus_travel" anywhere, even with an fh or https
	 * scheme, takes the travel branch.
	 */
	public static void jumpUrl(String jumpUrl, Activity activity, int level) {
		String scheme = UriUtils.getScheme(jumpUrl);
		final String path = UriUtils.getPath(jumpUrl);
		LogUtil.e("path====="+path);
		// When no user id is stored, the login screen opens and the call ends; it does not
		// continue to the target after the user logs in.
		if (jumpUrl.contains("lifeplus_travel")) {
			if (UserInfoUtils.userIdIsNull()) {
				RouterManager.startLoginActivity(activity);
				return;
			}
			// The fixed web base is prepended to the whole original link, scheme included, so a
			// link "x/lifeplus_travel/y" becomes the base followed by "x/lifeplus_travel/y".
			jumpUrl = "https://app.example/" + jumpUrl;
			TicketsActivity.gotoPage(activity, jumpUrl);
		} else if (jumpUrl.contains("carHailing/preview")) {
			// Same login gate and prefix as the travel branch. A link containing both substrings
			// is still handled by the travel branch, because that test comes first.
			if (UserInfoUtils.userIdIsNull()) {
				RouterManager.startLoginActivity(activity);
				return;
			}
            jumpUrl = "https://app.example/" + jumpUrl;
			DriveAcivity.gotoPage(activity, jumpUrl);
		} else {
            // Only "fh", "http" and "https" do anything. Any other scheme falls to default, and
            // the call has no effect.
            switch (scheme) {
                // Paths are compared for exact equality in the order below, and the first match
                // wins. A path that matches nothing opens no screen.
                case "fh"://内部跳转
                    if (StrUtils.isEquals("/user/publicwelfare/home", path)) {//首页——首页
                        PublicWelfareActivity.Companion.goToPage(activity);
                    } else if (StrUtils.isEquals("/user/publicwelfare/lovehelp", path)) {//首页——爱心资助
                        LoveAssistanceActivity.goToPage(activity);
                    } else if (StrUtils.isEquals("/user/publicwelfare/detail", path)) {//详情
                        String publicGoodId = UriUtils.getParams(jumpUrl, "publicGoodId");
                        // Integer.valueOf throws NumberFormatException, uncaught here, when the
                        // parameter is not a decimal integer. The same holds for every numeric
                        // parameter below unless it is checked for emptiness first.
                        WelfareDetailsActivity.goToPage(activity, Integer.valueOf(publicGoodId), false, "needHelp");
                    } else if (StrUtils.isEquals("/user/dinein/stylesofcooking", path)) {//首页——首页进入按风格
                        DiningInRestaurantActivity.Companion.goToPageByCategory(activity);
                    } else if (StrUtils.isEquals("/user/dinein/scene", path)) {//首页——首页进入按场景
                        DiningInRestaurantActivity.Companion.goToPageByLabel(activity, -1);
                    } else if (StrUtils.isEquals("/user/dinein/storedetail", path)) {//首页——首页进入门店详情
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        DiningShopInfoActivity.Companion.goToPage(activity, Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/user/dinein/combodetail", path)) {//首页——首页进入套卷详情
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        String sellSetId = UriUtils.getParams(jumpUrl, "sellSetId");
                        // sellSetId is passed before sellId.
                        DiningCouponInfoActivity.Companion.goToPage(activity, Integer.valueOf(sellSetId), Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/user/takeout/storedetail", path)) {//首页——进入商家详情
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        ShopDetailsActivity.goToPage(activity, Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/user/takeout/selectgoods", path)) {//首页——商品详情
                        String dishesid = UriUtils.getParams(jumpUrl, "dishesid");
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        // The two-argument overload receives the dish id as its second argument.
                        // The one-argument call above is used for the store page alone.
                        ShopDetailsActivity.goToPage(activity, Integer.valueOf(sellId), Integer.valueOf(dishesid));
                    } else if (StrUtils.isEquals("/user/takeout/nearlist", path)) {//首页——进入品类
                        // Started directly with no extras, so any query parameters on this link
                        // are ignored.
                        activity.startActivity(new Intent(activity, SendCategoryActivity.class));
                    } else if (StrUtils.isEquals("/home", path) && !StrUtils.isEquals(TitleEntity.ERRAND_HOME, jumpUrl)) {//首页——特惠商城
                        // The errands link, fh://errands/home, has this path too; the last
                        // branch takes it.
                        ShoppingCenterActivity.goToPage(activity);
                    } else if (StrUtils.isEquals("/store/home", path)) {//首页——店铺详情
                        String sellIdStr = UriUtils.getParams(jumpUrl, "sellId");
                        // A missing or empty sellId opens nothing. goodsId is optional: when
                        // present it selects the two-argument overload, otherwise only the store
                        // is opened.
                        if (!EmptyUtils.isEmpty(sellIdStr)) {
                            int sellId = Integer.valueOf(sellIdStr);
                            String goodIdStr = UriUtils.getParams(jumpUrl, "goodsId");
                            if (!EmptyUtils.isEmpty(goodIdStr)) {
                                EshopActivity.goToPage(activity, sellId, Integer.valueOf(goodIdStr));
                            } else {
                                EshopActivity.goToPage(activity, sellId);
                            }
                        }
                    } else if (StrUtils.isEquals("/store/comment/list", path)) {//首页——店铺所有评价
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        ShoppingCommentActivity.goToPage(activity, Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/store/goods/comment/list", path)) {//首页——商品评论列表
                        String goodsId = UriUtils.getParams(jumpUrl, "goodsId");
                        GoodEvaluateActivity.goToPage(activity, Integer.valueOf(goodsId));
                    } else if (StrUtils.isEquals("/user/mine/point", path)) {//首页——积分中心
                        IntegralCenterActivity.goToPage(activity);
                    } else if (StrUtils.isEquals("/goods/detail", path)) {//首页——积分商品详情
                        String goodsId = UriUtils.getParams(jumpUrl, "goodsId");
                        IntegralMallDetailActivity.goToPage(activity, Integer.valueOf(goodsId));
                    } else if (StrUtils.isEquals("/seckillauctionlist", path)) {//首页——拍卖秒杀
                        // The cast requires the caller to be a MainActivity; from any other
                        // Activity it throws ClassCastException. No new screen starts; index 2 is
                        // selected inside MainActivity.
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.setCurrentItem(2);
                    } else if (StrUtils.isEquals("/seckillauctionlist/seckillDetail", path)) {//首页——拍卖秒杀——秒杀详情
                        String activityId = UriUtils.getParams(jumpUrl, "activityId");
                        // Unlike most branches, an empty activityId skips navigation instead of
                        // reaching Integer.valueOf.
                        if (!TextUtils.isEmpty(activityId)) {
                            SeckillGoodDetailActivity.goToPage(activity, Integer.valueOf(activityId));
                        }
                    } else if (StrUtils.isEquals("/seckillauctionlist/auctionDetail", path)) {//首页——拍卖秒杀——拍卖详情
                        String activityId = UriUtils.getParams(jumpUrl, "activityId");
                        // Same emptiness guard as the seckill detail branch.
                        if (!TextUtils.isEmpty(activityId)) {
                            AuctionDetailActivity.goToPage(activity, Integer.valueOf(activityId));
                        }
                    } else if (StrUtils.isEquals("/home", path)) {//首页——跑腿代办
                        // Reached only when jumpUrl equals TitleEntity.ERRAND_HOME exactly,
                        // because every other "/home" link was taken earlier. An errands link with
                        // any extra text, such as a query string, opens the shopping center
                        // instead.
                        ErrandsActivity.goToPage(activity);
                    }
                    // Runs after every fh path, matched or not, so level 4 closes the calling
                    // Activity even when nothing was opened. Web links never finish it here.
                    if (level == 4) activity.finish();
                    break;
                case "http"://外部跳转
                    // Both web schemes share one handler. level is passed through, and only 4 and
                    // 8 produce a page.
                    getH5JumpUrl(jumpUrl, activity, level);
                    break;
                case "https"://外部跳转
                    getH5JumpUrl(jumpUrl, activity, level);
                    break;
                default:
                    break;
            }

        }
	}

    /**
     * 启动页调用方法
     */
	public static void welcomeJumpUrl(String jumpUrl, Activity activity, int level) {
		// Unlike jumpUrl, there is no car-hailing test, so a "carHailing/preview" link is
		// dispatched by its scheme, and level never finishes the Activity. The seckill detail,
		// auction detail and "/goods/detail" paths are not handled, so those links open nothing.
		String scheme = UriUtils.getScheme(jumpUrl);
		final String path = UriUtils.getPath(jumpUrl);
		if (jumpUrl.contains("lifeplus_travel")) {
			if (UserInfoUtils.userIdIsNull()) {
				RouterManager.startLoginActivity(activity);
				// Same login rule as jumpUrl: after the login screen opens, the call ends.
				return;
			}
			jumpUrl = "https://app.example/" + jumpUrl;
			TicketsActivity.gotoPage(activity, jumpUrl);
		} else {
            switch (scheme) {
                // Same exact-match, first-wins ordering as in jumpUrl, with the ForResult-named
                // launcher in each branch.
                case "fh"://内部跳转
                    if (StrUtils.isEquals("/user/publicwelfare/home", path)) {//首页——首页
                        PublicWelfareActivity.Companion.goToPageStartActivityForResult(activity);
                    } else if (StrUtils.isEquals("/user/publicwelfare/lovehelp", path)) {//首页——爱心资助
                        LoveAssistanceActivity.Companion.goToPageStartActivityForResult(activity);
                    } else if (StrUtils.isEquals("/user/publicwelfare/detail", path)) {//详情
                        String publicGoodId = UriUtils.getParams(jumpUrl, "publicGoodId");
                        // Same NumberFormatException rule for numeric parameters as in jumpUrl,
                        // with no emptiness checks anywhere in this method.
                        WelfareDetailsActivity.goToPageStartActivityForResult(activity, Integer.valueOf(publicGoodId), false, "needHelp");
                    } else if (StrUtils.isEquals("/user/dinein/stylesofcooking", path)) {//首页——首页进入按风格
                        DiningInRestaurantActivity.Companion.goToPageByCategoryStartActivityForResult(activity);
                    } else if (StrUtils.isEquals("/user/dinein/scene", path)) {//首页——首页进入按场景
                        DiningInRestaurantActivity.Companion.goToPageByLabelStartActivityForResult(activity,-1);
                    } else if (StrUtils.isEquals("/user/dinein/storedetail", path)) {//首页——首页进入门店详情
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        DiningShopInfoActivity.Companion.goToPageStartActivityForResult(activity, Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/user/dinein/combodetail", path)) {//首页——首页进入套卷详情
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        String sellSetId = UriUtils.getParams(jumpUrl, "sellSetId");
                        DiningCouponInfoActivity.Companion.goToPageStartActivityForResult(activity, Integer.valueOf(sellSetId), Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/user/takeout/storedetail", path)) {//首页——进入商家详情
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        ShopDetailsActivity.goToPageStartActivityForResult(activity, Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/user/takeout/selectgoods", path)) {//首页——商品详情
                        String dishesid = UriUtils.getParams(jumpUrl, "dishesid");
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        ShopDetailsActivity.goToPageStartActivityForResult(activity, Integer.valueOf(sellId), Integer.valueOf(dishesid));
                    } else if (StrUtils.isEquals("/user/takeout/nearlist", path)) {//首页——进入品类
                        // Unlike the other branches, this Intent is started directly with
                        // SEND_CATEGORY_REQUEST_CODE.
                        activity.startActivityForResult(new Intent(activity, SendCategoryActivity.class),RequestCode.SEND_CATEGORY_REQUEST_CODE);
                    } else if (StrUtils.isEquals("/home", path) && !StrUtils.isEquals(TitleEntity.ERRAND_HOME, jumpUrl)) {//首页——特惠商城
                        // The errands link, fh://errands/home, has this path too; the last
                        // branch takes it.
                        ShoppingCenterActivity.goToPageStartActivityForResult(activity);
                    } else if (StrUtils.isEquals("/store/home", path)) {//首页——店铺详情
                        // Both sellId and goodsId are required, with no emptiness check, so a
                        // store link without goodsId throws NumberFormatException, whereas jumpUrl
                        // opens the store alone.
                        EshopActivity.goToPageStartActivityForResult(activity, Integer.valueOf(UriUtils.getParams(jumpUrl, "sellId")),Integer.valueOf(UriUtils.getParams(jumpUrl, "goodsId")));
                    } else if (StrUtils.isEquals("/store/comment/list", path)) {//首页——店铺所有评价
                        String sellId = UriUtils.getParams(jumpUrl, "sellId");
                        ShoppingCommentActivity.goToPageStartActivityForResult(activity, Integer.valueOf(sellId));
                    } else if (StrUtils.isEquals("/store/goods/comment/list", path)) {//首页——商品评论列表
                        String goodsId = UriUtils.getParams(jumpUrl, "goodsId");
                        GoodEvaluateActivity.goToPageStartActivityForResult(activity, Integer.valueOf(goodsId));
                    } else if (StrUtils.isEquals("/user/mine/point", path)) {//首页——积分中心
                        IntegralCenterActivity.goToPageStartActivityForResult(activity);
                    } else if (StrUtils.isEquals("/seckillauctionlist", path)) {//首页——拍卖秒杀
                        // Same MainActivity cast requirement as in jumpUrl.
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.setCurrentItem(2);
                    } else if (StrUtils.isEquals("/home", path)) {//首页——跑腿代办
                        // As in jumpUrl, reached only for an exact TitleEntity.ERRAND_HOME link.
                        // It calls the plain goToPage rather than a ForResult launcher.
                        ErrandsActivity.goToPage(activity);
                    }
                    break;
                case "http"://外部跳转
                    // level reaches getH5JumpUrl unchanged, so only 4 or 8 opens a page.
                    getH5JumpUrl(jumpUrl, activity, level);
                    break;
                case "https"://外部跳转
                    getH5JumpUrl(jumpUrl, activity, level);
                    break;
                default:
                    break;
            }
		}
	}


    /**
     * leve selects the launcher: 4 and 8 call different WebUtils.startWebByUrl overloads, and any
     * other value opens nothing. Only links containing "/activity/" anywhere receive location
     * extras.
     */
    private static void getH5JumpUrl(String jumpUrl, Activity activity, int leve) {
        if (jumpUrl.contains("/activity/")) {//周边动态
            Bundle bundle = new Bundle();
            // Location is read from the application singleton at call time and turned into strings
            // by concatenation. lng is taken from the field named log, and regionId is stored
            // as-is, so it is null whenever adCode is.
            bundle.putString("lat", LifePlusApplication.getInstance().lat + "");
            bundle.putString("lng", LifePlusApplication.getInstance().log + "");
            bundle.putString("regionId", LifePlusApplication.getInstance().adCode);
            if (leve == 4) {
                // With leve 4, the Bundle is passed as the last argument; the other leve 4 call
                // below passes null there.
                WebUtils.startWebByUrl(activity, jumpUrl, "", true, 4, bundle);
            } else if (leve == 8) {
                // leve 8 uses a different overload that takes the same Bundle plus three boolean
                // flags.
                WebUtils.startWebByUrl(activity, jumpUrl, "活动", null, bundle, true, true, false);
            }
        } else {
            if (leve == 4) {
                // Non-activity links at leve 4 use the same overload as above, with false and no
                // extras.
                WebUtils.startWebByUrl(activity, jumpUrl, "", false, 4, null);
            } else if (leve == 8) {
                // Non-activity links at leve 8 use the shortest overload, which takes no Bundle.
                WebUtils.startWebByUrl(activity, jumpUrl, "加载网页", false);
            }
        }
    }
}
