/*
 * Reads a score-log query result from JSON: a total record count and a list of UserScoreLogBean
 * records. The one-argument constructor parses the content into a map and fills each field only
 * when its key is present; otherwise the defaults stay, 0 for the total and null for the list.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.util.JsonKit;
import com.normetix.ow.passport.user.bean.UserScoreLogBean;

import java.util.HashMap;
import java.util.List;

public class ScoreLogQueryResponseBean {
	
	public ScoreLogQueryResponseBean() {}
	
	public ScoreLogQueryResponseBean(Object content) throws Exception{
		HashMap<?, ?> contentMap = JsonKit.toBean(String.valueOf(content), HashMap.class);
		Object totalRecordNumContent = contentMap.get("totalRecordNum");
		if (totalRecordNumContent != null) {
			// The value is written back to JSON text and parsed with Integer.valueOf, so this
			// succeeds only when that text is a plain integer; otherwise a NumberFormatException
			// is thrown.
			this.totalRecordNum = Integer.valueOf(JsonKit.toJson(totalRecordNumContent));
		}
		Object recordListContent = contentMap.get("recordList");
		if (recordListContent != null) {
			this.recordList = JsonKit.toList(JsonKit.toJson(recordListContent), UserScoreLogBean.class);
		}
	}
	
	private Integer totalRecordNum = 0;
	/**
	 * There is no default list, so callers get null when the content lacked recordList or when the
	 * no-arg constructor was used.
	 */
	private List<UserScoreLogBean> recordList;
	
	public Integer getTotalRecordNum() {
		return totalRecordNum;
	}
	public void setTotalRecordNum(Integer totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
	public List<UserScoreLogBean> getRecordList() {
		return recordList;
	}
	public void setRecordList(List<UserScoreLogBean> recordList) {
		this.recordList = recordList;
	}
	
}
