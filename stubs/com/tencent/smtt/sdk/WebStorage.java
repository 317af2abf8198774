// Stand-in for Tencent X5 / TBS (not served): holds the quota updater type WebChromeClient subclasses use.
package com.tencent.smtt.sdk;

public class WebStorage {
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
