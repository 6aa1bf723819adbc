/*
 * Checks bean and helper rules without any server: how UserProfileBean derives vipStatus, how
 * UserFullfillBean derives isRequired, and how DeviceUtil classifies a request by its User-Agent
 * header. Requests come from a dynamic proxy that answers only the User-Agent header.
 */
package com.normetix.ow.passport.user.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetix.ow.passport.common.business.DeviceUtil;

import java.lang.reflect.Proxy;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class BeanRulesTest {
	@Test
	void vipStatusNeedsACardAndAnExpiryStillAhead() {
		// Trace: no card gives 0; a card gives 1; a card with expiry one day ahead (86400000 ms)
		// stays 1; moving the expiry one day back drops it to 0.
		UserProfileBean profile = new UserProfileBean();
		assertEquals(0, profile.getVipStatus());
		profile.setMembershipCard("CARD");
		assertEquals(1, profile.getVipStatus());
		profile.setGradeExpiration(new Timestamp(System.currentTimeMillis() + 86400000L));
		assertEquals(1, profile.getVipStatus());
		profile.setGradeExpiration(new Timestamp(System.currentTimeMillis() - 86400000L));
		assertEquals(0, profile.getVipStatus());
	}

	@Test
	void fullfillIsRequiredWhileAnyFlagIsSet() {
		// setRequired(true) alone leaves isRequired false, and setting requiredStoreId makes it
		// true, so the result follows the per-field flags rather than the stored required value.
		UserFullfillBean fullfill = new UserFullfillBean();
		fullfill.setRequired(true);
		assertFalse(fullfill.isRequired());
		fullfill.setRequiredStoreId(true);
		assertTrue(fullfill.isRequired());
	}

	/**
	 * The proxy returns the given agent for getHeader("User-Agent") and null for every other call;
	 * any proxied method with a primitive return type would throw NullPointerException when it
	 * unboxes that null.
	 */
	private static HttpServletRequest withUserAgent(String userAgent) {
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "getHeader".equals(method.getName()) && "User-Agent".equals(args[0]) ? userAgent : null);
	}

	@Test
	void deviceUtilTellsBrowsersApart() {
		HttpServletRequest iphoneWeixin = withUserAgent("Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) MicroMessenger/8.0");
		assertTrue(DeviceUtil.isIosDevice(iphoneWeixin));
		assertTrue(DeviceUtil.isWeixinBrowser(iphoneWeixin));
		assertFalse(DeviceUtil.isAndroidDevice(iphoneWeixin));
		HttpServletRequest android = withUserAgent("Mozilla/5.0 (Linux; Android 13; Pixel 7)");
		assertTrue(DeviceUtil.isAndroidDevice(android));
		assertFalse(DeviceUtil.isIosDevice(android));
		// A request whose User-Agent is null must give false, not throw.
		assertFalse(DeviceUtil.isWeixinBrowser(withUserAgent(null)));
	}
}
