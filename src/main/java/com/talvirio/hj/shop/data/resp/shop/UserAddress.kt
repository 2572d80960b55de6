/*
 * Immutable delivery address with consignee contact, region, street details, default flag and
 * coordinates held as strings.
 */
package com.talvirio.hj.shop.data.resp.shop

data class UserAddress(
	val consigneeName: String,
	val consigneePhone: String,
	val default: Boolean,
	val descAddress: String,
	val id: Int,
	val lat: String,
	val lng: String,
	val regionId: Int,
	val streetAddress: String,
	val userID: Int
)
