/*
 * Holds a route as a flat array of alternating latitude and longitude values plus a distance, and
 * hands out its endpoints and points as new two-element arrays.
 */
package com.garlania.data.basic.transportation;

public class Route {

    private double[] latlons;
    private double distance;

    public Route(double latFrom, double latTo) {

    }

    public double getDistance() {
        return distance;
    }

    public double[] getFrom() {
        return new double[] {latlons[0], latlons[1]};
    }

    public double[] getTo() {
        final int l = latlons.length;
        return new double[] {latlons[l-2], latlons[l-1]};
    }

    public int size() {
        return latlons.length/2;
    }

    /**
     * Point i is read from entries 2*i and 2*i+1, so i=1 returns latlons[2] and latlons[3].
     */
    public double[] get(int i) {
        return new double[] {latlons[2*i], latlons[2*i+1]};
    }

}
