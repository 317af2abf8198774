// Stand-in for Umeng push (not served): holds the alias callback type.
package com.umeng.message;

public class UTrack {
    /** The answer to an alias add or delete. */
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
