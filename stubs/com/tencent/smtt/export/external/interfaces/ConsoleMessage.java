// Stand-in for Tencent X5 / TBS (not served): a page's console message, as WebChromeClient gets it.
package com.tencent.smtt.export.external.interfaces;

/**
 * It carries nothing, where X5's ConsoleMessage gives the message text, its source and its line.
 */
public class ConsoleMessage {
}
