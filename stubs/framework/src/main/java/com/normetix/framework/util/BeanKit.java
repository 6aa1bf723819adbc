/* Stand-in for the maker's framework (not served by any registry): bean conversion through Jackson. */
package com.normetix.framework.util;

import java.util.Map;

public class BeanKit {
	public static <T> T map2Bean(Map<String, ?> map, Class<T> beanClass) {
		return map == null ? null : JsonKit.MAPPER.convertValue(map, beanClass);
	}

	/** Copies every property of source onto target. */
	public static void copyBean(Object target, Object source) {
		try {
			JsonKit.MAPPER.updateValue(target, source);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
