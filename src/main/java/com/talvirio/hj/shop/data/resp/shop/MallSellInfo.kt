/*
 * Immutable seller store record: name, phone, addresses, introduction, label, postage, sending
 * price, sales volume, status, and creation and update times.
 */
package com.talvirio.hj.shop.data.resp.shop

data class MallSellInfo(
	val createTime: Long,
	val deliveryAddress: String,
	val id: Int,
	val label: String,
	val merchantAccountId: Int,
	val postage: Double,
	val sellAddress: String,
	val sellIntroduction: String,
	val sellName: String,
	val sellPhone: String,
	val sellSalesVolume: Int,
	val sellSendPrice: Double,
	val sellStatus: String,
	val updateTime: Long
)
