package com.obdelin.util;

import com.obdelin.esf.security.EncryptionSpec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.crypto.CipherOutputStream;

/**
 * CryptWriter
 * 
 * @description
 * 
 *              <pre>
 *               Use this class for encrypting any kind of streams.<br>
 * </pre>
 */
public class CryptWriter extends Writer {

   /**
    * A special CipherOutputStream for writing encrypted streams.<br>
    */
   private CipherOutputStream cos = null;

   /**
    * Configuration details of the encryption.<br>
    */
   private final Config cfg = new Config();

   /**
    * Set the attributes below, if the stream is to be encryted.<br>
    * 
    * @param password
    * @param outStream
    * @param cryptMethode
    */
   public CryptWriter(String password, OutputStream outStream, int cryptMethode) {

      cos = CryptConfiguration.setCryptMethod(cryptMethode, password, outStream, cfg);
   }


   /**
    * write the <code>cbuf</code> array from <code>off</code> to
    * <code>len</code> string and write to output stream
    * {@link #cos}.<br>
    * <code>cbuf[off+i]</code> will be handled with method
    * {@link CipherOutputStream#write(int)} to print the every int
    * value.<br>
    * 
    * @see java.io.Writer#write(char[], int, int)
    */
   @Override
   public void write(char[] cbuf, int off, int len) throws IOException {

      if (cos != null) {
         for (int i = 0; i < len; i++) {
            int value = cbuf[i + off];
            cos.write(value);
         }
      }
   }

   /**
    * @see java.io.Writer#flush()
    */
   @Override
   public void flush() throws IOException {
      if (cos != null)
         cos.flush();
   }

   /**
    * @see java.io.Writer#close()
    */
   @Override
   public void close() throws IOException {
      if (cos != null) {
         cos.close();
      }
   }
   
   /**
    * @return int
    */
   public int getMode() {
      return cfg.getMode();
   }

   /**
    * @return int
    */
   public int getIterations() {
      return cfg.getIterations();
   }

   /**
    * @return String with base64 encoding
    */
   public String getSalt() {
      return cfg.getSalt();
   }

   /**
    * @return String with base64 encoding
    */
   public String getIVParameter() {
      return cfg.getIVParameter();
   }


   /**
    * Convert local to respect <code>Config</code> vals to an
    * {@link EncryptionSpec}.<br>
    * 
    * @return {@link EncryptionSpec}
    */
   public EncryptionSpec toEncryptionSpec() {
      return new EncryptionSpec(getMode(), getIterations(), getSalt(), getIVParameter(), null);
   }


   /**
    * class Config
    * 
    */
   class Config {
      private int mode;
      private int iterations;
      private String salt;
      private String ivParameter;

      /**
       * Get mode if encrypter gets informations from the
       * {@link CryptConfiguration}.
       * 
       * @return int as {@link CryptConfiguration#CRYPT_METHOD_PBE_WITH_MD5_AND_DES},
       *         {@link CryptConfiguration#CRYPT_METHOD_PBE_WITH_MD5_AND_DES_SALTY} or
       *         {@link CryptConfiguration#CRYPT_METHOD_AES_CBC_PKCS5PADDING}
       */
      public int getMode() {
         return mode;
      }

      /**
       * Set mode if encrypter gets informations from the
       * {@link CryptConfiguration}.
       * 
       * @param mode
       *           int as {@link CryptConfiguration#CRYPT_METHOD_PBE_WITH_MD5_AND_DES},
       *           {@link CryptConfiguration#CRYPT_METHOD_PBE_WITH_MD5_AND_DES_SALTY} or
       *           {@link CryptConfiguration#CRYPT_METHOD_AES_CBC_PKCS5PADDING}
       */
      public void setMode(int mode) {
         this.mode = mode;
      }

      /**
       * Get salt if encrypter gets informations from the
       * {@link CryptConfiguration}.
       * 
       * @return String with base64 encoding
       */
      public String getSalt() {
         return salt;
      }

      /**
       * Set salt if encrypter gets informations from the
       * {@link CryptConfiguration}.
       * 
       * @param salt
       *           with base64 encoding
       */
      public void setSalt(String salt) {
         this.salt = salt;
      }

      /**
       * Get ivParameter if encrypter gets informations from
       * {@link CryptConfiguration}.
       * 
       * @return String with base64 encoding
       */
      public String getIVParameter() {
         return ivParameter;
      }

      /**
       * Set ivParameter if encrypter gets informations from
       * {@link CryptConfiguration}.
       * 
       * @param ivParameter
       *           with base64 encoding
       */
      public void setIVParameter(String ivParameter) {
         this.ivParameter = ivParameter;
      }

      /**
       * Get iterations if encrypter gets informations from
       * {@link CryptConfiguration}.
       * 
       * @return int
       */
      public int getIterations() {
         return iterations;
      }

      /**
       * Set iterations if encrypter gets informations from
       * {@link CryptConfiguration}.
       * 
       * @param iterations
       *           int
       */
      public void setIterations(int iterations) {
         this.iterations = iterations;
      }
   }
}
