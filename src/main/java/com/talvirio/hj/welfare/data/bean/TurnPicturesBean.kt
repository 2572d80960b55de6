package com.talvirio.hj.welfare.data.bean

/*
* Describe: 救助对象--轮播图
*/
data class TurnPicturesBean(
        var id: Int=0,
        var pictureName: String? = null,
        var turnToUrl: String? =null,
        var pictureUrl: String? =null)
