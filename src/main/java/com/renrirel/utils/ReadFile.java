/*
 * Reads a classpath resource into a String, turning each byte into one char, so only single-byte
 * text comes through unchanged.
 */
package com.renrirel.utils;

import java.io.IOException;
import java.io.InputStream;

public class ReadFile {
       
        public String readFromFile(String path) throws IOException{
                  InputStream is = null;
                  // A missing path yields null, so the read fails with NullPointerException.
                  is=getClass().getResourceAsStream(path);
                  StringBuffer buffer = new StringBuffer();
                  int read;
                  try {
                          while ((read = is.read()) != -1) {
                                  buffer.append((char) read);
                          }
                  } finally {
                          is.close();
                  }
                  return buffer.toString();
          }
}
