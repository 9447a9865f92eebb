/*
 * Composite embedded key for Banner, combining user id, two version strings and a BannerType, each
 * mapped to a named column; it is Serializable as JPA requires for embedded ids.
 */
package com.garlania.data.banner;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Embeddable
@Builder
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class BannerId implements Serializable {

    @Column(name = "user_id")
    private Long userId;
    @Column(name = "alx_version")
    private String alxVersion;
    @Column(name = "banner_type")
    private BannerType bannerType;
    @Column(name = "version")
    private String version;
}
