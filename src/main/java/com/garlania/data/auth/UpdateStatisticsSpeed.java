/*
 * Three update speeds, each with a delay; a faster speed has a smaller delay, from 7000 down to
 * 2000.
 */
package com.garlania.data.auth;

public enum UpdateStatisticsSpeed {
    SLOW(7000L),
    MEDIUM(4000L),
    FAST(2000L);

    private final Long delay;

    UpdateStatisticsSpeed(Long delay){
        this.delay = delay;
    }

    public Long getDelay() {
        return delay;
    }
}
