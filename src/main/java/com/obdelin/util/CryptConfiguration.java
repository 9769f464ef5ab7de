package com.obdelin.util;

import com.obdelin.esf.security.EncryptionSpec;
import com.obdelin.esf.security.SecurityHelper;

import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * CryptConfiguration
 * 
 * @description
 * 
 *              <pre>
 *               Config class for CryptReader and CryptWriter encryption and decryption.
 *              </pre>
 */
public class CryptConfiguration {

   public static final int CRYPT_METHOD_PBE_WITH_MD5_AND_DES = 1;
   public static final int CRYPT_METHOD_PBE_WITH_MD5_AND_DES_SALTY = 2;
   public static final int CRYPT_METHOD_AES_CBC_PKCS5PADDING = 3;

   private static String cryptTransformation = "PBEWithMD5AndDES";

   private static String factoryAlgorithmName = "PBEWithMD5AndDES";

   private static byte[] salt =
      {
         0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07,
         0x08 };

   private static int iterationCount = 34;

   private static int paddingBlockLength = 8;

   /**
    * ctor
    */
   public CryptConfiguration() {
      super();
   }

   /**
    * @return salt
    */
   public static byte[] getSalt() {
      return salt;
   }

   /**
    * @return iterationCount
    */
   public static int getIterationCount() {
      return iterationCount;
   }

   /**
    * Get the default crypt method.
    * 
    * @return int static crypt method number
    */
   public static int getDefaultCryptMethod() {
      return CRYPT_METHOD_PBE_WITH_MD5_AND_DES_SALTY;
   }

   /**
    * Get the crypt method for passwords
    * 
    * @return int static crypt method number
    */
   public static int getPasswordCryptMethod() {
      return CRYPT_METHOD_AES_CBC_PKCS5PADDING;
   }

   /**
    * Initialize the encryption.<br>
    * 
    * @param method
    *           int Encoding method as static value from
    *           {@link CryptConfiguration}.<br>
    * @param password
    *           String Password used for encoding.<br>
    * @param cipherOutputStream
    * @param config
    *           receives the encryption details if AES is used.<br>
    * @return {@link CipherOutputStream}
    */
   public static CipherOutputStream setCryptMethod(int method,
      String password, OutputStream cipherOutputStream, CryptWriter.Config config) {

      Cipher cipher = null;

      switch (method) {
      case CRYPT_METHOD_PBE_WITH_MD5_AND_DES:

         try {
            SecretKeyFactory factory =
               SecretKeyFactory.getInstance(getFactoryAlgorithmName());

            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());

            SecretKey key = factory.generateSecret(keySpec);

            cipher =
               Cipher.getInstance(CryptConfiguration.cryptTransformation);

            cipher.init(Cipher.ENCRYPT_MODE, key);

         } catch (Exception ex) {
            ex.printStackTrace();
         }

         break;

      case CRYPT_METHOD_PBE_WITH_MD5_AND_DES_SALTY:

         try {
            SecretKeyFactory factory =
               SecretKeyFactory.getInstance(getFactoryAlgorithmName());

            PBEParameterSpec parameterSpec =
               new PBEParameterSpec(getSalt(), getIterationCount());

            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());

            SecretKey key = factory.generateSecret(keySpec);

            cipher =
               Cipher.getInstance(CryptConfiguration.getCryptTransformation());

            cipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec);

         } catch (Exception ex) {
            ex.printStackTrace();
         }

         break;

      case CRYPT_METHOD_AES_CBC_PKCS5PADDING:

         try {
            EncryptionSpec encConfig =
               SecurityHelper.getInstance().getFileEncryptionCipher(password);

            config.setMode(CRYPT_METHOD_AES_CBC_PKCS5PADDING);
            config.setIterations(encConfig.getIterations());
            config.setSalt(encConfig.getSalt());
            config.setIVParameter(encConfig.getIVParameter());

            cipher = encConfig.getCipher();

         } catch (Exception ex) {
            ex.printStackTrace();
         }

         break;

      default:
         break;
      }

      return (cipher == null) ? null : new CipherOutputStream(
         cipherOutputStream, cipher);
   }

   /**
    * Initialize the decryption.<br>
    * 
    * @param method
    *           int Encoding method as static value from
    *           {@link CryptConfiguration}.<br>
    * @param password
    *           String Password used for decoding.<br>
    * @param cipherInputStream
    * @return {@link CipherInputStream}
    */
   public static CipherInputStream setCryptMethod(int method,
      String password, InputStream cipherInputStream) {
      return setCryptMethod(method, password, cipherInputStream, null);
   }

   /**
    * Initialize the decryption.<br>
    * 
    * @param method
    *           int Encoding method as static value from
    *           {@link CryptConfiguration}.<br>
    * @param password
    *           String Password used for decoding.<br>
    * @param cipherInputStream
    * @param encSpec
    *           {@link EncryptionSpec} if decrypt functionality is used.<br>
    * @return {@link CipherInputStream}
    */
   public static CipherInputStream setCryptMethod(int method,
      String password, InputStream cipherInputStream, EncryptionSpec encSpec) {

      Cipher cipher = null;

      switch (method) {
      case CRYPT_METHOD_PBE_WITH_MD5_AND_DES:

         try {
            SecretKeyFactory factory =
               SecretKeyFactory.getInstance(CryptConfiguration
                  .getFactoryAlgorithmName());

            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());

            SecretKey key = factory.generateSecret(keySpec);

            cipher = Cipher.getInstance(CryptConfiguration.cryptTransformation);

            cipher.init(Cipher.DECRYPT_MODE, key);

         } catch (Exception ex) {
            ex.printStackTrace();
         }

         break;

      case CRYPT_METHOD_PBE_WITH_MD5_AND_DES_SALTY:

         try {
            SecretKeyFactory factory =
               SecretKeyFactory.getInstance(factoryAlgorithmName);

            PBEParameterSpec parameterSpec =
               new PBEParameterSpec(getSalt(), getIterationCount());

            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());

            SecretKey key = factory.generateSecret(keySpec);

            cipher =
               Cipher.getInstance(CryptConfiguration.getCryptTransformation());

            cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec);

         } catch (Exception ex) {
            ex.printStackTrace();
         }

         break;

      case CRYPT_METHOD_AES_CBC_PKCS5PADDING:

         try {
            cipher =
               SecurityHelper.getInstance().getFileDecryptionCipher(password,
                  encSpec);
         } catch (Exception ex) {
            ex.printStackTrace();
         }

         break;

      default:
         break;
      }

      return (cipher == null) ? null : new CipherInputStream(
         cipherInputStream, cipher);
   }

   /**
    * @return paddingBlockLength
    */
   public static int getPaddingBlockLength() {
      return paddingBlockLength;
   }

   /**
    * @return cryptTransformation
    */
   public static String getCryptTransformation() {
      return cryptTransformation;
   }

   /**
    * @return factoryAlgorithmName
    */
   public static String getFactoryAlgorithmName() {
      return factoryAlgorithmName;
   }
}
