/*
 * Jackson bean for one clan entry, filled by reflection from JSON; unknown fields are skipped, and
 * null fields are left out when the main response is written back to preferences.
 */
package com.wordpress.minolin.clashelite.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * A clan of the main response; badge is the address of its image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Clan implements Serializable {

    private String name;

    private String tag;

    private String description;

    /**
     * Held only as text, and loading the image is left to callers.
     */
    private String badge;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public String getBadge() {
        return badge;
    }
}
