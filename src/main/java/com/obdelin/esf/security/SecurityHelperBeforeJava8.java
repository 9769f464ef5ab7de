/*
 * Derives keys from passwords with PBKDF2 over SHA-512 through Bouncy Castle's PKCS5S2 generator,
 * for two uses: storing and checking password hashes, and building AES/CBC ciphers for file
 * encryption. Hashing draws a fresh salt from SecurityHelper and returns hash and salt as hex in a
 * SecurePassword; validation decodes both, derives again with the same iteration count and
 * compares. The encryption path first times derivations to pick an iteration count, then derives a
 * 128-bit key and returns the initialised cipher with salt, IV and count in an EncryptionSpec. The
 * decryption path needs that spec to rebuild the same key and IV.
 */
package com.obdelin.esf.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Password hashing and file encryption based on PBKDF2 with SHA-512 (Bouncy Castle).
 */
public class SecurityHelperBeforeJava8 {
	
	/**
	 * Uses 10000 iterations; a hash made here can only be checked with the same count, as the
	 * two-argument validatePasswordBeforeJava8 does.
	 */
	public SecurePassword getEncryptedPasswordBeforeJava8(String password) throws SecurityException{
		return getEncryptedPasswordBeforeJava8(password, 10000);
	}
	
	public SecurePassword getEncryptedPasswordBeforeJava8(String password, int iterations) throws SecurityException {
		try {
			byte[] salt = SecurityHelper.generateSalt();
    	    PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(new SHA512Digest());
    	    gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, iterations);
    	    // Asks for 512 bits, so the stored hash is 64 bytes, or 128 hex characters; the salt
    	    // is new on each call, so the same password gives a different hash each time.
    	    byte[] hash = ((KeyParameter) gen.generateDerivedMacParameters(512)).getKey();
        	return new SecurePassword(SecurityHelper.toHex(hash), SecurityHelper.toHex(salt));
        }
        catch (NoSuchAlgorithmException e) {
            throw new SecurityException(e.getMessage(), e);
        }
	}
	
	public boolean validatePasswordBeforeJava8(String password, SecurePassword storedPassword) 
								throws SecurityException {
		return validatePasswordBeforeJava8(password, 10000, storedPassword);
	}
	
	public boolean validatePasswordBeforeJava8(String password, int iterations, SecurePassword storedPassword) 
								throws SecurityException {
        try {
        	// Decodes the stored hex back to bytes and reuses its salt, so the derivation below
        	// reproduces the stored hash only for the same password and iteration count.
        	byte[] hash = SecurityHelper.fromHex(storedPassword.getHash());
        	byte[] salt = SecurityHelper.fromHex(storedPassword.getSalt());
	        PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(new SHA512Digest());
	        gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, iterations);
		    byte[] testHash = ((KeyParameter) gen.generateDerivedMacParameters(512)).getKey();
            // Starts non-zero when the lengths differ, e.g. a 32-byte stored hash against the
            // 64-byte result gives 32 ^ 64 = 96, so the result is false even though only the
            // shared 32 bytes are compared.
            int diff = hash.length ^ testHash.length;
	        for(int i = 0; i < hash.length && i < testHash.length; i++) {
	            // Ors every byte difference in without leaving early, so the loop runs the same
	            // number of steps wherever the first mismatch lies.
	            diff |= hash[i] ^ testHash[i];
	        }
	        return diff == 0;
        }
        catch (NoSuchAlgorithmException e) {
            throw new SecurityException(e.getMessage(), e);
        }        
    }
	
	/*
	 * Private file encryption key:
	 */
	public EncryptionSpec getFileEncryptionCipher(String password) throws SecurityException {
        try {
        	byte[] salt = SecurityHelper.generateSalt();
        	
        	/*
        	 * Important to generate a new IV for each encryption, otherwise it is possible
        	 * that the attacker may deduce the original data if he has access to both the
        	 * encrypted and unencrypted versions of some of the transmitted data.
        	 */
  	      	byte [] iv = new byte[16];
  	      	SecureRandom random = new SecureRandom();
  	      	random.nextBytes(iv);
  	      	
  	      	/*
        	 * We don't know in advance what iteration count will give us the desired 500 ms
        	 * derivation time because of differences in system performance.  The following
        	 * function increments the iteration count by a fixed amount until the derivation
        	 * time of the key exceeds 500 ms:   
        	 */
            int iterationCount = getIterationCount(password, salt);
  	      	
  	      	IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
  	      	
    	    PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(new SHA512Digest());
    	    gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, iterationCount);
    	    // 128 bits give a 16-byte key, i.e. AES-128; the same salt and the tuned count must be
    	    // used again when decrypting.
    	    byte[] hash = ((KeyParameter) gen.generateDerivedMacParameters(128)).getKey();
    	    SecretKeySpec key = new SecretKeySpec(hash, "AES");
    	    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            // The returned cipher is already in encrypt mode; salt and IV go out as hex so
            // getFileDecryptionCipher can decode them.
            return new EncryptionSpec(3, iterationCount, SecurityHelper.toHex(salt), SecurityHelper.toHex(iv), cipher);
        }
        catch(NoSuchAlgorithmException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        catch(NoSuchPaddingException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        catch(InvalidKeyException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        catch(InvalidAlgorithmParameterException e) {
            throw new SecurityException(e.getMessage(), e);
        }
	}
    
    public Cipher getFileDecryptionCipher(String password, EncryptionSpec encSpec) throws SecurityException {
        try {
        	// Rebuilds IV, salt and iteration count from the spec, so with the right password the
        	// key matches the one made by getFileEncryptionCipher.
        	IvParameterSpec ivParameterSpec = new IvParameterSpec(SecurityHelper.fromHex(encSpec.getIVParameter()));
        	
    	    PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(new SHA512Digest());
    	    gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), 
    	    		 SecurityHelper.fromHex(encSpec.getSalt()), 
    	    		 encSpec.getIterations());
    	    
    	    byte[] hash = ((KeyParameter) gen.generateDerivedMacParameters(128)).getKey();
    	    SecretKeySpec key = new SecretKeySpec(hash, "AES");
        	
    	    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
            return cipher;
        }
        catch(NoSuchAlgorithmException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        catch(NoSuchPaddingException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        catch(InvalidKeyException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        catch(InvalidAlgorithmParameterException e) {
            throw new SecurityException(e.getMessage(), e);
        }
	}
	
	/*
	 * Finds the appropriate iteration count for the desired key derivation time.
	 */
	public int getIterationCount(String password, byte[] salt) throws SecurityException {
		return getIterationCount(password, salt, 10000);
	}
	
	public int getIterationCount(String password, byte[] salt, int iterations) throws SecurityException {
    	PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(new SHA512Digest());
	    gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, iterations);
	    // Times one full derivation at the given count in wall-clock milliseconds; the derived key
	    // itself is discarded.
	    long startTime = System.currentTimeMillis();
	    ((KeyParameter) gen.generateDerivedMacParameters(128)).getKey();
	    long finishTime = System.currentTimeMillis();
	    if (finishTime - startTime > 500){
	    	return iterations;
	    } else {
	    	// Adds 10000 and tries again: if each 10000 iterations took about 120 ms, counts 10000
	    	// to 40000 stay at or below 500 ms and 50000, at about 600 ms, is returned.
	    	return getIterationCount(password, salt, iterations +10000);
	    }
	}
	
}
