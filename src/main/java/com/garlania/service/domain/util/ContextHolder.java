/*
 * Keeps the Spring application context in a static field, which Spring fills when it creates this
 * bean, so code outside dependency injection can look up beans by type. getBean works only after
 * that callback has run.
 */
package com.garlania.service.domain.util;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ContextHolder implements ApplicationContextAware {
	
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(@NotNull ApplicationContext argApplicationContext) throws BeansException {
		context = argApplicationContext;
	}
	
	public static <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}
}
