/*
 * Jackson-mapped, serializable holder for chest-cycle data: five int fields (epic, legendary,
 * magical, superMagical, giant) plus an array of upcoming names. Unknown JSON properties are
 * skipped on read. On write, null fields are left out, and only upcoming can be null.
 */
package com.wordpress.minolin.clashelite.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChestCycle implements Serializable {

    private int epic;

    /**
     * Stored and returned by reference: the setter and getter do not copy the array, so changes
     * made by a caller show through here.
     */
    private String[] upcoming;

    private int legendary;

    private int magical;

    private int superMagical;

    private int giant;

    public int getEpic() {
        return epic;
    }

    public void setEpic(int epic) {
        this.epic = epic;
    }

    public String[] getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(String[] upcoming) {
        this.upcoming = upcoming;
    }

    public int getLegendary() {
        return legendary;
    }

    public void setLegendary(int legendary) {
        this.legendary = legendary;
    }

    public int getMagical() {
        return magical;
    }

    public void setMagical(int magical) {
        this.magical = magical;
    }

    public int getSuperMagical() {
        return superMagical;
    }

    public void setSuperMagical(int superMagical) {
        this.superMagical = superMagical;
    }

    public int getGiant() {
        return giant;
    }

    public void setGiant(int giant) {
        this.giant = giant;
    }

    @Override
    public String toString() {
        // The upcoming array is joined with string concatenation, so this shows the array's
        // default Object text rather than its elements.
        return "ClassPojo [epic = " + epic + ", upcoming = " + upcoming + ", legendary = " + legendary + ", magical = " + magical + ", superMagical = " + superMagical + ", giant = " + giant + "]";
    }
}
