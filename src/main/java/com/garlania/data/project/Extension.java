/*
 * Holds one jar URL, fixed at construction and returned as given.
 */
package com.garlania.data.project;

import java.net.URL;

/**
 * An extension jar whose classes are listed as ExtensionClass entries.
 */
public class Extension {

    private final URL jarURL;

    public Extension(URL jarURL) {
        this.jarURL = jarURL;
    }

    public URL getJarURL() {
        return jarURL;
    }
}
