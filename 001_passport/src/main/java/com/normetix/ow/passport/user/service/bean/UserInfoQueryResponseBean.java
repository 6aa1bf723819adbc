/*
 * Rebuilds a user-info query result from JSON: registration, info and profile beans, a free-form
 * data map, a list of addresses and a list of bindings. The one-argument constructor parses the
 * content into an untyped map. It turns each nested object into its bean with BeanKit.map2Bean,
 * and each nested array into a typed list by writing it back to JSON and reading it with
 * JsonKit.toList. Unlike the other response beans, this constructor checks no key for presence
 * before using it.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.util.BeanKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.ow.passport.user.bean.BindMappingBean;
import com.normetix.ow.passport.user.bean.UserAddressBean;
import com.normetix.ow.passport.user.bean.UserInfoBean;
import com.normetix.ow.passport.user.bean.UserProfileBean;
import com.normetix.ow.passport.user.bean.UserRegBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoQueryResponseBean {

	public UserInfoQueryResponseBean() {}
	
	/**
	 * The annotation silences the unchecked casts of nested values to Map; a nested value that is
	 * not a JSON object, such as a string, makes its cast throw ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public UserInfoQueryResponseBean(Object content) throws Exception{
		HashMap<?, ?> contentMap = JsonKit.toBean(String.valueOf(content), HashMap.class);
		Object userRegBeanContent = contentMap.get("userRegBean");
		this.userRegBean = BeanKit.map2Bean((Map<String, ?>) userRegBeanContent, UserRegBean.class);
		Object userInfoBeanContent = contentMap.get("userInfoBean");
		this.userInfoBean = BeanKit.map2Bean((Map<String, ?>) userInfoBeanContent, UserInfoBean.class);
		Object userDataBeanContent = contentMap.get("userDataBean");
		// userDataBean is kept as the raw parsed map, so its keys and values stay as the JSON
		// parser produced them instead of being mapped onto a bean.
		this.userDataBean = (HashMap<?, ?>)userDataBeanContent;
		Object userProfileBeanContent = contentMap.get("userProfileBean");
		this.userProfileBean = BeanKit.map2Bean((Map<String, ?>) userProfileBeanContent, UserProfileBean.class);
		Object userAddressBeanListContent = contentMap.get("userAddressBeanList");
		// The JSON round trip is needed because the parsed map holds plain maps, not
		// UserAddressBean instances; the binding list below goes through the same step.
		this.userAddressBeanList = JsonKit.toList(JsonKit.toJson(userAddressBeanListContent), UserAddressBean.class);
		Object userBindingBeanListContent = contentMap.get("userBindingBeanList");
		this.userBindingBeanList = JsonKit.toList(JsonKit.toJson(userBindingBeanListContent), BindMappingBean.class);
	}
	
	private UserRegBean userRegBean;
	private UserInfoBean userInfoBean;
	
	private HashMap<?, ?> userDataBean;
	private UserProfileBean userProfileBean;
	private List<UserAddressBean> userAddressBeanList;
	private List<BindMappingBean> userBindingBeanList;
	
	public UserRegBean getUserRegBean() {
		return userRegBean;
	}
	public void setUserRegBean(UserRegBean userRegBean) {
		this.userRegBean = userRegBean;
	}
	public UserInfoBean getUserInfoBean() {
		return userInfoBean;
	}
	public void setUserInfoBean(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
	}
	public UserProfileBean getUserProfileBean() {
		return userProfileBean;
	}
	public void setUserProfileBean(UserProfileBean userProfileBean) {
		this.userProfileBean = userProfileBean;
	}
	public List<UserAddressBean> getUserAddressBeanList() {
		return userAddressBeanList;
	}
	public void setUserAddressBeanList(List<UserAddressBean> userAddressBeanList) {
		this.userAddressBeanList = userAddressBeanList;
	}
	public List<BindMappingBean> getUserBindingBeanList() {
		return userBindingBeanList;
	}
	public void setUserBindingBeanList(List<BindMappingBean> userBindingBeanList) {
		this.userBindingBeanList = userBindingBeanList;
	}

	/**
	 * The getter and setter use the raw HashMap type, so callers see neither the field's wildcard
	 * generics nor any key or value types.
	 */
	public HashMap getUserDataBean() {
		return userDataBean;
	}

	public void setUserDataBean(HashMap userDataBean) {
		this.userDataBean = userDataBean;
	}
}
