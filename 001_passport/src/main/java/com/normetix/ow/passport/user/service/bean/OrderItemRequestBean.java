/*
 * Describes one order line item: its outer item id, source, clerk, item type, original order id,
 * and product and commodity identifiers with color and size. It also carries quantity, total and
 * actual amounts, a discount rate, currency, status and memo. Unlike the other request beans in
 * this package it does not extend CiphertextBean. It is a plain holder with no validation or
 * arithmetic, so the relationships between the numeric fields are left to the caller.
 */
package com.normetix.ow.passport.user.service.bean;

public class OrderItemRequestBean {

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

	public String getClerkNumber() {
		return clerkNumber;
	}

	public void setClerkNumber(String clerkNumber) {
		this.clerkNumber = clerkNumber;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public Integer getOriginalOrderId() {
		return originalOrderId;
	}

	public void setOriginalOrderId(Integer originalOrderId) {
		this.originalOrderId = originalOrderId;
	}

	public String getProductItemNumber() {
		return productItemNumber;
	}

	public void setProductItemNumber(String productItemNumber) {
		this.productItemNumber = productItemNumber;
	}

	public String getCommodityNumber() {
		return commodityNumber;
	}

	public void setCommodityNumber(String commodityNumber) {
		this.commodityNumber = commodityNumber;
	}

	public String getProductColorId() {
		return productColorId;
	}

	public void setProductColorId(String productColorId) {
		this.productColorId = productColorId;
	}

	public String getProductSizeId() {
		return productSizeId;
	}

	public void setProductSizeId(String productSizeId) {
		this.productSizeId = productSizeId;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Double getFactAmount() {
		return factAmount;
	}

	public void setFactAmount(Double factAmount) {
		this.factAmount = factAmount;
	}

	public Double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(Double discountRate) {
		this.discountRate = discountRate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * String fields default to "", so unset text reads as empty rather than null.
	 */
	private String outerOrderItemId = "";
	private Integer orderFrom = 0;
	private String clerkNumber = "";
	private String itemType = "";
	/**
	 * This is an Integer reference to another order, 0 when unset. Unlike the outer item id it is
	 * a number, not a string.
	 */
	private Integer originalOrderId = 0;
	private String productItemNumber = "";
	private String commodityNumber = "";
	private String productColorId = "";
	private String productSizeId = "";
	/**
	 * The numeric fields are boxed Doubles that default to 0. Quantity can be fractional, such as
	 * 1.5. A setter given null makes the getter return null, and unboxing that value into a double
	 * throws NullPointerException.
	 */
	private Double quantity = 0d;
	private Double totalAmount = 0d;
	/**
	 * Nothing here links factAmount to totalAmount or discountRate. Setting one never updates the
	 * others, so callers must keep them consistent.
	 */
	private Double factAmount = 0d;
	private Double discountRate = 0d;
	private String currency = "";
	/**
	 * The status and currency are free strings, and this class does not restrict their values.
	 */
	private String itemStatus = "";
	private String memo = "";
}
