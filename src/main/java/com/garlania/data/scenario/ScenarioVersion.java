/*
 * Represents a three-part scenario version, orders versions numerically and parses them from
 * "major.minor.extra" text. Instances come only from the static get methods. Later constants also
 * carry an optional notes link and a reference to an earlier version, forming a chain readable
 * through previous(). Equality, hashing and ordering use only the three numbers.
 */
package com.garlania.data.scenario;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScenarioVersion implements Comparable<ScenarioVersion> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ScenarioVersion.class);
    //======================================================================
    // construction of all known scenarios version

    public static final String UPDATE_NOTES_2_12 = "https://release-notes.example/whats-new-2-12/";

    /**
     * Created without a link or a previous version, so previous() returns null here and ends any
     * walk back through the chain.
     */
    public static final ScenarioVersion SCENARIO_VERSION_204 = get(2, 0, 4);
    public static final ScenarioVersion SCENARIO_VERSION_210 = get(2, 1, 0);
    public static final ScenarioVersion SCENARIO_VERSION_250 = get(2, 5, 0);
    public static final ScenarioVersion SCENARIO_VERSION_251 = get(2, 5, 1);
    public static final ScenarioVersion SCENARIO_VERSION_260 = get(2, 6, 0);
    public static final ScenarioVersion SCENARIO_VERSION_270 = get(2, 7, 0);
    public static final ScenarioVersion SCENARIO_VERSION_271 = get(2, 7, 1);
    public static final ScenarioVersion SCENARIO_VERSION_272 = get(2, 7, 2);
    public static final ScenarioVersion SCENARIO_VERSION_280 = get(2, 8, 0);
    public static final ScenarioVersion SCENARIO_VERSION_290 = get(2, 9, 0);
    public static final ScenarioVersion SCENARIO_VERSION_292 = get(2, 9, 2);

    /**
     * From here on, each constant names an earlier one as previous, and only this one carries a
     * notes link.
     */
    public static final ScenarioVersion SCENARIO_VERSION_2_12 = get(2, 12, 0,
            UPDATE_NOTES_2_12, SCENARIO_VERSION_292);

    public static final ScenarioVersion SCENARIO_VERSION_2_13 = get(2, 13, 0,
            null, SCENARIO_VERSION_2_12);

    public static final ScenarioVersion SCENARIO_VERSION_2_13_1 = get(2, 13, 1,
            null, SCENARIO_VERSION_2_13);

    public static final ScenarioVersion SCENARIO_VERSION_2_14 = get(2, 14, 0,
            null, SCENARIO_VERSION_2_13);

    public static final ScenarioVersion SCENARIO_VERSION_2_15 = get(2, 15, 0,
            null, SCENARIO_VERSION_2_14);

    public static final ScenarioVersion SCENARIO_VERSION_3_0_ALPHA = get(3, 0, 0,
            null, SCENARIO_VERSION_2_15);

    public static final ScenarioVersion SCENARIO_VERSION_3_3_0 = get(3, 3, 0,
            null, SCENARIO_VERSION_3_0_ALPHA);

    public static final ScenarioVersion SCENARIO_VERSION_3_3_1 = get(3, 3, 1,
            null, SCENARIO_VERSION_3_3_0);

    public static final ScenarioVersion SCENARIO_VERSION_3_4_1 = get(3, 4, 1,
            null, SCENARIO_VERSION_3_3_1);

    public static final ScenarioVersion SCENARIO_VERSION_3_4_2 = get(3, 4, 2,
            null, SCENARIO_VERSION_3_4_1);

    public static final ScenarioVersion SCENARIO_VERSION_3_4_3 = get(3, 4, 3,
            null, SCENARIO_VERSION_3_4_2);

    public static final ScenarioVersion SCENARIO_VERSION_3_4_4 = get(3, 4, 4,
            null, SCENARIO_VERSION_3_4_3);

    //======================================================================
    // Internal Implementation

    private final int majorNumber;
    private final int minorNumber;
    private final int extraNumber;
    private final String url;
    private final ScenarioVersion previous;

    private ScenarioVersion(int majorNumber, int minorNumber, int extraNumber,
                            String url,
                            ScenarioVersion previous) {
        this.majorNumber = majorNumber;
        this.minorNumber = minorNumber;
        this.extraNumber = extraNumber;
        this.url = url;
        this.previous = previous;
    }


    /**
     * Out-of-range parts are only logged: get(0, 1, 0) warns and still returns 0.1.0. The fourth
     * argument becomes the value of getURL().
     */
    public static ScenarioVersion get(int majorNumber, int minorNumber, int extraNumber,
                                      String filename,
                                      ScenarioVersion previous) {
        if (majorNumber <= 0 || minorNumber < 0 || extraNumber < 0) {
            LOGGER.warn("ExportVersion.get(): Incorrect version");
        }

        return new ScenarioVersion(majorNumber, minorNumber, extraNumber, filename, previous);
    }

    public static ScenarioVersion get(int majorNumber, int minorNumber, int extraNumber) {
        return get(majorNumber, minorNumber, extraNumber, null, null);
    }


    public static ScenarioVersion get(String version) {
        if (version != null) {
            String[] n = version.split("\\.");
            if (n.length == 3) {
                try {
                    return get(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]));
                } catch (NumberFormatException e) {
                    // do nothing
                }
            }
        }
        LOGGER.warn("ExportVersion.get(): Incorrect version ({})", version);
        return null;
    }

    /**
     * Compares major, then minor, then extra by subtraction. For 3.4.4 against 3.3.1, major gives
     * 0 and minor gives 4 - 3 = 1, so 3.4.4 sorts after.
     */
    @Override
    public int compareTo(ScenarioVersion other) {
        int res = majorNumber - other.majorNumber;
        if (res != 0) {
            return res;
        }
        res = minorNumber - other.minorNumber;
        if (res != 0) {
            return res;
        }
        res = extraNumber - other.extraNumber;
        return res;
    }

    /**
     * Mixes the same three numbers that equals uses, so equal versions hash alike: 2.0.4 gives
     * ((31 + 4) * 31 + 2) * 31 + 0 = 33697.
     */
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + extraNumber;
        result = PRIME * result + majorNumber;
        result = PRIME * result + minorNumber;
        return result;
    }

    /**
     * Ignores the link and previous, so get("2.12.0") equals SCENARIO_VERSION_2_12.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final ScenarioVersion other = (ScenarioVersion) obj;
        if (extraNumber != other.extraNumber) return false;
        if (majorNumber != other.majorNumber) return false;
        if (minorNumber != other.minorNumber) return false;
        return true;
    }

    /**
     * Uses the form that get(String) reads, so get(v.toString()) equals v.
     */
    @Override
    public String toString() {
        return majorNumber + "." + minorNumber + "." + extraNumber;
    }

    /**
     * Drops the third number: 3.4.4 gives "3.4".
     */
    public String shortString() {
        return majorNumber + "." + minorNumber;
    }

    public int getMajorNumber() {
        return majorNumber;
    }

    /**
     * Returns this fixed constant rather than the greatest declared version, so a newly added
     * constant is not returned until this method names it.
     */
    public static ScenarioVersion getLastExportVersion() {
        return SCENARIO_VERSION_3_4_4;
    }

    public String getURL() {
        return url;
    }

    /**
     * Null for versions made by the three-number or string get, including the constants 2.0.4
     * through 2.9.2.
     */
    public ScenarioVersion previous() {
        return previous;
    }

}
