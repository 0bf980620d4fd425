/*
 * Accumulates numbered, timestamped log lines in one static string and can mirror the whole log
 * into a TextView after each append. A static counter numbers the entries, and clean() resets it
 * together with the text, so numbering restarts after each clean.
 */
package edu.stanford.stanfordid.library;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class Logger
{
//------------------------------------------------------------------------------------------------------
	public static void clean()
	{
		// Clearing the counter with the text makes the next entry number 1 again.
		log = "";
        counter = 0;
	}
//------------------------------------------------------------------------------------------------------
	public static String getText()
	{
		return log;
	}
//------------------------------------------------------------------------------------------------------
	public static void addLogEntry(TextView logTextView, String entry)
	{
        entry = formatEntry(entry);
        log += entry + "\n";
        // The view always gets the full accumulated log, not just the new line; with a null view
        // the entry is still recorded.
        if (logTextView != null)
            logTextView.setText(log);
	}
//-----------------------------------------------------------------------------------------------------
    private static String formatEntry(String entry)
    {
        // A fresh formatter per call gives the 24-hour time of day in the US locale.
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        final Date date = Calendar.getInstance().getTime();
        String timeString = dateFormat.format(date);
        ++counter;
        // Example: a third entry "start" logged at 14:05:09 becomes "3:[14:05:09] start".
        return String.format(Locale.US, "%d:[%s] %s", counter, timeString, entry);
    }
//-----------------------------------------------------------------------------------------------------
    private static int counter = 0;
    private static String log = "";
}
