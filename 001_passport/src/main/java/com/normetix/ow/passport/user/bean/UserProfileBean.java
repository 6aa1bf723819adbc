/*
 * Holds a user's per-store profile: score, pending score, grade, grade expiration, membership card
 * and modification time. It derives a VIP status from the card and expiration each time that
 * status is read. It is Serializable, so instances can be written out with standard Java
 * serialization.
 */
package com.normetix.ow.passport.user.bean;

import com.normetix.framework.util.DateKit;
import com.normetix.framework.util.StringKit;

import java.io.Serializable;
import java.sql.Timestamp;

public class UserProfileBean implements Serializable {

	/**
	 * Instances serialized under a different value for this field fail to deserialize, so keep it
	 * stable while stored or transmitted forms exist.
	 */
	private static final long serialVersionUID = 7022505751487044645L;
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public double getUserScore() {
		return userScore;
	}
	public void setUserScore(double userScore) {
		this.userScore = userScore;
	}
	public double getUserWillScore() {
		return userWillScore;
	}
	public void setUserWillScore(double userWillScore) {
		this.userWillScore = userWillScore;
	}
	public int getGradeId() {
		return gradeId;
	}
	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}
	public java.sql.Timestamp getGradeExpiration() {
		return gradeExpiration;
	}
	public void setGradeExpiration(java.sql.Timestamp gradeExpiration) {
		this.gradeExpiration = gradeExpiration;
	}
	public String getMembershipCard() {
		return membershipCard;
	}
	public void setMembershipCard(String membershipCard) {
		this.membershipCard = membershipCard;
	}
	public java.sql.Timestamp getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(java.sql.Timestamp modifyTime) {
		this.modifyTime = modifyTime;
	}			
	
	/**
	 * A value stored here lasts only until the next getVipStatus call, which overwrites it.
	 */
	public void setVipStatus(int vipStatus) {
		this.vipStatus = vipStatus;
	}

	/**
	 * The status is 0 unless the membership card passes StringKit.isValid. With a valid card and
	 * no expiration it is 1. With an expiration, it is 1 only when DateKit.compareTime returns
	 * true for the current time against that expiration. Example: card "A1" with a null expiration
	 * gives 1; an empty card gives 0 whatever the expiration.
	 */
	public int getVipStatus() {
		int vipStatus = 0;
		if (StringKit.isValid(this.getMembershipCard())) {
			if (this.getGradeExpiration() != null) {
				// Both times are formatted to the same second-precision pattern before comparing,
				// so any milliseconds in the expiration are ignored.
				String expired = DateKit.formatTimestamp(this.getGradeExpiration(), "yyyy-MM-dd HH:mm:ss");
				String current = DateKit.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
				if (DateKit.compareTime(current, expired)) {
					vipStatus = 1;
				}
			} else {
				vipStatus = 1;
			}
		}		
		this.vipStatus = vipStatus;
		return this.vipStatus;
	}
			
	private int userId = 0; //用户ID
	private int storeId = 0; //门店ID	
	private double userScore = 0d; //当前积分
	private double userWillScore = 0d; //待生效积分
	private int gradeId = 0; //用户等级ID
	private Timestamp gradeExpiration = null; //等级过期时间
	/**
	 * The empty default means a fresh profile always reads as VIP status 0.
	 */
	private String membershipCard = ""; 
	private Timestamp modifyTime = null; //记录更新时间
	
	private int vipStatus = 0;
}
