/*
 * A checked IOException subtype that only carries a caller-supplied message.
 */
package com.chuanglan.shanyan_sdk.misc;

import java.io.IOException;

public class CEFormatException extends IOException {

  public CEFormatException(String message) {
    super(message);
  }
}
