/*
 * Maps an Android key code to the text that key types on a US-style keyboard, with isCaps acting
 * as Shift. Letters, digits and punctuation are handled as three separate ranges, and any other
 * key yields an empty string.
 */
package com.welletra.assistant.common.utils;

import android.view.KeyEvent;

public class KeyCodeUtil {

    /**
     * isCaps upper-cases letters and turns digit and punctuation keys into their shifted symbols;
     * for example, KEYCODE_2 gives "@" and KEYCODE_COMMA gives "<".
     */
    public static String toCharacter(int keyCode, boolean isCaps) {
        String character = "";
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            String string = KeyEvent.keyCodeToString(keyCode);
            // keyCodeToString returns names such as "KEYCODE_A", so the last character is the
            // letter, already upper case.
            character = string.substring(string.length() - 1);
            if (!isCaps) {
                character = character.toLowerCase();
            }
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_POUND) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    character = isCaps ? ")" : "0";
                    break;
                case KeyEvent.KEYCODE_1:
                    character = isCaps ? "!" : "1";
                    break;
                case KeyEvent.KEYCODE_2:
                    character = isCaps ? "@" : "2";
                    break;
                case KeyEvent.KEYCODE_3:
                    character = isCaps ? "#" : "3";
                    break;
                case KeyEvent.KEYCODE_4:
                    character = isCaps ? "$" : "4";
                    break;
                case KeyEvent.KEYCODE_5:
                    character = isCaps ? "%" : "5";
                    break;
                case KeyEvent.KEYCODE_6:
                    character = isCaps ? "^" : "6";
                    break;
                case KeyEvent.KEYCODE_7:
                    character = isCaps ? "&" : "7";
                    break;
                case KeyEvent.KEYCODE_8:
                    character = isCaps ? "*" : "8";
                    break;
                case KeyEvent.KEYCODE_9:
                    character = isCaps ? "(" : "9";
                    break;
                // Star and pound have no shifted form, so they give the same symbol either way.
                case KeyEvent.KEYCODE_STAR:
                    character = "*";
                    break;
                case KeyEvent.KEYCODE_POUND:
                    character = "#";
                    break;
            }
        } else {
            // Punctuation codes are scattered, so each is matched on its own; a code not listed
            // leaves character as "".
            switch (keyCode) {
                case KeyEvent.KEYCODE_GRAVE:
                    character = isCaps ? "~" : "`";
                    break;
                case KeyEvent.KEYCODE_MINUS:
                    character = isCaps ? "_" : "-";
                    break;
                case KeyEvent.KEYCODE_EQUALS:
                    character = isCaps ? "+" : "=";
                    break;
                case KeyEvent.KEYCODE_LEFT_BRACKET:
                    character = isCaps ? "{" : "[";
                    break;
                case KeyEvent.KEYCODE_RIGHT_BRACKET:
                    character = isCaps ? "}" : "]";
                    break;
                case KeyEvent.KEYCODE_BACKSLASH:
                    character = isCaps ? "|" : "\\";
                    break;
                case KeyEvent.KEYCODE_SEMICOLON:
                    character = isCaps ? ":" : ";";
                    break;
                case KeyEvent.KEYCODE_APOSTROPHE:
                    character = isCaps ? "\"" : "'";
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    character = isCaps ? "?" : "/";
                    break;
                // AT, PLUS and SPACE are dedicated keys and ignore isCaps.
                case KeyEvent.KEYCODE_AT:
                    character = "@";
                    break;
                case KeyEvent.KEYCODE_PLUS:
                    character = "+";
                    break;
                case KeyEvent.KEYCODE_COMMA:
                    character = isCaps ? "<" : ",";
                    break;
                case KeyEvent.KEYCODE_PERIOD:
                    character = isCaps ? ">" : ".";
                    break;
                case KeyEvent.KEYCODE_SPACE:
                    character = " ";
                    break;
            }
        }

        // Never null; keys that don't match return "".
        return character;
    }
}
