/*
 * Top-level Jackson bean for the main response; the whole object is also serialized into
 * preferences and read back on a later launch.
 */
package com.wordpress.minolin.clashelite.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * The app's main response: version metadata and the clan list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MyMainResponse implements Serializable {

    private MetaData metaData;

    /**
     * Null when the JSON has no clans field, so callers must check before iterating.
     */
    private List<Clan> clans;

    public MetaData getMetaData() {
        return metaData;
    }

    public List<Clan> getClans() {
        return clans;
    }
}
