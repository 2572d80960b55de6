/*
 * Holds the input for settling a cart at one shop: the user, the shop, the chosen dishes with
 * their spec ids and counts, the order coordinates, an API version and a city code. It offers only
 * getters and setters, and no member checks or derives anything.
 */
package com.talvirio.hj.shop.data.req;

import com.talvirio.hj.shop.data.bean.CheckDishes;

import java.util.List;

public class CartAccountReq {

    /**
     *userId : 7
     * sellInfoId : 5
     * checkDishes : [{"dishesId":6,"specIds":"59","typeNumber":1},{"dishesId":6,"specIds":"60","typeNumber":2}]
     */

    private int userId;
    /**
     * The ids are primitive ints, so an unset id reads as 0.
     */
    private int sellInfoId;
    /**
     * Per the sample above, each CheckDishes pairs a dish id with a spec id string and a count.
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter.
     */
    private List<CheckDishes> checkDishes;
    /**
     * newDishType has no default and is null until set.
     */
    private String newDishType;

    /**
     * olat and olng are primitive doubles, so an unset coordinate reads as 0.0, not null.
     */
    private double olat;
    private double olng;
    /**
     * Kept as a free string; nothing here compares or parses versions.
     */
    private String apiVersion;//":"1.0.0",版本信息
    private String regionId;//":"101181512",城市编码

    public String getNewDishType() {
        return newDishType;
    }

    public void setNewDishType(String newDishType) {
        this.newDishType = newDishType;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }




    public List<CheckDishes> getCheckDishes() {
        return checkDishes;
    }

    public void setCheckDishes(List<CheckDishes> checkDishes) {
        this.checkDishes = checkDishes;
    }


    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    public double getOlat() {
        return olat;
    }

    public void setOlat(double olat) {
        this.olat = olat;
    }

    public double getOlng() {
        return olng;
    }

    public void setOlng(double olng) {
        this.olng = olng;
    }
}
