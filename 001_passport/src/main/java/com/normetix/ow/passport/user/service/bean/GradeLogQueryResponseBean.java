/*
 * Holds one page of grade change log records plus the total record count. It can be built empty or
 * parsed from a JSON payload.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.ow.passport.user.bean.UserGradeLogBean;

import java.util.HashMap;
import java.util.List;

public class GradeLogQueryResponseBean extends CiphertextBean {
	
	/**
	 * Both keys are optional: an absent totalRecordNum keeps the default 0, and an absent
	 * recordList stays null.
	 */
	@SuppressWarnings("unchecked")
	public GradeLogQueryResponseBean(Object content) throws Exception {
		HashMap<?, ?> contentMap = JsonKit.toBean(String.valueOf(content), HashMap.class);
		
		Object totalRecordNumContent = contentMap.get("totalRecordNum");
		if (totalRecordNumContent != null) {
			// The value is written back to JSON text and parsed with Integer.valueOf. It must
			// therefore serialize as a plain integer such as 25; other text throws
			// NumberFormatException out of the constructor.
			this.totalRecordNum = Integer.valueOf(JsonKit.toJson(totalRecordNumContent));
		}
		Object recordListContent = contentMap.get("recordList");
		if (recordListContent != null) {
			this.recordList = JsonKit.toList(JsonKit.toJson(recordListContent), UserGradeLogBean.class);
		}
	}
	
	public GradeLogQueryResponseBean() {
	}	
	
	public Integer getTotalRecordNum() {
		return totalRecordNum;
	}

	public void setTotalRecordNum(Integer totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}

	public List<UserGradeLogBean> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<UserGradeLogBean> recordList) {
		this.recordList = recordList;
	}	
	
	/**
	 * The count defaults to 0 but the list has no default, so an empty page can show a zero count
	 * with a null list.
	 */
	private Integer totalRecordNum = 0;
	private List<UserGradeLogBean> recordList;
}
