/*
 * Rebuilds a user-profile query result from JSON. The one-argument constructor parses the content
 * into an untyped map and maps its userProfileBean entry onto a UserProfileBean with
 * BeanKit.map2Bean.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.util.BeanKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.ow.passport.user.bean.UserProfileBean;

import java.util.HashMap;
import java.util.Map;

public class UserProfileQueryResponseBean {

	public UserProfileQueryResponseBean() {}
	
	/**
	 * The cast to Map is unchecked, hence the annotation; a userProfileBean value that is not a
	 * JSON object makes the cast throw ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public UserProfileQueryResponseBean(Object content) throws Exception{
		HashMap<?, ?> contentMap = JsonKit.toBean(String.valueOf(content), HashMap.class);
		Object userProfileBeanContent = contentMap.get("userProfileBean");
		this.userProfileBean = BeanKit.map2Bean((Map<String, ?>) userProfileBeanContent, UserProfileBean.class);
	}
	
	private UserProfileBean userProfileBean;

	public UserProfileBean getUserProfileBean() {
		return userProfileBean;
	}

	public void setUserProfileBean(UserProfileBean userProfileBean) {
		this.userProfileBean = userProfileBean;
	}
	
}
