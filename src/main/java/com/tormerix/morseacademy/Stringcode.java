package com.tormerix.morseacademy;

/**
 * One row of a learn list: the symbol, its Morse code and the learning percent.
 */
public class Stringcode {
    private final String key;
    private final String code;
    private final int percentage;

    public Stringcode(String key, String code, int percentage) {
        this.key = key;
        this.code = code;
        this.percentage = percentage;
    }

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }

    public int getPercentage() {
        return percentage;
    }
}
