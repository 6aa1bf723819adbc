/* Stand-in for the maker's framework (not served by any registry): a store. */
package com.normetix.system.bean;

public class StoreInfoBean {
	private int storeId;
	private String storeName = "";

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
