/*
 * Reads and writes a random seed as a boxed Long, which allows null.
 */
package com.garlania.data.experiment;

public interface IRandomSeedBased {
    Long getSeed();

    void setSeed(Long seed);
}
