package cn.tormerio.base.utilities;

import java.lang.reflect.Method;

public class ReflectionUtils {

	/**
	 * The method declared on the object's class or a superclass, made accessible; null when none.
	 */
	public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
		// A declaration in the subclass wins over one in a superclass; the search ends after
		// Object.
		for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
				// This allows private and protected methods to be invoked.
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		return null;
	}
}
