/*
 * Gson-mapped seller summary, with an id, a first image URL and a name, each bound to a same-named
 * JSON key.
 */
package com.talvirio.hj.mine.data.resp;

import com.google.gson.annotations.SerializedName;

public class SellInfoResp {
    @SerializedName("sellId")
    public int sellId;
    @SerializedName("sellImgUrlOne")
    public String sellImgUrlOne;
    @SerializedName("sellName")
    public String sellName;
}
