package com.elbenex.chargingtrolley.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Finds the bank that issued a card from the card number's first six digits (its BIN), in the
 * app's own table (assets/bank_bin.txt, one "BIN:bank name" a line).
 */
public class AssetsBankInfo {

    /** The bank's name, or "" when the BIN is not in the table. */
    public static String getNameOfBank(Context context, long bin) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("bank_bin.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith(bin + ":")) {
                    return line.substring(line.indexOf(':') + 1);
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }
}
