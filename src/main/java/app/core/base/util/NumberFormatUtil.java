/*
 * Formats amounts for display and rewrites token amounts inside text as yuan, at 10000 tokens to
 * one yuan.
 */
package app.core.base.util;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.R;

public class NumberFormatUtil {
    private static final double COINS_PER_YUAN = 10000;

    /** Two decimals, as money shows: 12.5 is "12.50". */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** At most two decimals, none trailing: 2.5 is "2.5", 1200 is "1200". */
    public static String formatCompact(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** The scratch-card style counts in yuan: each amount of lucky tokens in text becomes yuan. */
    public static String toScrapStyle(String text) {
        Context context = AppContext.get();
        // Matches a whole or decimal number, optional whitespace, then the lucky-token word, which
        // Pattern.quote makes literal whatever it holds.
        Matcher amount = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*" + Pattern.quote(context.getString(R.string.lucy_token)))
                .matcher(text);
        StringBuffer out = new StringBuffer();
        while (amount.find()) {
            // For example 25000 followed by the token word gives 25000 / 10000 = 2.5, written
            // "2.5" then the rmb string.
            String yuan = formatCompact(Double.parseDouble(amount.group(1)) / COINS_PER_YUAN) + context.getString(R.string.rmb);
            // quoteReplacement keeps a $ or backslash in the rmb string from being read as a group
            // reference.
            amount.appendReplacement(out, Matcher.quoteReplacement(yuan));
        }
        amount.appendTail(out);
        return out.toString();
    }
}
