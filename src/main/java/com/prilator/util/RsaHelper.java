/*
 * Keeps a value encrypted with an RSA key pair held in the Android keystore under alias "dylc",
 * plus a copy encrypted with an embedded public key. init loads the keystore, creating the pair if
 * it is absent. It then restores saved values from preferences, creates and saves new ones when
 * they are missing, and decrypts sessionToken for AppUtils.setChannel. Any failure calls
 * clearKeys, which wipes the AppUtils values and both preference entries.
 */
package com.prilator.util;

import android.os.Build;
import android.security.KeyPairGeneratorSpec;

import com.prilator.android.DYApplication;
import com.prilator.common.AppConstants;

import org.apache.commons.codec.binary.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class RsaHelper {

    static RsaHelper instance;

    /**
     * Reloaded by initKeyStore before each keystore encrypt or decrypt on API 18 and above, and
     * shared by every caller of the single instance.
     */
    KeyStore keyStore;
    /**
     * Base64 text of an X.509-encoded RSA public key, parsed again on each encryptByPublicKey
     * call; this class holds no matching private key.
     */
    private final String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNjolzH88MPK1HdcnEQIAgjOMwYOalfP3t+YVLzZT0FiaVoPn9NpZZtlDWssD+b25o+GNpd/1Q4ikeRS5mwejF8056C0eAFnsWTvZ2d15yTc8tl4NeVXZjMwcc2NjnLxo2iTWIUHyCFuu3P9uc0hHjOnq15ZxI2L4L3LvPmGkikwIDAQAB";

    private RsaHelper(){
    }

    public static RsaHelper getInstance(){
        synchronized (RsaHelper.class){
            if (null==instance){
                instance = new RsaHelper();
            }
        }
        return instance;
    }

    /**
     * Loads the stored key material, creating it when missing, and restores the decrypted value.
     */
    public void init(){

        initKeyStore();

        try{

            // Restores the values saved under rsa_local and rsa_remote before the emptiness check
            // below reads AppConstants.
            AppUtils.setBaseUrl(PrefsUtils.getString2(DYApplication.getAppContext(), "rsa_local"));
            AppUtils.setCityCode(PrefsUtils.getString2(DYApplication.getAppContext(), "rsa_remote"));

            // When either value is empty, storeKeys creates and saves fresh ones before decryption
            // is tried.
            if (StringUtils.isEmpty(AppConstants.sessionToken) || StringUtils.isEmpty(AppConstants.userName)){
                storeKeys();
            }

            // Decrypts sessionToken as Base64 ciphertext with the keystore private key. A failed
            // decryption returns null, new String then throws, and the catch clears the stored
            // values.
            byte[] data2 = decryptByPrivateKey(Base64.decodeBase64(AppConstants.sessionToken.getBytes("UTF-8")));
            AppUtils.setChannel(new String(data2, "UTF-8"));
        }catch (Exception e){
            clearKeys();
            e.printStackTrace();
        }
    }

    private void initKeyStore(){

        try{

            // load(null) opens AndroidKeyStore, which needs no stream or password; a failure is
            // only logged, and ensureKeyPair still runs.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        ensureKeyPair();

    }

    private void ensureKeyPair(){
        try{
            if (!keyStore.containsAlias("dylc")){
                // A new pair can't decrypt values sealed under the old one, so the stored values
                // are wiped before generating.
                clearKeys();
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);
                KeyPairGeneratorSpec spec = null;
                // KeyPairGeneratorSpec exists only from API 18, so below that spec stays null and
                // initialize is skipped.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                    spec = new KeyPairGeneratorSpec.Builder(DYApplication.getAppContext())
                            .setAlias("dylc")
                            .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                }

                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                    generator.initialize(spec);
                }

                generator.generateKeyPair();
            }
        }catch(Exception e){
            clearKeys();
            e.printStackTrace();
        }
    }

    public String encryptByKeyStore(byte[] data){

        String result = "";
        if (null != data){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                initKeyStore();
            }
            try{
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("dylc", null);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
                // PKCS#1 v1.5 padding caps the input at the key length in bytes minus 11. Larger
                // input throws into the catch, which clears stored values and returns the initial
                // result.
                byte[] data2 = cipher.doFinal(data);

                result = new String(Base64.encodeBase64(data2), "UTF-8");
            }catch (Exception e){
                clearKeys();
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns null when data is null or decryption fails; a failure also runs clearKeys.
     */
    public byte[] decryptByPrivateKey(byte[] data){

        byte[] result = null;
        if (null != data){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                initKeyStore();
            }
            try{
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("dylc", null);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

                result = cipher.doFinal(data);
            }catch (Exception e){
                clearKeys();
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The same millisecond timestamp is encrypted twice, once with the keystore key and once with
     * the embedded key, and both results go to AppUtils. Then sessionToken and userName are saved
     * under the preference names init reads back.
     */
    private void storeKeys() throws UnsupportedEncodingException{
        String data = currentTimestamp();
        AppUtils.setBaseUrl(encryptByKeyStore(data.getBytes("UTF-8")));
        AppUtils.setCityCode(encryptByPublicKey(data.getBytes("UTF-8")));
        PrefsUtils.putString(DYApplication.getAppContext(), "rsa_local", AppConstants.sessionToken);
        PrefsUtils.putString(DYApplication.getAppContext(), "rsa_remote", AppConstants.userName);
    }

    /**
     * Returns null on failure, unlike encryptByKeyStore, and like the other methods clears stored
     * values when it fails.
     */
    public String encryptByPublicKey(byte[] data) {

        String result = null;
        try {
            PublicKey key = parsePublicKey(rsaPublicKey);

            //数据加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] bytes = cipher.doFinal(data);
            result = new String(Base64.encodeBase64(bytes), "UTF-8");

        }catch (Exception e){
            clearKeys();
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Base64-decodes the text and builds the RSA key from its X.509 encoding; malformed input
     * throws InvalidKeySpecException to the caller.
     */
    public static PublicKey parsePublicKey(String publicKey) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeySpecException {

        // base64 decode the base64 encoded string
        byte[] decoded = Base64.decodeBase64(publicKey.getBytes("UTF-8"));
        // X.509 encoded rsa public key
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(keySpec);
    }

    private String currentTimestamp(){
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Resets the three AppUtils values and deletes both preference entries that init restores
     * from.
     */
    private void clearKeys(){
        AppUtils.setChannel("");
        AppUtils.setBaseUrl("");
        AppUtils.setCityCode("");
        PrefsUtils.removePref(DYApplication.getAppContext(), "rsa_local");
        PrefsUtils.removePref(DYApplication.getAppContext(), "rsa_remote");
    }
}
