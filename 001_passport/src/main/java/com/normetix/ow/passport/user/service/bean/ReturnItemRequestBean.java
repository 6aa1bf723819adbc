/*
 * Holds one line of a return: the outer order item id, product item number, orderFrom, and the
 * quantity, amount and currency returned for it; ReturnInfoRequestBean builds its list of these
 * from the returnItems array of its JSON content.
 */
package com.normetix.ow.passport.user.service.bean;

public class ReturnItemRequestBean {
	
	/**
	 * Each field starts as an empty string or zero, so getters on a fresh instance return "" or 0
	 * rather than null.
	 */
	private String outerOrderItemId = "";
	private Integer orderFrom = 0;
	private String productItemNumber = "";
	private Double returnQuantity = Double.valueOf(0);
	private Double returnAmount = Double.valueOf(0);
	private String currency = "";
	public String getOuterOrderItemId() {
		return outerOrderItemId;
	}
	public void setOuterOrderItemId(String outerOrderItemId) {
		this.outerOrderItemId = outerOrderItemId;
	}
	public Integer getOrderFrom() {
		return orderFrom;
	}
	public void setOrderFrom(Integer orderFrom) {
		this.orderFrom = orderFrom;
	}
	public String getProductItemNumber() {
		return productItemNumber;
	}
	public void setProductItemNumber(String productItemNumber) {
		this.productItemNumber = productItemNumber;
	}
	public Double getReturnQuantity() {
		return returnQuantity;
	}
	public void setReturnQuantity(Double returnQuantity) {
		this.returnQuantity = returnQuantity;
	}
	public Double getReturnAmount() {
		return returnAmount;
	}
	public void setReturnAmount(Double returnAmount) {
		this.returnAmount = returnAmount;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
}
