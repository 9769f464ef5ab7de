package com.obdelin.xmlMapping;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Ein OutputStream,
 * der nichts schreibt.
 * 
 */
public class NullOutputStream extends OutputStream {

  /**
   * @see java.io.OutputStream#write(int)
   */
  public void write(int b) throws IOException {
    //
  }

}
