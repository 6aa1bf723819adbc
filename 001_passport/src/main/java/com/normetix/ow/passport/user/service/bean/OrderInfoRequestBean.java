/*
 * Describes one order of a user for submission to the service: store, outer order id, origin,
 * total quantity and amount, currency, time and its items. Fields start at 0, 0.0, "" or an empty
 * list, never null. UserServiceClientTest submits one with a single item and checks the item id
 * comes back in the answer, then files a return against the same outer order id.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An order of a user, with its items, as ReturnInfoRequestBean carries its return items.
 */
public class OrderInfoRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private Integer storeId = 0;
	/**
	 * The outer order id links later returns to this order; a return naming another id is answered
	 * with "no such order".
	 */
	private String outerOrderId = "";
	private Integer orderFrom = 0;
	/**
	 * Quantity and amount are Doubles, so fractional values such as 2.5 are kept as given.
	 */
	private Double orderQuantity = 0d;
	private Double orderAmount = 0d;
	private String currency = "";
	private String orderTime = "";
	/**
	 * Starts as an empty mutable ArrayList; the setter stores the given list itself, so after
	 * setOrderItems(List.of(item)) as in the test, adding through getOrderItems throws
	 * UnsupportedOperationException.
	 */
	private List<OrderItemRequestBean> orderItems = new ArrayList<OrderItemRequestBean>();

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getOuterOrderId() {
		return outerOrderId;
	}

	public void setOuterOrderId(String outerOrderId) {
		this.outerOrderId = outerOrderId;
	}

	public Integer getOrderFrom() {
		return orderFrom;
	}

	public void setOrderFrom(Integer orderFrom) {
		this.orderFrom = orderFrom;
	}

	public Double getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(Double orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public Double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public List<OrderItemRequestBean> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(List<OrderItemRequestBean> orderItems) {
		this.orderItems = orderItems;
	}
}
