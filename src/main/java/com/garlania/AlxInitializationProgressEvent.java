/*
 * Spring application event that carries a progress message and an extra info string from its
 * source during initialization.
 */
package com.garlania;

import lombok.Getter;

import org.springframework.context.ApplicationEvent;

public class AlxInitializationProgressEvent extends ApplicationEvent {
	
	@Getter
	String message;
	
	@Getter
	String info;
	
	public AlxInitializationProgressEvent (Object source, String message, String info) {
		super(source);
		this.message = message;
		this.info = info;
	}
	
}
