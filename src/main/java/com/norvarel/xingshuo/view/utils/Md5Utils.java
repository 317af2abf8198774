/*
 * MD5 helpers: file hashes are returned as uppercase hex and an empty string on error, while a
 * string is hashed as UTF-8 and returned as lowercase hex. Both hex encoders produce two
 * characters per digest byte.
 */
package com.norvarel.xingshuo.view.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Indexed by a nibble value from 0 to 15.
     */
    private static final char[] HEX_CHARS="0123456789ABCDEF".toCharArray();

    /**
     * Prints the hash of a fixed file path.
     */
    public static void main(String args[]){
        System.out.println(fileMd5("/init.rc"));
    }

    /**
     * Takes the high nibble and then the low nibble of each byte: 0x3A becomes "3A".
     */
    public static String toUpperHex(byte[] digest){
        StringBuilder sb=new StringBuilder(digest.length*2);
        for(int i=0;i<digest.length;i++){
            sb.append(HEX_CHARS[(digest[i] & 0xF0)>>>4]);
            sb.append(HEX_CHARS[digest[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Reads the file in 1 KB chunks. Any failure, including a missing file, gives an empty string
     * instead of an exception.
     */
    public static String fileMd5(String filepath) {
        MessageDigest md5;
        InputStream is;
        byte[] buffer=new byte[1024];
        int numRead;
        try {
            is = new FileInputStream(filepath);
            md5 = MessageDigest.getInstance("MD5");
            // read returns -1 at end of stream, which ends the loop.
            while((numRead=is.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            is.close();
            String md5Str= toUpperHex(md5.digest());
            if(TextUtils.isEmpty(md5Str)){
                md5Str="";
            }
            return md5Str;
        } catch (Exception e) {
            System.out.println("error");
            return "";
        }
    }



    /**
     * Same as the path version, but opens the given File.
     */
    public static String fileMd5(File file){
        MessageDigest md5;
        InputStream is;
        byte[] buffer=new byte[1024];
        int numRead;
        try {
            is=new FileInputStream(file);
            md5=MessageDigest.getInstance("MD5");
            while((numRead=is.read(buffer))>0){
                md5.update(buffer,0,numRead);
            }
            is.close();
            String md5Str= toUpperHex(md5.digest());
            if(TextUtils.isEmpty(md5Str)){
                md5Str="";
            }
            return md5Str;
        } catch (Exception e) {
            System.out.println("error");
            return "";
        }
    }

    /**
     * Returns an empty string if hashing fails.
     */
    public static String stringMd5(String str){
        String re_md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            byte b[] = md.digest();
            re_md5 = toLowerHex(b);
        } catch (Exception e) {
        }
        return re_md5;
    }

    /**
     * Masks each byte to 0–255 and pads one-digit values, so 0x05 becomes "05".
     */
    private static String toLowerHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            int intvalue = digest[i]&0xFF;
            String hexValue = Integer.toHexString(intvalue);
            if(hexValue.length()==1){
                sb.append("0");
                sb.append(hexValue);
            }else{
                sb.append(hexValue);
            }
        }
        return sb.toString();
    }
}
