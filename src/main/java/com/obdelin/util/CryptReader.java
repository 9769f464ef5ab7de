package com.obdelin.util;

import com.obdelin.esf.security.EncryptionSpec;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.crypto.CipherInputStream;

/**
 * CryptReader
 * 
 * @description<br>
 *              {@link Reader} implementation for encrypted input streams.<br>
 * <pre>
 *              Note: If the corresponding {@link CryptWriter} use {@link EncryptionSpec}
 *              at encryption action, you must set the parameter at decryption time
 *              with {@link #CryptReader(String, InputStream, int, EncryptionSpec)}.
 * </pre>
 * 
 * @see CryptWriter
 */
public class CryptReader extends Reader {

   /**
    * A special CipherInputStream for reading encrypted streams.<br>
    */
   private CipherInputStream cis = null;

   /**
    * Uses the default salted PBE method.
    * 
    * @param password
    * @param inStream
    */
   public CryptReader(String password, InputStream inStream) {
      cis =
         CryptConfiguration.setCryptMethod(
            CryptConfiguration.CRYPT_METHOD_PBE_WITH_MD5_AND_DES_SALTY,
            password, inStream);
   }

   /**
    * Takes the crypt method from parameter <code>cryptMethode</code>.
    * For the default method use {@link #CryptReader(String, InputStream)}.
    * 
    * @param password
    * @param inStream
    * @param cryptMethode
    */
   public CryptReader(String password, InputStream inStream, int cryptMethode) {

      cis =
         CryptConfiguration.setCryptMethod(cryptMethode, password, inStream);
   }

   /**
    * Set Config if {@link EncryptionSpec} used in
    * {@link CryptWriter#toEncryptionSpec()} was used for encryption
    * time.
    * 
    * @param password
    * @param inStream
    * @param cryptMethode
    * @param encSpec
    */
   public CryptReader(String password, InputStream inStream, int cryptMethode,
      EncryptionSpec encSpec) {

      cis =
         CryptConfiguration.setCryptMethod(cryptMethode, password, inStream,
            encSpec);
   }

   /**
    * Read the cipher characters in cbuf array.
    * 
    * @see java.io.Reader#read(char[], int, int)
    */
   @Override
   public int read(char[] cbuf, int off, int len) throws IOException {

      char[] res = new char[len];
      int j = -1;

      if (cis != null) {
         byte[] b = new byte[len];
         j = cis.read(b, 0, len);
         if (j < 0)
            return j;
         String s = new String(b, 0, j, java.nio.charset.StandardCharsets.ISO_8859_1);
         res = s.toCharArray();
         System.arraycopy(res, 0, cbuf, off, j);
      }

      return j;
   }

   /**
    * Close the {@link #cis}.
    * 
    * @see java.io.Reader#close()
    */
   @Override
   public void close() throws IOException {
      if (cis != null)
         cis.close();
   }
}
