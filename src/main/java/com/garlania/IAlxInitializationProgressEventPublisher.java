/*
 * Mixin that wraps a message and an info string in an AlxInitializationProgressEvent for a Spring
 * ApplicationEventPublisher. The publishInit overloads do nothing when the publisher is null, and
 * the message-only overload sends an empty info string. publish itself does no null check.
 */
package com.garlania;

import org.springframework.context.ApplicationEventPublisher;

public interface IAlxInitializationProgressEventPublisher {

	public default void publishInit() {
		
	}
	
	public default void publishInit(ApplicationEventPublisher eventPublisher, Object source, String message, String info) {
		if (eventPublisher != null) {
			publish(eventPublisher, source, message, info);
		}
	}
	
	public default void publishInit(ApplicationEventPublisher eventPublisher, Object source, String message) {
		if (eventPublisher != null) {
			publish(eventPublisher, source, message, "");		
		}
	}
	
	public default void publish(ApplicationEventPublisher eventPublisher, Object source, String message, String info) {
		eventPublisher.publishEvent(new AlxInitializationProgressEvent(source, message, info));
	}
	
}
