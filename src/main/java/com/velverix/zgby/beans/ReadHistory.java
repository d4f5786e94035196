/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class ReadHistory implements Serializable {
}
