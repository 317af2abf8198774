// Stand-in for Tencent X5 / TBS (not served): a page's console message, as WebChromeClient gets it.
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {
    private final String message;
    private final String sourceId;
    private final int lineNumber;

    public ConsoleMessage(String message, String sourceId, int lineNumber) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
    }

    public String message() {
        return message;
    }

    public String sourceId() {
        return sourceId;
    }

    public int lineNumber() {
        return lineNumber;
    }
}
