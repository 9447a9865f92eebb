/*
 * Wraps lambdas declared to throw checked exceptions so they fit Consumer and Function.
 * rethrowConsumer lets the exception escape unchanged through the sneakyThrow cast. logException
 * swallows the exception after logging it and returns null instead.
 */
package com.garlania.data.util;

import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;

/**
 * Adapts lambdas that throw checked exceptions to the java.util.function interfaces.
 */
public class ExceptionUtil {

    @FunctionalInterface
    public interface ThrowingConsumer<T, E extends Exception> {
        void accept(T t) throws E;
    }

    @FunctionalInterface
    public interface ThrowingFunction<T, R, E extends Exception> {
        R apply(T t) throws E;
    }

    /**
     * The consumer throws whatever the lambda throws, checked exceptions unchanged.
     */
    public static <T, E extends Exception> Consumer<T> rethrowConsumer(ThrowingConsumer<T, E> consumer) {
        return t -> {
            try {
                consumer.accept(t);
            } catch (Exception e) {
                // Type erasure removes the cast to RuntimeException, so the original checked
                // exception leaves the lambda as it is, not wrapped. The throw keyword only
                // satisfies the compiler, because sneakyThrow never returns.
                throw ExceptionUtil.<RuntimeException>sneakyThrow(e);
            }
        };
    }

    /**
     * The function logs any exception of the lambda and gives null instead.
     */
    public static <T, R, E extends Exception> Function<T, R> logException(Logger logger, ThrowingFunction<T, R, E> function) {
        return t -> {
            try {
                return function.apply(t);
            } catch (Exception e) {
                // The whole exception goes to the log, stack trace included, with its message as
                // the log text; a null message is passed through as it is.
                logger.error(e.getMessage(), e);
                // Callers must expect null both from a failed call and from a lambda that itself
                // returned null; the two cannot be told apart.
                return null;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <E extends Exception> E sneakyThrow(Exception e) throws E {
        throw (E) e;
    }
}
