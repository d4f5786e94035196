/*
 * Serializable channel with a boxed id, a name and a checked flag.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so list lookups such as contains or remove match only
 * the same instance, not a channel with an equal id.
 */
public class Channel implements Serializable {
    private Integer id;
    private String name;
    private boolean checked;

    /**
     * Leaves id null, so code that unboxes getId() into an int would throw NullPointerException.
     */
    public Channel() {
    }

    public Channel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
