/*
 * Serializable holder for a child name, its content and a total-comment flag.
 */
package com.velverix.zgby.beans.cart;

import java.io.Serializable;

public class NewDetailGroupBean implements Serializable {

    public String childName;
    public String childContent;
    public boolean isTotalComment;

}
