/*
 * Keeps a static trie of nested HashMaps for word-list lookups in text. Each node is keyed by
 * Character and holds an "isEnd" flag of "0" or "1". init builds the trie, and lookups read the
 * shared trie field, so init must run before any lookup. The contains, extract, mask and replace
 * methods all run matchLength from start positions in the text. A match counts only if it ends on
 * a word end and is two or more characters long.
 */
package com.norvarel.xingshuo.view.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * 基于词库详细工具类
 * </pre>
 * 
 */
public class WordTrie {
	/**
	 * 单字检测
	 */
	public static final int MODE_SINGLE = 1;
	/**
	 * 多字检测
	 */
	public static final int MODE_MULTI = 2;
	
	/**
	 * 初始化词库
	 */
	public synchronized static void init(Set<String> words) {
		buildTrie(words);
	}
	
	/**
	 * 是否存在词库
	 */
	public static boolean hasWords() {
		// The root has no isEnd entry, so size counts distinct first characters, not words.
		if (trie != null && trie.size() > 0) {
			AppLog.logError("main",trie.size()+"");
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Build a trie
	 */
	@SuppressWarnings("unchecked")
	private static void buildTrie(Set<String> words) {
		
		// 根据词汇表的大小构造一个Trie
		trie = new HashMap(words.size());
		if (trie == null) {
			return;
		}
		// Each character reuses or creates a child node whose isEnd starts at "0"; the last
		// character's node is set to "1". For "ab" and "abc" the shared path is a→b(end)→c(end).
		// An empty word adds nothing.
		for (String word : words) {
			Map currentTrie = trie;

			for (int i = 0; i < word.length(); i++) {
				char c = word.charAt(i);
				Object o = currentTrie.get(c);
				Map sub;
				if (o != null) {
					sub = (Map) o;
				} else {
					sub = new HashMap();
					sub.put("isEnd", "0");
					currentTrie.put(c, sub);
				}
				currentTrie = sub;
				if (i == word.length() - 1) {
					currentTrie.put("isEnd", "1");
				}
			}
		}
	}
	
	public static boolean containsWord(String text, int mode) {
		boolean flag = false;
		// Every start position is tried; the loop does not stop at the first hit.
		for (int i = 0; i < text.length(); i++) {
			int matchFlag = matchLength(text, i, mode);
			if (matchFlag > 0) {
				flag = true;
			}
		}
		return flag;
	}
	
	public static boolean contains(String text) {
		return containsWord(text, MODE_MULTI);
	}
	
	public static Set<String> extractWords(String text, int mode) {
		Set<String> foundWords = new HashSet<String>();
		for (int i = 0; i < text.length(); i++) {
			int length = matchLength(text, i, mode);
			if (length > 0) {
				foundWords.add(text.substring(i, i + length));
				// Scanning resumes after the match, so a word starting inside it is missed: with
				// "ab" and "bc", text "abc" yields only "ab".
				i = i + length - 1;
			}
		}
		return foundWords;
	}
	
	public static Set<String> extractWords(String text) {
		return extractWords(text, MODE_MULTI);
	}
	
	public static String maskWords(String text, char maskChar, int mode) {
		Set<String> foundWords = extractWords(text, mode);

		for (String word : foundWords) {
			// String.replace covers every occurrence, so "ab" with '*' becomes "**" everywhere in
			// the text.
			text = text.replace(word, repeatChar(maskChar, word.length()));
		}
		return text;
	}
	
	public static String maskWords(String text, char maskChar) {
		return maskWords(text, maskChar, MODE_MULTI);
	}
	
	public static String replaceWords(String text, String replace, int mode) {
		Set<String> foundWords = extractWords(text, mode);

		for (String word : foundWords) {
			// The replacement may differ in length from the word, and the found set is applied in
			// no fixed order.
			text = text.replace(word, replace);
		}
		return text;
	}
	
	public static String replaceWords(String text, String replace) {
		return replaceWords(text, replace, MODE_MULTI);
	}

	/**
	 * 词库
	 */
	public static HashMap trie;
	
	
	/**
	 * Returns at least one character even for length 0; callers pass word lengths of 2 or more.
	 */
	private static String repeatChar(char c, int length) {
		String str = String.valueOf(c);
		for (int i = 1; i < length; i++) {
			str += String.valueOf(c);
		}
		return str;
	}
	
	/**
	 * 给定起始位置的匹配长度，不少于两个字且到达词尾才算匹配，否则返回0
	 */
	@SuppressWarnings("unchecked")
	private static int matchLength(String text, int beginIndex, int mode) {
		// In MODE_MULTI the walk goes on past word ends and keeps the longest one. With "ab" and
		// "abcd", text "abcx" walks to c, fails on x and returns 2.
		Map currentTrie = trie;
		int matchLength = 0;
		boolean endFlag = false;
		int wordLength = 0;
		for (int i = beginIndex; i < text.length(); i++) {
			char c = text.charAt(i);
			Map subTrie = (Map) currentTrie.get(c);
			if (subTrie == null) {
				return endFlag && wordLength >= 2 ? wordLength : 0;
			}
			matchLength++;
			if ("1".equals(subTrie.get("isEnd"))) {
				endFlag = true;
				wordLength = matchLength;
				// MODE_SINGLE stops at the first word end, so with words "a" and "ab", text "ab"
				// stops at length 1 and returns 0.
				if (MODE_SINGLE == mode) {
					break;
				}
			}
			currentTrie = subTrie;
		}
		return endFlag && wordLength >= 2 ? wordLength : 0;
	}
}
