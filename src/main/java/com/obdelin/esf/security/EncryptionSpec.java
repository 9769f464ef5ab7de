package com.obdelin.esf.security;

import com.obdelin.esf.projektantrag.ui.SAXAntragReader;

import javax.crypto.Cipher;

/**
 * This class encapsulates the data that is shared between class <code>SecurityHelper</code>
 * and client classes which need to share the salt value, IV parameter, and iteration count
 * with the counterparty in order to encrypt and decrypt data.
 */
public class EncryptionSpec {
	
	private int mode;
	private int iterations;
	private String salt;
	private String ivParameter;
	private Cipher cipher;
	
	public EncryptionSpec(SAXAntragReader xmlReader){
		this(xmlReader.getMode(), 
			 xmlReader.getIterations(), 
			 xmlReader.getSalt(), 
			 xmlReader.getIVParameter(), 
			 null);
	}
	
	public EncryptionSpec(int mode, int iterations, String salt, String ivParameter, Cipher cipher){
		this.mode = mode;
		this.iterations = iterations;
		this.salt = salt;
		this.ivParameter = ivParameter;
		this.cipher = cipher;
	}

	public int getMode(){
		return mode;
	}
	
	public int getIterations() {
		return iterations;
	}

	public String getSalt() {
		return salt;
	}

	public String getIVParameter() {
		return ivParameter;
	}

	public Cipher getCipher() {
		return cipher;
	}
	
}
