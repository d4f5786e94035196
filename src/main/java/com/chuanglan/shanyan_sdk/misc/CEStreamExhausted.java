/*
 * A checked IOException subtype with no message, built through the no-argument constructor.
 */
package com.chuanglan.shanyan_sdk.misc;

import java.io.IOException;

public class CEStreamExhausted extends IOException {

  public CEStreamExhausted() {
    super();
  }

}
