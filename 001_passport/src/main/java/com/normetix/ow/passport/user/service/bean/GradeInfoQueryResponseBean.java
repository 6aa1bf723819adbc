/*
 * Holds the result of a grade information query: one grade, one store, and lists of each. It can
 * be built empty or from a JSON payload. The payload constructor fills only the keys that are
 * present and leaves the others null.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.util.JsonKit;
import com.normetix.ow.passport.user.bean.UserGradeInfoBean;
import com.normetix.system.bean.StoreInfoBean;

import java.util.HashMap;
import java.util.List;

public class GradeInfoQueryResponseBean {

	public GradeInfoQueryResponseBean() {
	}

	/**
	 * The content is turned into text with String.valueOf and parsed as a map. Each of the four
	 * keys is read on its own; its raw value is written back to JSON text and parsed again into
	 * the typed bean or list. A key that is absent, or null, leaves its field null. A parse
	 * failure propagates as the declared Exception.
	 */
	public GradeInfoQueryResponseBean(Object content) throws Exception {
		HashMap<?, ?> contentMap = JsonKit.toBean(String.valueOf(content), HashMap.class);

		Object gradeInfoBeanContent = contentMap.get("gradeInfoBean");
		if (gradeInfoBeanContent != null) {
			this.gradeInfoBean = JsonKit.toBean(JsonKit.toJson(gradeInfoBeanContent), UserGradeInfoBean.class);
		}
		Object storeInfoBeanContent = contentMap.get("storeInfoBean");
		if (storeInfoBeanContent != null) {
			this.storeInfoBean = JsonKit.toBean(JsonKit.toJson(storeInfoBeanContent), StoreInfoBean.class);
		}
		Object gradeInfoBeanListContent = contentMap.get("gradeInfoBeanList");
		if (gradeInfoBeanListContent != null) {
			this.gradeInfoBeanList = JsonKit.toList(JsonKit.toJson(gradeInfoBeanListContent), UserGradeInfoBean.class);
		}
		Object storeInfoBeanListContent = contentMap.get("storeInfoBeanList");
		if (storeInfoBeanListContent != null) {
			this.storeInfoBeanList = JsonKit.toList(JsonKit.toJson(storeInfoBeanListContent), StoreInfoBean.class);
		}
	}

	public UserGradeInfoBean getGradeInfoBean() {
		return gradeInfoBean;
	}

	public void setGradeInfoBean(UserGradeInfoBean gradeInfoBean) {
		this.gradeInfoBean = gradeInfoBean;
	}

	public List<UserGradeInfoBean> getGradeInfoBeanList() {
		return gradeInfoBeanList;
	}

	public void setGradeInfoBeanList(List<UserGradeInfoBean> gradeInfoBeanList) {
		this.gradeInfoBeanList = gradeInfoBeanList;
	}

	public StoreInfoBean getStoreInfoBean() {
		return storeInfoBean;
	}

	public void setStoreInfoBean(StoreInfoBean storeInfoBean) {
		this.storeInfoBean = storeInfoBean;
	}

	public List<StoreInfoBean> getStoreInfoBeanList() {
		return storeInfoBeanList;
	}

	public void setStoreInfoBeanList(List<StoreInfoBean> storeInfoBeanList) {
		this.storeInfoBeanList = storeInfoBeanList;
	}

	/**
	 * No field has a default, so every getter can return null, for example after the no-argument
	 * constructor.
	 */
	private UserGradeInfoBean gradeInfoBean;
	private List<UserGradeInfoBean> gradeInfoBeanList;
	private StoreInfoBean storeInfoBean;
	private List<StoreInfoBean> storeInfoBeanList;
}
