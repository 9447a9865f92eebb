/*
 * Banner kinds, each paired with a description string that findByDescription maps back to its
 * constant.
 */
package com.garlania.data.banner;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

@AllArgsConstructor
@Getter
public enum BannerType {

    ACTION("action"),
    NOTIFY("notify"),
    NEW_RELEASE("new_release");

    private final String description;

    public static BannerType findByDescription(String description) {
        // Null-safe linear match: "notify" gives NOTIFY, while unmatched or null input returns
        // null.
        return Arrays.stream(BannerType.values())
                .filter(bannerType -> StringUtils.equals(bannerType.getDescription(), description))
                .findFirst()
                .orElse(null);
    }
}
