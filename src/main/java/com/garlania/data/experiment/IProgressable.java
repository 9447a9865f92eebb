/*
 * Exposes progress as a number and the model time as text.
 */
package com.garlania.data.experiment;

public interface IProgressable {
    double getProgress();

    String getModelTime();
}
