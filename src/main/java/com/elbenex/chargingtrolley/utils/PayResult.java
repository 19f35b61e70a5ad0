/*
 * Splits the raw pay answer into its resultStatus, memo and result parts with one regular
 * expression. The constructor fills the fields once and the getters only read them, so a null or
 * non-matching answer leaves every field null.
 */
package com.elbenex.chargingtrolley.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the answer of Alipay's PayTask.pay, "resultStatus={9000};memo={...};result={...}":
 * resultStatus 9000 paid, 8000 being confirmed, anything else not paid.
 */
public class PayResult {
    /**
     * The lazy value ends only where the next key={ or the end of the input follows, so a brace
     * inside a value stays in it: result={{"a":1}} gives {"a":1}.
     */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher m = PART.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            } else if ("memo".equals(m.group(1))) {
                memo = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
