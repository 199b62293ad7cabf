/*
 * Jackson bean for one card of a deck, filled by reflection; unknown JSON fields are skipped and
 * null fields are left out when written.
 */
package com.wordpress.minolin.clashelite.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * A card of a random deck. A missing elixirCost stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Card implements Serializable {

    private String idName;

    /**
     * Boxed so that a card without a cost reads as null rather than 0, and callers must check
     * before unboxing.
     */
    private Integer elixirCost;

    private String copyId;

    public String getIdName() {
        return idName;
    }

    public Integer getElixirCost() {
        return elixirCost;
    }

    public String getCopyId() {
        return copyId;
    }
}
