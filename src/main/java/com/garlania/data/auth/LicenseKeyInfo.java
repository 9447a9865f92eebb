/*
 * Mutable Lombok data holder for a license key and the settings for reaching a license server,
 * with an optional proxy. Lombok generates the builder, getters, setters, toString and both
 * constructors. toBuilder copies field references, so the key array is shared with the copy.
 */
package com.garlania.data.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
public class LicenseKeyInfo {
    private LicenseKeyType type;
    private byte[] key;
    private String serverPublicStore;
    private String serverAddress;
    private int serverPort;
    private String user;
    private String computer;
    private boolean useProxy;
    private String proxyAddress;
    private String proxyPort;
    private String proxyLogin;
    private String proxyPassword;
    private String updateLeaseTime;
    private String lastTime;
    private String orderId;
    private String company;
    private String signature;
    private String lackOfLicenseReason;
}
