/*
 * Measures elapsed wall-clock time by name: start stores the current milliseconds in a per-thread
 * map, and end removes that entry, logs the duration at debug level and returns it. The time
 * helpers run a task between start and end. A name must be started and ended on the same thread,
 * and starting a name again before ending it overwrites the earlier start.
 */
package com.garlania.data.util;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class Timer {

	private static final ThreadLocal<Map<String, Long>> starts = ThreadLocal.withInitial(ConcurrentHashMap::new);

	public static synchronized void start(String  name) {
		starts.get().put(name, System.currentTimeMillis());
	}
	
	/**
	 * Returns 0 and logs a warning when the name was never started on this thread or has already
	 * ended.
	 */
	public static synchronized long end(String  name) {
		if(!starts.get().containsKey(name)) {
			log.warn("timer with this id has ended; most probably you are trying to use timer in the operation that can run in parallel");
			return 0;
		}
		long time = System.currentTimeMillis() - starts.get().remove(name);
		log.debug("{}: {}ms", name, time);
		return time;
	}
	
	public static <R> R time(String name, Callable<R> runnable) {
		start(name);
		try {
			return runnable.call();
		} catch (Exception e) {
			// Checked and unchecked failures alike are rethrown wrapped in RuntimeException, and
			// the finally block still ends the timer.
			throw new RuntimeException(e);
		}
		finally {
			end(name);
		}

	}
	
	public static void time(String name, Runnable runnable) {
		start(name);
		try {
			runnable.run();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		finally {
			end(name);
		}

	}
}
