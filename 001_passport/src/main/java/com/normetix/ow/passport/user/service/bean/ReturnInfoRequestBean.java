/*
 * Holds a return request on an outer order: order-level totals plus a list of per-item lines of
 * type ReturnItemRequestBean. It can be filled through setters after the no-arg constructor, or
 * from JSON content by the one-argument constructor. That constructor parses the text into a map,
 * maps the map onto a temporary instance, copies that instance into this one, and then converts
 * the nested returnItems array into typed item beans.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;
import com.normetix.framework.util.BeanKit;
import com.normetix.framework.util.JsonKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReturnInfoRequestBean extends CiphertextBean {

	public ReturnInfoRequestBean() {}
	
	/**
	 * Content is turned into text with String.valueOf, so its toString must yield the JSON object;
	 * parsing or mapping failures propagate as exceptions.
	 */
	public ReturnInfoRequestBean(Object content) throws Exception{
		// The map is untyped, so its returnItems entries cannot be ReturnItemRequestBean
		// instances, which is why that list is handled on its own below.
		HashMap<String, Object> contentMap = JsonKit.toBean(String.valueOf(content), HashMap.class);
		ReturnInfoRequestBean returnInfoBean = BeanKit.map2Bean(contentMap, ReturnInfoRequestBean.class);
		BeanKit.copyBean(this, returnInfoBean);
		// This runs after copyBean, so the list converted to ReturnItemRequestBean replaces
		// whatever list copyBean placed in this field; without returnItems the empty list stays.
		Object returnItemsContent = contentMap.get("returnItems");
		if (returnItemsContent != null) {
			// Writing the raw list back to JSON and reading it with the item class gives each
			// element typed fields.
			this.returnItems = JsonKit.toList(JsonKit.toJson(returnItemsContent), ReturnItemRequestBean.class);
		}
	}

	private String outerOrderId = "";
	private Integer orderFrom = 0;
	private Double returnQuantity = Double.valueOf(0);
	private Double returnAmount = Double.valueOf(0);
	private String currency = "";
	private String returnTime = "";
	private List<ReturnItemRequestBean> returnItems = new ArrayList<ReturnItemRequestBean>();
	public Integer getOrderFrom() {
		return orderFrom;
	}
	public void setOrderFrom(Integer orderFrom) {
		this.orderFrom = orderFrom;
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
	public String getReturnTime() {
		return returnTime;
	}
	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}
	public String getOuterOrderId() {
		return outerOrderId;
	}
	public void setOuterOrderId(String outerOrderId) {
		this.outerOrderId = outerOrderId;
	}
	public List<ReturnItemRequestBean> getReturnItems() {
		return returnItems;
	}
	public void setReturnItems(List<ReturnItemRequestBean> returnItems) {
		this.returnItems = returnItems;
	}
	
}
